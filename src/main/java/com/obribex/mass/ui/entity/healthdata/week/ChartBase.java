/*
 * Base for chart rows in the weekly report. It carries the chart's data points, a click listener
 * of HealthDataActivity's type and a value range of 0 to 1000, which subclasses may change;
 * HealthIndex lowers the top to 100. Here bindView does nothing, so subclasses do the binding.
 */
package com.obribex.mass.ui.entity.healthdata.week;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.mass.R;
import com.obribex.mass.ui.activity.HealthDataActivity;
import com.obribex.mass.ui.entity.healthdata.base.Symptom;

import java.util.List;

/**
 * 图表
 *
 */
public class ChartBase extends Symptom {
    /**
     * Stays null until setDataList is called; the getter returns the same list object that was
     * set.
     */
    List<ChartData> dataList;
    /**
     * ChartList.getList sets this on each call, so the listener passed most recently is the one
     * held.
     */
    HealthDataActivity.ChartOnClickListener chartOnClickListener;

    @Override
    public String getName() {
        return null;
    }

    @Override
    public int getIcon() {
        return 0;
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_chart_layout, parent, false);
    }

    /**
     * Empty, so a plain ChartBase row shows the item_chart_layout as inflated.
     */
    @Override
    public void bindView(Context context, View targetView, Symptom data) {

    }

    public int getMinValue() {
        return 0;
    }

    public int getMaxValue() {
        // Together with getMinValue this gives the default span 0 to 1000.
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
