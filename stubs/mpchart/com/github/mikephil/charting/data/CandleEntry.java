/*
 * Plain stand-in (not rebuilt) for MPAndroidChart, a chart renderer the build cannot get (see
 * charts/Chart.java): one candle; it keeps only x and y, and gives y as its high.
 */
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {

    public CandleEntry(float x, float y) {
        super(x, y);
    }

    public float getHigh() {
        return getY();
    }
}
