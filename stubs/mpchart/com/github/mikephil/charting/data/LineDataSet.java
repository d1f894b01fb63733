/*
 * Plain stand-in (not rebuilt) for MPAndroidChart, a chart renderer the build cannot get (see
 * charts/Chart.java): a line, drawn in its colour and width; its other settings (circles, fill,
 * values) are taken to no effect. A few setters the app calls under short names whose meaning the
 * calls don't show, a(boolean), b(int), d(int), e(boolean) and f(float), are kept as called.
 */
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    public enum Mode {
        CUBIC_BEZIER
    }

    private float lineWidth = 1f;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setCircleRadius(float radius) {
    }

    public void setFillDrawable(Drawable drawable) {
    }

    public void setMode(Mode mode) {
    }

    public void setValueFormatter(ValueFormatter formatter) {
    }

    public void a(boolean value) {
    }

    public void b(int value) {
    }

    public void d(int value) {
    }

    public void e(boolean value) {
    }

    public void setDrawFilled(boolean enabled) {
    }

    public void f(float value) {
    }
}
