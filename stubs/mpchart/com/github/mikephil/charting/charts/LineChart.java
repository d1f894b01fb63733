/*
 * Plain stand-in (not rebuilt) for MPAndroidChart's LineChart (see Chart): each data set drawn
 * as a straight line through its entries, in its colour and width.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends Chart<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas, float density) {
        paint.setStyle(Paint.Style.STROKE);
        for (DataSet<?> set : dataSets()) {
            // Entries are joined by plain straight segments with no circle at each point.
            // MPAndroidChart draws those circles by default.
            Path path = new Path();
            boolean first = true;
            for (Entry e : set.getValues()) {
                if (first) {
                    path.moveTo(xToPixel(e.getX()), yToPixel(e.getY()));
                    first = false;
                } else {
                    path.lineTo(xToPixel(e.getX()), yToPixel(e.getY()));
                }
            }
            paint.setColor(set.getColor(0));
            paint.setStrokeWidth((set instanceof LineDataSet ? ((LineDataSet) set).getLineWidth() : 1f) * density);
            canvas.drawPath(path, paint);
        }
    }
}
