/*
 * Plain stand-in (not rebuilt) for MPAndroidChart's BarChart (see Chart): each entry a bar from 0
 * to its value, the bars of the data sets side by side at each x, in the sets' colours.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public class BarChart extends Chart<BarData> {

    private float barSpace;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarData getBarData() {
        return getData();
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    /** Groups the bars of each x, barSpace apart. */
    public void groupBars(int fromX, float groupSpace, float barSpace) {
        this.barSpace = barSpace;
        invalidate();
    }

    @Override
    protected void drawData(Canvas canvas, float density) {
        List<DataSet<?>> sets = dataSets();
        float barWidth = getBarData().getBarWidth();
        float step = barWidth + barSpace;
        float unit = Math.abs(xToPixel(1f) - xToPixel(0f));
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < sets.size(); i++) {
            List<? extends Entry> values = sets.get(i).getValues();
            float shift = (i - (sets.size() - 1) / 2f) * step;
            for (int j = 0; j < values.size(); j++) {
                Entry e = values.get(j);
                float center = xToPixel(e.getX() + shift);
                float half = Math.max(1f, barWidth * unit / 2f);
                paint.setColor(sets.get(i).getColor(j));
                canvas.drawRect(center - half, yToPixel(e.getY()), center + half, yToPixel(0f), paint);
            }
        }
    }
}
