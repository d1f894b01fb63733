package com.obribex.commons.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.obribex.commons.widget.custom.WrapLayout;

/** Children laid out in lines, wrapping to the next line when one is full (see WrapLayout). */
public class LinearLineWrapLayout extends WrapLayout {

    public LinearLineWrapLayout(Context context) {
        super(context);
    }

    public LinearLineWrapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
