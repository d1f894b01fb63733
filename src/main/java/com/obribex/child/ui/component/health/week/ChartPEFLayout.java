/*
 * Shows a week of PEF readings as two bar series, the day's value and its maximum, coloured
 * against the upper and lower thresholds carried by the PefVO. A table below lists a date and a
 * daily variation rate for each column. onFinishInflate looks up the chart, the time and value
 * rows, the threshold labels and the no-data notice, so it must run before setData. setData styles
 * the chart, shows threshold lines and labels when an estimate is present, and builds both bar
 * sets. It then fills seven table columns, first from the data and then with dates continued past
 * the last reading.
 */
package com.obribex.child.ui.component.health.week;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.entity.healthdata.chart.PefVO;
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

public class ChartPEFLayout extends RelativeLayout {
    private BarChart mChart;
    private TextView tv_name;
    private Calendar calendar;
    private int orage;
    private int green;
    private int red;

    public ChartPEFLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ChartPEFLayout(Context context) {
        super(context);
        this.context = context;
    }

    private Context context;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mChart = (BarChart) findViewById(R.id.chart);
        tv_name = (TextView) findViewById(R.id.tv_name);
        // Each row is read by child index, one TextView per column, for up to seven columns.
        tr_time = (TableRow) findViewById(R.id.tr_time);
        tr_value = (TableRow) findViewById(R.id.tr_value);
        tv_prediction = (TextView) findViewById(R.id.tv_prediction);
        tv_80 = (TextView) findViewById(R.id.tv_80);
        tv_60 = (TextView) findViewById(R.id.tv_60);
        orage = Color.rgb(246, 175, 55);
        green = Color.rgb(37, 182, 164);
        red = Color.rgb(235, 144, 155);
        calendar = Calendar.getInstance();
        // setData hides this notice as soon as any day has a maximum above zero.
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
    }

    public void setData(String title, final PefVO chartBase) {
        tv_name.setText(title);
        mChart.setDrawBorders(false);
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setDrawGridBackground(false);
        mChart.setNoDataText("无数据");
        mChart.setAutoScaleMinMaxEnabled(false);
        int colore6e6e6 = context.getResources().getColor(R.color.colore6e6e6);
        mChart.setGridBackgroundColor(colore6e6e6);
        Legend legend = mChart.getLegend();
        legend.setEnabled(false);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisMinValue(-2f);
        xAxis.setAvoidFirstLastClipping(true);
        YAxis axisLeft = mChart.getAxisLeft();
        axisLeft.setEnabled(false);
        axisLeft.setAxisMinValue(chartBase.getMinValue());

        YAxis axisRight = mChart.getAxisRight();
        axisRight.setEnabled(false);
        // The labels and limit lines appear only for a positive estimate, but the bar colours
        // below always use the two thresholds, whatever the estimate.
        if (chartBase.estimatePEF > 0) {
            tv_prediction.setText(String.format("%d L/min", chartBase.estimatePEF));
            tv_80.setText(String.format("%d L/min", chartBase.pefUpperThreshold));
            tv_60.setText(String.format("%d L/min", chartBase.pefLowerThreshold));

            // The line positions come straight from the VO's thresholds; unlike ChartBarLayout,
            // they are not computed from the estimate here.
            LimitLine upperLimitLine = new LimitLine(chartBase.pefUpperThreshold, "80%");
            upperLimitLine.setLineColor(orage);
            upperLimitLine.setLineWidth(0.5f);
            upperLimitLine.setTextColor(orage);
            upperLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
            upperLimitLine.setTextSize(8);
            LimitLine lowerLimitLine = new LimitLine(chartBase.pefLowerThreshold, "60%");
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
        List<ChartData> dataList = chartBase.getDataList();
        minColors = new int[dataList.size()];
        maxColors = new int[dataList.size()];
        for (int i = 0; i < dataList.size(); i++) {
            ChartData data = dataList.get(i);
            int val = 0;
            // Empty values become zero-height bars. A string that is not a whole number makes
            // Integer.parseInt throw NumberFormatException.
            if (!TextUtils.isEmpty(data.value))
                val = Integer.parseInt(data.value);
            // The colour bands use strict comparisons: with thresholds 400 and 300, 401 is green,
            // 400 is orange and 300 is red. Each day's value and maximum are coloured separately.
            int minColor = val > chartBase.pefUpperThreshold ? green : (val > chartBase.pefLowerThreshold ? orage : red);
            minColors[i] = minColor;
            int maxColor = data.maxValue > chartBase.pefUpperThreshold ? green : (data.maxValue > chartBase.pefLowerThreshold ? orage : red);
            maxColors[i] = maxColor;

            yVals1.add(new BarEntry(val, i));
            yVals2.add(new BarEntry(data.maxValue, i));
            // A single day with a maximum above zero is enough to hide the no-data notice.
            if (data.maxValue > 0) {
                tvNoData.setVisibility(View.GONE);
            }
            calendar.setTime(DateUtil.stringToDate(data.date));
            xVals.add(DateUtil.dateTime2SimpleDate(calendar.getTime()));
        }

        // Pads the axis labels to seven by adding one day at a time after the last parsed date.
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
        ArrayList<BarDataSet> sets = new ArrayList<>();
        sets.add(set1);
        sets.add(set2);
        mChart.setData(new BarData(set1, set2));

        mChart.invalidate();

        // An empty list leaves the table rows as they were.
        if (dataList != null && !dataList.isEmpty()) {
            // This local calendar shadows the field. It is created from the last item's date the
            // first time a padding column is reached, then advanced one day for each later column.
            Calendar calendar = null;
            for (int i = 0; i < 7; i++) {
                if (i < dataList.size()) {
                    final ChartData item = dataList.get(i);
                    TextView textView = (TextView) tr_time.getChildAt(i);
                    // Takes characters 5 to 9 of the date string, which for a yyyy-MM-dd date is
                    // the MM-dd part. A date shorter than ten characters throws
                    // StringIndexOutOfBoundsException.
                    textView.setText(item.date.substring(5, 10));
                    TextView textView1 = (TextView) tr_value.getChildAt(i);
                    Float pefDailyVariationRate = item.pefDailyVariationRate;
                    if (pefDailyVariationRate != null) {
                        // The rate is a fraction shown as a truncated percentage: 0.156 becomes 15
                        // and is shown as 15%. The same number without the percent sign is passed
                        // to isSelected.
                        textView1.setText((int) (pefDailyVariationRate * 100) + "%");
                        textView1.setSelected(chartBase.isSelected((int) (pefDailyVariationRate * 100) + ""));
                    } else
                        textView1.setText("-");
                    textView1.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each listener captures its own item, so clicking a column reports
                            // that column's date.
                            chartBase.getChartOnClickListener().onClick(item.date);
                        }
                    });
                } else {
                    // Only the first seven items fill the table. With four items, columns 4 to 6
                    // get the three days after the last item's date.
                    if (calendar == null) {
                        calendar = Calendar.getInstance();
                        calendar.setTime(DateUtil.getDate(dataList.get(dataList.size() - 1).date));
                    }
                    calendar.add(Calendar.DAY_OF_YEAR, 1);
                    TextView textView = (TextView) tr_time.getChildAt(i);
                    // Children beyond what the row holds are skipped, so a row with fewer than
                    // seven cells does not fail in these padding columns.
                    if (textView != null)
                        textView.setText(DateUtil.getData(calendar.getTime()));
                    TextView textView1 = (TextView) tr_value.getChildAt(i);
                    if (textView1 != null) {
                        textView1.setText("-");
                        textView1.setSelected(false);
                        // Clears any listener left from an earlier call, so a padding cell no
                        // longer reports an old date.
                        textView1.setOnClickListener(null);
                    }
                }
            }
        }
    }

    TableRow tr_time;
    TableRow tr_value;
    int[] minColors;
    int[] maxColors;
    TextView tvNoData;

    TextView tv_prediction;
    TextView tv_80;
    TextView tv_60;
}
