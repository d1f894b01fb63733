/*
 * Base row for line-chart entries of the weekly report. It parallels ChartBarBase but inflates the
 * line chart layout. ChartList stores a click listener on each instance before it returns the
 * list. Subclasses such as HealthIndex override bindView to pass the row to ChartLayout, since
 * this bindView does nothing.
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

public class ChartBase extends SymptomBase {
    List<ChartData> dataList;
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
    public void bindView(Context context, View view, SymptomBase data) {
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_chart_layout, viewGroup, false);
        return view;
    }

    /**
     * The default range is 0 to 1000; HealthIndex lowers the maximum to 100.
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

    /**
     * Returns false for every name, null included, unless a subclass overrides it.
     */
    public boolean isSelected(String name){
        return false;
    }

    public HealthDataActivity.ChartOnClickListener getChartOnClickListener() {
        return chartOnClickListener;
    }

    public void setChartOnClickListener(HealthDataActivity.ChartOnClickListener chartOnClickListener) {
        this.chartOnClickListener = chartOnClickListener;
    }
}
