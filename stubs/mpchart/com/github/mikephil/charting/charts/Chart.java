/*
 * Plain stand-in (not rebuilt) for MPAndroidChart (com.github.mikephil.charting), a chart
 * renderer not on Maven Central; no served version fits the app anyway, which mixes the 2.x and
 * 3.x APIs and calls a few data set setters under short obfuscated names whose meaning its calls
 * don't show (kept as called; see LineDataSet and BarDataSet). The charts keep their data and
 * draw it plainly: lines or bars scaled to the axes' range (set, or the data's),
 * the left axis's limit lines, and the no-data text without data. A tap selects the entry nearest
 * in x and tells the listener. Dragging, zooming, animation, legends, labels and value texts are
 * not drawn; their settings are taken and kept.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<?>> extends View {

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF content = new RectF();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private T data;
    /**
     * The no-data text is empty by default here, so a chart without data shows nothing until it is
     * set; MPAndroidChart has a default message.
     */
    private String noDataText = "";
    private boolean touchEnabled = true;
    private boolean drawGridBackground;
    private int gridBackgroundColor = 0xFFF0F0F0;
    private float[] viewPortOffsets;
    private Highlight highlight;
    private OnChartValueSelectedListener selectionListener;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public T getData() {
        return data;
    }

    /** Takes the axes' range from the data again, and redraws. */
    public void notifyDataSetChanged() {
        List<Entry> entries = entries();
        if (!entries.isEmpty()) {
            // yMin and yMax start at 0, so the y range always takes in zero and gets no extra room
            // above or below. MPAndroidChart's y axes fit the data and add a share of space at the
            // top and bottom.
            float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = 0f, yMax = 0f;
            for (Entry e : entries) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
            xAxis.calculate(xMin, xMax);
            axisLeft.calculate(yMin, yMax);
            axisRight.calculate(yMin, yMax);
        }
        invalidate();
    }

    /** The entries of every data set, in order. */
    protected List<Entry> entries() {
        List<Entry> entries = new ArrayList<Entry>();
        if (data != null) {
            for (DataSet<?> set : dataSets()) {
                entries.addAll(set.getValues());
            }
        }
        return entries;
    }

    protected List<DataSet<?>> dataSets() {
        List<DataSet<?>> sets = new ArrayList<DataSet<?>>();
        for (Object set : data.getDataSets()) {
            if (set instanceof DataSet) {
                sets.add((DataSet<?>) set);
            }
        }
        return sets;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** The 2.x form of the description. */
    public void setDescription(String text) {
    }

    public void setNoDataText(String noDataText) {
        this.noDataText = noDataText;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public void setDrawGridBackground(boolean drawGridBackground) {
        this.drawGridBackground = drawGridBackground;
    }

    public void setGridBackgroundColor(int gridBackgroundColor) {
        this.gridBackgroundColor = gridBackgroundColor;
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        viewPortOffsets = new float[]{left, top, right, bottom};
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public void highlightValue(Highlight highlight) {
        this.highlight = highlight;
        invalidate();
    }

    public void highlightValues(Highlight[] highlights) {
        highlightValue(highlights != null && highlights.length > 0 ? highlights[0] : null);
    }

    /** Not animated: the chart is drawn at once. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    /**
     * This setter and the next four drop their argument rather than keep it. MPAndroidChart
     * applies these settings to dragging, zooming, borders and the range shown.
     */
    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawBorders(boolean enabled) {
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
    }

    protected float xToPixel(float x) {
        float min = xAxis.getAxisMinimum(), max = xAxis.getAxisMaximum();
        return content.left + (max > min ? (x - min) / (max - min) : 0.5f) * content.width();
    }

    protected float yToPixel(float y) {
        float min = axisLeft.getAxisMinimum(), max = axisLeft.getAxisMaximum();
        return content.bottom - (max > min ? (y - min) / (max - min) : 0f) * content.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        if (entries().isEmpty()) {
            paint.setColor(0xFF808080);
            paint.setTextSize(12 * density);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        // Without set offsets, the content is inset a fixed 8dp on each side. MPAndroidChart works
        // its offsets out from the axes' labels and the legend.
        float[] offsets = viewPortOffsets != null ? viewPortOffsets : new float[]{8 * density, 8 * density, 8 * density, 8 * density};
        content.set(getPaddingLeft() + offsets[0], getPaddingTop() + offsets[1],
                getWidth() - getPaddingRight() - offsets[2], getHeight() - getPaddingBottom() - offsets[3]);
        if (drawGridBackground) {
            paint.setColor(gridBackgroundColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(content, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        // Limit lines added to the right or x axis are kept but never drawn here; MPAndroidChart
        // draws those of every axis.
        for (LimitLine line : axisLeft.getLimitLines()) {
            paint.setColor(line.getLineColor());
            paint.setStrokeWidth(line.getLineWidth() * density);
            float y = yToPixel(line.getLimit());
            canvas.drawLine(content.left, y, content.right, y, paint);
        }
        drawData(canvas, density);
    }

    /** Draws the data sets into the content rectangle. */
    protected abstract void drawData(Canvas canvas, float density);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
            selectNearest(event.getX());
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void selectNearest(float touchX) {
        Entry nearest = null;
        int nearestSet = -1;
        List<DataSet<?>> sets = dataSets();
        for (int i = 0; i < sets.size(); i++) {
            for (Entry e : sets.get(i).getValues()) {
                if (nearest == null || Math.abs(xToPixel(e.getX()) - touchX) < Math.abs(xToPixel(nearest.getX()) - touchX)) {
                    nearest = e;
                    nearestSet = i;
                }
            }
        }
        if (selectionListener == null) {
            return;
        }
        if (nearest == null) {
            selectionListener.onNothingSelected();
        } else {
            highlight = new Highlight(nearest.getX(), nearest.getY(), nearestSet);
            selectionListener.onValueSelected(nearest, highlight);
        }
    }
}
