/*
 * Plain stand-in (not rebuilt) for MPAndroidChart, a chart renderer the build cannot get (see
 * charts/Chart.java): values with a k, m or b for thousands, millions and billions, e.g. 1500 as
 * 1.5k.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class LargeValueFormatter implements ValueFormatter, IAxisValueFormatter {

    private static final String[] SUFFIX = {"", "k", "m", "b"};

    private String format(float value) {
        int power = 0;
        double scaled = value;
        while (Math.abs(scaled) >= 1000 && power < SUFFIX.length - 1) {
            scaled /= 1000;
            power++;
        }
        return new DecimalFormat("###.#").format(scaled) + SUFFIX[power];
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return format(value);
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return format(value);
    }
}
