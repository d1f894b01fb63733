/*
 * Describes the night asthma symptom row of the weekly health data: its name, icon and header, and
 * how its row view is built and filled. createView inflates item_health_week_data, and bindView
 * hands the given data to that view.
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
 * 夜间哮喘症状
 */

public class SymptomsNight extends SymptomBase {
    @Override
    public String getName() {
        return "夜间哮喘症状";
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_symptoms_night;
    }

    @Override
    public String getHeaderName() {
        return "哮喘统计";
    }

    /**
     * Header id 0 and the header name are the same values SymptomsDay returns.
     */
    @Override
    public int getHeaderId() {
        return 0;
    }

    /**
     * The view must come from createView, since it is cast to HealthWeekLayout; any other type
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
