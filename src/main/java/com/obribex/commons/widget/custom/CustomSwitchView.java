package com.obribex.commons.widget.custom;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/** A labelled on/off switch row (the label is its text). */
public class CustomSwitchView extends SwitchCompat {

    public CustomSwitchView(Context context) {
        super(context);
    }

    public CustomSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
