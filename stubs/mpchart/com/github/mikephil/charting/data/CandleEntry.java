/*
 * Plain stand-in (not rebuilt) for MPAndroidChart, a chart renderer the build cannot get (see
 * charts/Chart.java): one candle; the app reads its value under the short name d(), kept as
 * called.
 */
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {

    public CandleEntry(float x, float y) {
        super(x, y);
    }

    public float d() {
        return getY();
    }
}
