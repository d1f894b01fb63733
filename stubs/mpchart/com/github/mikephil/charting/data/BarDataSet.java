/*
 * Plain stand-in (not rebuilt) for MPAndroidChart, a chart renderer the build cannot get (see
 * charts/Chart.java): a series of bars. The app calls its setters under short names, kept as
 * called: a(int[]) the bar colours, g(int) one colour, c(list) new entries, b(boolean) whether
 * values are written; b(int) is taken to no effect.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    public void a(int[] colors) {
        setColors(colors);
    }

    public void g(int color) {
        setColor(color);
    }

    public void c(List<BarEntry> values) {
        this.values = values;
    }

    public void b(boolean drawValues) {
        setDrawValues(drawValues);
    }

    public void b(int value) {
    }
}
