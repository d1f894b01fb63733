/*
 * Plain stand-in (not rebuilt) for MPAndroidChart, a chart renderer the build cannot get (see
 * charts/Chart.java): a series of bars. One setter the app calls under a short name, b(int), is
 * kept as called and taken to no effect: its calls (b(8)) don't show what it sets.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    public void setValues(List<BarEntry> values) {
        this.values = values;
    }

    public void b(int value) {
    }
}
