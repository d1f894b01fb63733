/*
 * Base row for bar-chart entries of the weekly report. createView inflates the bar chart layout,
 * and subclasses such as PEF override bindView to pass the row, with its data list, click listener
 * and value range, to ChartBarLayout. This class's own bindView does nothing, so a subclass has to
 * override it for anything to render.
 */
package com.obribex.child.ui.entity.healthdata.week;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.child.R;
import com.obribex.child.ui.activity.HealthDataActivity;
import com.obribex.child.ui.entity.healthdata.base.SymptomBase;
import com.obribex.commons.entity.ChartData;

import java.util.List;

public class ChartBarBase extends SymptomBase {
    List<ChartData> dataList;
    HealthDataActivity.ChartOnClickListener chartOnClickListener;
    /**
     * Boxed Integer, so it stays null until assigned rather than reading as 0.
     */
    public Integer estimatePEF;
    @Override
    public String getName() {
        return null;
    }

    @Override
    public int getIcon() {
        return 0;
    }

    @Override
    public void bindView(Context context, View view, SymptomBase data) {
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bar_chart_layout, viewGroup, false);
        return view;
    }

    /**
     * Fixed range of 0 to 1000; subclasses override getMaxValue to change the upper bound.
     */
    public float getMinValue() {
        return 0;
    }

    public float getMaxValue() {
        return 1000;
    }

    public List<ChartData> getDataList() {
        return dataList;
    }

    public void setDataList(List<ChartData> dataList) {
        this.dataList = dataList;
    }

    public HealthDataActivity.ChartOnClickListener getChartOnClickListener() {
        return chartOnClickListener;
    }

    public void setChartOnClickListener(HealthDataActivity.ChartOnClickListener chartOnClickListener) {
        this.chartOnClickListener = chartOnClickListener;
    }

}
