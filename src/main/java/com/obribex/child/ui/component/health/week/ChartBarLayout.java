/*
 * Draws a two-series bar chart of daily readings, pairing each day's value with its maximum, and
 * colours every bar by comparing it with 80% and 60% of an estimated PEF. onFinishInflate finds
 * the chart and title views and prepares the three colours and a Calendar, so setData must come
 * after it. setData styles the chart and adds the two limit lines when an estimate exists. It then
 * turns each ChartData into one entry per series at the same x index and hands both sets to the
 * chart. The per-bar colour arrays are rebuilt on every setData call.
 */
package com.obribex.child.ui.component.health.week;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.entity.healthdata.week.ChartBarBase;
import com.obribex.commons.entity.ChartData;
import com.obribex.commons.util.DateUtil;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ChartBarLayout extends RelativeLayout {
    private BarChart mChart;
    private TextView tv_name;
    private Calendar calendar;
    /**
     * Orange, green and red bar colours, set once in onFinishInflate and shared by the limit lines
     * and the per-bar colouring.
     */
    private int orage;
    private int green;
    private int red;

    public ChartBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ChartBarLayout(Context context) {
        super(context);
        this.context = context;
    }

    private Context context;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mChart = (BarChart) findViewById(R.id.chart);
        tv_name = (TextView) findViewById(R.id.tv_name);
        orage = Color.rgb(246, 175, 55);
        green = Color.rgb(37, 182, 164);
        red = Color.rgb(235, 144, 155);
        // Reused by setData to parse each day's date and then to step forward one day at a time.
        calendar = Calendar.getInstance();
    }

    public void setData(String title, ChartBarBase base) {
        tv_name.setText(title);
        mChart.setDrawBorders(false);
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setDrawGridBackground(false);
        mChart.setNoDataText("无数据");
        mChart.setAutoScaleMinMaxEnabled(false);
        Legend legend = mChart.getLegend();
        legend.setEnabled(false);
        int colore6e6e6 = context.getResources().getColor(R.color.colore6e6e6);
        mChart.setGridBackgroundColor(colore6e6e6);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisMinValue(-2f);
        xAxis.setAvoidFirstLastClipping(true);
        YAxis axisLeft = mChart.getAxisLeft();
        axisLeft.setEnabled(false);
        axisLeft.setAxisMinValue(base.getMinValue());
        YAxis axisRight = mChart.getAxisRight();
        axisRight.setEnabled(false);

        // Fallback thresholds used for colouring when estimatePEF is null. In that case no limit
        // lines are drawn, so bars are coloured against 800 and 600 with no line on the chart
        // marking those levels.
        float upper = 800;
        float lower = 600;
        if (base.estimatePEF != null) {
            // The thresholds scale with the estimate: an estimate of 500 gives an upper line at
            // 400 and a lower line at 300.
            upper = (float) (base.estimatePEF * 0.8);
            lower = (float) (base.estimatePEF * 0.6);
            LimitLine upperLimitLine = new LimitLine(upper, "80%");
            upperLimitLine.setLineColor(orage);
            upperLimitLine.setLineWidth(0.5f);
            upperLimitLine.setTextColor(orage);
            upperLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
            upperLimitLine.setTextSize(8);
            LimitLine lowerLimitLine = new LimitLine(lower, "60%");
            lowerLimitLine.setLineColor(red);
            lowerLimitLine.setLineWidth(0.5f);
            lowerLimitLine.setTextColor(red);
            lowerLimitLine.setTextSize(8);
            lowerLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
            axisLeft.addLimitLine(upperLimitLine);
            axisLeft.addLimitLine(lowerLimitLine);
        }


        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
        ArrayList<BarEntry> yVals2 = new ArrayList<BarEntry>();
        List<ChartData> dataList = base.getDataList();
        // Sized to the list so the colour at index i matches the entry at x index i in each set.
        minColors = new int[dataList.size()];
        maxColors = new int[dataList.size()];
        for (int i = 0; i < dataList.size(); i++) {
            ChartData data = dataList.get(i);
            int val = 0;
            // An empty value is drawn as a zero bar. A non-empty value that is not a whole number
            // makes Integer.parseInt throw NumberFormatException.
            if (!TextUtils.isEmpty(data.value))
                val = Integer.parseInt(data.value);
            // The comparisons are strict: with thresholds 400 and 300, a value of 401 is green,
            // 400 or 350 is orange, and exactly 300 is red.
            int minColor = val > upper ? green : (val > lower ? orage : red);
            minColors[i] = minColor;
            yVals1.add(new BarEntry(val, i));
            // The maximum is coloured by the same rule on its own, so a day's two bars can have
            // different colours.
            int maxColor = data.maxValue > upper ? green : (data.maxValue > lower ? orage : red);
            maxColors[i] = maxColor;
            yVals2.add(new BarEntry(data.maxValue, i));
            calendar.setTime(DateUtil.stringToDate(data.date));
            xVals.add(DateUtil.dateTime2SimpleDate(calendar.getTime()));
        }
        // Pads the labels to seven days by continuing one day at a time from the last parsed date.
        // With five data points, two extra labels are appended; lists of seven or more are left as
        // they are.
        if (xVals.size() < 7)
            for (int i = 0; i < 7; i++) {
                if (i >= xVals.size()) {
                    calendar.add(Calendar.DAY_OF_YEAR, 1);
                    xVals.add(DateUtil.dateTime2SimpleDate(calendar.getTime()));
                }
            }
        BarDataSet set1 = new BarDataSet(yVals1, "");
        set1.setColors(minColors);
        set1.b(8);
        BarDataSet set2 = new BarDataSet(yVals2, "");
        set2.setColors(maxColors);
        set2.b(8);

        ArrayList<BarDataSet> sets = new ArrayList<>();
        sets.add(set1);
        sets.add(set2);
        mChart.setData(new BarData(set1, set2));
        mChart.invalidate();
    }

    int[] minColors;
    int[] maxColors;
}
