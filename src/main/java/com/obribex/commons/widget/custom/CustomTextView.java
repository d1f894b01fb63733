package com.obribex.commons.widget.custom;

import android.content.Context;
import android.util.AttributeSet;

/** A row with a left label and a tips text (see CustomTextCenterView), set by the CustomTextView attributes. */
public class CustomTextView extends CustomTextCenterView {

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
