package com.obribex.commons.widget.custom;

import android.content.Context;
import android.util.AttributeSet;

/** A row of the "me" pages: label, value and arrow, as CustomProfileView. */
public class CustomMineView extends CustomProfileView {

    public CustomMineView(Context context) {
        super(context);
    }

    public CustomMineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
