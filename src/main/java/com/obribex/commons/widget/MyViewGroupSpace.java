package com.obribex.commons.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.obribex.commons.widget.custom.WrapLayout;

/** Option buttons laid out in rows with space between them (see WrapLayout). */
public class MyViewGroupSpace extends WrapLayout {

    public MyViewGroupSpace(Context context) {
        super(context);
    }

    public MyViewGroupSpace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
