/*
 * Plain stand-in (not rebuilt) for MPAndroidChart's CombinedChart (see Chart): the app only sets
 * it up and gives it no data; data sets it were given would be drawn as lines.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

public class CombinedChart extends LineChart {

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
