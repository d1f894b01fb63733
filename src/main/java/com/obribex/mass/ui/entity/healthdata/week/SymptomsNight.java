/*
 * Weekly statistics row for night-time asthma symptoms (夜间哮喘症状). Unlike the daily row of the same
 * name, it extends Symptom directly, with no edit mode or action sheet. It inflates
 * item_health_week_data, binds the item through HealthWeekLayout and groups under header id 0.
 */
package com.obribex.mass.ui.entity.healthdata.week;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.mass.R;
import com.obribex.mass.ui.component.health.week.HealthWeekLayout;
import com.obribex.mass.ui.entity.healthdata.base.Symptom;

/**
 * 夜间哮喘症状.
 */
public class SymptomsNight extends Symptom {

    @Override
    public String getName() {
        return "夜间哮喘症状";
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_symptoms_night;
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_health_week_data, parent, false);
    }

    @Override
    public String getHeaderName() {
        return "健康统计";
    }

    @Override
    public int getHeaderId() {
        // Header id 0 is shared with the other statistics rows, so they all appear under one
        // heading.
        return 0;
    }

    @Override
    public void bindView(Context context, View targetView, Symptom data) {
        // The cast works only for the HealthWeekLayout that createView inflates; any other view
        // throws ClassCastException.
        HealthWeekLayout weekLayout = (HealthWeekLayout) targetView;
        weekLayout.setData(data);
    }
}
