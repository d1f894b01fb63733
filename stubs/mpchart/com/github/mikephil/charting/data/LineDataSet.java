/*
 * Plain stand-in (not rebuilt) for MPAndroidChart, a chart renderer the build cannot get (see
 * charts/Chart.java): a line, drawn in its colour and width. The app calls some setters under
 * short names, kept as called (circles, fill, values); they are taken to no effect.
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

    public void f(boolean value) {
    }

    public void f(float value) {
    }
}
