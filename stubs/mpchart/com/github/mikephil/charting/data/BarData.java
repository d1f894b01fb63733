/*
 * Plain stand-in (not rebuilt) for MPAndroidChart, a chart renderer the build cannot get (see
 * charts/Chart.java): the bar series of a BarChart, drawn side by side in groups. Short names
 * kept as called: a(width) the bar width, a(groupSpace, barSpace) the width of a group,
 * a(formatter) the value formatter.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class BarData extends ChartData<BarDataSet> {

    private float barWidth = 0.85f;
    private ValueFormatter valueFormatter;

    public BarData(BarDataSet... dataSets) {
        super(dataSets);
    }

    public float getBarWidth() {
        return barWidth;
    }

    public void a(float barWidth) {
        this.barWidth = barWidth;
    }

    public float a(float groupSpace, float barSpace) {
        return dataSets.size() * (barWidth + barSpace) + groupSpace;
    }

    public void a(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }
}
