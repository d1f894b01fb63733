/*
 * Custom RelativeLayout that shows a ChartBase's data list as a line chart under a name label.
 * onFinishInflate looks up the CombinedChart and the name TextView, so setData only works on an
 * inflated instance. setData fixes the chart's look and turns each ChartData into a point whose x
 * index is its list position, with a matching date label. It pads the labels to seven days and
 * sends a tap on a point to the ChartBase click listener with that entry's date.
 */
package com.obribex.mass.ui.component.health.week;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.commons.tools.DateUtil;
import com.obribex.mass.R;
import com.obribex.mass.ui.entity.healthdata.week.ChartBase;
import com.obribex.mass.ui.entity.healthdata.week.ChartData;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ChartLayout extends RelativeLayout {
    CombinedChart chart;
    TextView nameText;

    private Context context;

    public ChartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public ChartLayout(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        chart = (CombinedChart) findViewById(R.id.chart);
        nameText= (TextView) findViewById(R.id.tv_name);
    }

    public void setData(String name,final ChartBase chartBase){
        nameText.setText(name);
        chart.setDescription("");
        // 禁止绘制图表边框的线
        chart.setDrawBorders(false);
        //是否可以拖动
        chart.setDragEnabled(false);
        //是否可以缩放 x和y轴, 默认是true
        chart.setScaleEnabled(false);
        //是否显示表格颜色
        chart.setDrawGridBackground(false);

        chart.setNoDataText("无数据");

        chart.setAutoScaleMinMaxEnabled(false);
        chart.getLegend().setEnabled(false);
        int color = context.getResources().getColor(R.color.colore6e6e6);
        chart.setGridBackgroundColor(color);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);

        //x-axis不绘制网格
        xAxis.setDrawGridLines(false);
        xAxis.setSpaceBetweenLabels(2);
        //y-axis不绘制
        chart.getAxisLeft().setEnabled(false);

        OnChartValueSelectedListener onChartValueSelectedListener = new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                // Clears the highlight at once so the tapped point doesn't stay marked, then
                // reports the date of the list element at the index the highlight gives.
                chart.highlightValue(null);
                chartBase.getChartOnClickListener().onClick(chartBase.getDataList().get(h.b()).getDate());
            }

            @Override
            public void onNothingSelected() {

            }
        };
        chart.setOnChartValueSelectedListener(onChartValueSelectedListener);
        chart.getAxisRight().setEnabled(false);
        Legend l = chart.getLegend();
        l.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(9f);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);

        ArrayList<String> xVals = new ArrayList<>();


        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        List<ChartData> dataList = chartBase.getDataList();
        Calendar calendar = Calendar.getInstance();
        // Each entry's x index is its list position i, so point i lines up with label i in xVals.
        for (int i = 0; i < dataList.size(); i++) {
            ChartData chartData = dataList.get(i);
            yVals1.add(new Entry(chartData.getValue(), i));
            // After the loop the calendar holds the last entry's date, and the padding below
            // counts on from there.
            calendar.setTime(DateUtil.stringToDate(chartData.getDate()));
            xVals.add(DateUtil.dateTime2SimpleDate(calendar.getTime()));

        }
        // 不足7天时向后补齐x轴日期
        if(xVals.size()<7){
            for(int i=0;i<7;i++){
                if(i<xVals.size()){
                    continue;
                }else{
                    calendar.add(Calendar.DAY_OF_YEAR,1);
                    xVals.add(DateUtil.dateTime2SimpleDate(calendar.getTime()));
                }
            }
        }

        LineDataSet set1;
        // The data set has no label; the legend that would show one is disabled above.
        set1 = new LineDataSet(yVals1, null);
        set1.setLineWidth(1.5f);
        set1.setCircleRadius(4f);

        set1.e(false);
        set1.a(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
               return ""+(int)value;
            }
        });
        set1.setColor(context.getResources().getColor(R.color.green_bg));
        set1.b(context.getResources().getColor(R.color.green_bg));
        set1.g(true);

        CombinedData combinedData  = new CombinedData(xVals);
        LineData lineData = new LineData();
        lineData.addDataSet(set1);
        combinedData.setData(lineData);
        // An empty BarData is attached next to the line data, so the combined chart has no bars to
        // draw.
        BarData barData = new BarData();
        combinedData.setData(barData);
        chart.setData(combinedData);
        // Redraws the chart with the new data.
        chart.invalidate();

    }
}
