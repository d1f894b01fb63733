package com.obribex.commons.widget.textviewwheelview;

import android.content.Context;
import android.util.AttributeSet;

/** A WheelView with smaller text, for wheels that stand several in a row. */
public class LiteWheelView extends WheelView {

    public LiteWheelView(Context context) {
        this(context, null);
    }

    public LiteWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().scaledDensity;
        setTextSizes(15 * density, 17 * density);
    }
}
