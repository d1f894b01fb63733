package com.obribex.commons.widget.custom;

import android.content.Context;
import android.util.AttributeSet;

/** The last row of a "me" group: as CustomMineView. */
public class CustomMineViewBottom extends CustomMineView {

    public CustomMineViewBottom(Context context) {
        super(context);
    }

    public CustomMineViewBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
