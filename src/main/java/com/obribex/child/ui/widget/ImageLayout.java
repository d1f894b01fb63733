package com.obribex.child.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * One side (front or back) of the chest picture in ActionChestSheet, with that side's body-part
 * options laid over it; the sheet shows one side at a time.
 */
public class ImageLayout extends FrameLayout {

    public ImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
