/*
 * Describes the daytime asthma symptom row of the weekly health data: its name, icon and header,
 * and how its row view is built and filled. createView inflates item_health_week_data, and
 * bindView hands the given data to that view.
 */
package com.obribex.child.ui.entity.healthdata.week;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.child.R;
import com.obribex.child.ui.component.health.week.HealthWeekLayout;
import com.obribex.child.ui.entity.healthdata.base.SymptomBase;

/**
 * 日间哮喘症状
 */

public class SymptomsDay extends SymptomBase {
    @Override
    public String getName() {
        return "日间哮喘症状";
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_symptoms_day;
    }

    @Override
    public String getHeaderName() {
        return "哮喘统计";
    }

    /**
     * Header id 0 and the asthma statistics header name are the same values SymptomsNight returns.
     */
    @Override
    public int getHeaderId() {
        return 0;
    }

    /**
     * Expects the view made by createView, whose root must be a HealthWeekLayout. Any other view
     * throws ClassCastException.
     */
    @Override
    public void bindView(Context context, View view, SymptomBase data) {
        HealthWeekLayout layout = (HealthWeekLayout) view;
        layout.setData(data);
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_health_week_data, parent, false);
    }
}
