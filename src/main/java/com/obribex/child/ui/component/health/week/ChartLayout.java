/*
 * Plots a filled line of daily values in a CombinedChart, with both y-axis bounds taken from the
 * ChartBase. onFinishInflate must run before setData, since it looks up the chart and title views.
 * getChart and getTextView expose those same views to callers that style them further. setData
 * styles the chart, converts each ChartData into an entry at its list index, and installs a single
 * line set as the chart's line data.
 */
package com.obribex.child.ui.component.health.week;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.entity.healthdata.week.ChartBase;
import com.obribex.commons.entity.ChartData;
import com.obribex.commons.util.DateUtil;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ChartLayout extends RelativeLayout {

    CombinedChart mChart;
    TextView tv_name;
    private Context context;
    public ChartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ChartLayout(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mChart = (CombinedChart) findViewById(R.id.chart);
        tv_name = (TextView) findViewById(R.id.tv_name);
    }
    /**
     * Returns null until onFinishInflate has run, because the field is only assigned there.
     */
    public CombinedChart getChart(){
        return mChart;
    }
    public TextView getTextView(){
        return  tv_name;
    }
    public void setData(String title, ChartBase base) {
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
        YAxis axisLeft = mChart.getAxisLeft();
        axisLeft.setEnabled(false);
        // Both bounds come from the ChartBase and auto scaling of min and max is off, so the axis
        // does not grow to fit values outside getMinValue to getMaxValue.
        axisLeft.setAxisMinValue(base.getMinValue());
        axisLeft.setAxisMaxValue(base.getMaxValue());
        YAxis axisRight = mChart.getAxisRight();
        axisRight.setEnabled(false);
        Legend mLegend=mChart.getLegend();
        mLegend.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
        mLegend.setForm(Legend.LegendForm.SQUARE);
        mLegend.setFormSize(9f);
        mLegend.setTextSize(11f);
        mLegend.setXEntrySpace(4f);

        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        // A local Calendar, unlike the field in the bar layouts; it ends on the last data date,
        // and the padding loop continues from there.
        Calendar calendar = Calendar.getInstance();
        List<ChartData> dataList = base.getDataList();
        for (int i = 0; i < dataList.size(); i++) {
            ChartData data = dataList.get(i);
            String value = data.value;
            // A missing value is plotted as 0 rather than skipped, so the line keeps one point per
            // day. A non-numeric value makes Float.parseFloat throw NumberFormatException.
            if (TextUtils.isEmpty(value)) {
                yVals1.add(new Entry(0, i));
            } else {
                yVals1.add(new Entry(Float.parseFloat(value), i));
            }
            calendar.setTime(DateUtil.stringToDate(data.date));
            xVals.add(DateUtil.dateTime2SimpleDate(calendar.getTime()));
        }
        // Appends one label per missing day until there are seven, each one day after the
        // previous; with three data points, four labels are added.
        if(xVals.size()<7)
            for(int i=0;i<7;i++){
                if(i>=xVals.size()){
                    calendar.add(Calendar.DAY_OF_YEAR,1);
                    xVals.add(DateUtil.dateTime2SimpleDate(calendar.getTime()));
                }
            }
        LineDataSet set1;
        set1 = new LineDataSet(yVals1, null);
        set1.setLineWidth(1.5f);
        set1.setCircleRadius(4f);
        // The line takes the top_bar_color resource, and setDrawFilled shades the area under it.
        int color = context.getResources().getColor(R.color.top_bar_color);
        set1.setColor(color);
        set1.b(color);
        set1.setDrawFilled(true);
        LineData d = new LineData();
        d.addDataSet(set1);
        d.setValueTextSize(11f);
        BarData barData = new BarData();
        // Only the LineData is installed, so the chart holds this one series.
        mChart.setData(d);
        mChart.invalidate();
    }
}
