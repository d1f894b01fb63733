/*
 * Statistics row for the weekly report with a fixed label and icon. createView inflates the shared
 * weekly data layout without attaching it, and bindView gives the row object to HealthWeekLayout.
 * The header name and id 0 match Emergent, LimitedMobility, MedTakestate and Symptom, so these
 * rows sit under one header.
 */
package com.obribex.child.ui.entity.healthdata.week;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.child.R;
import com.obribex.child.ui.component.health.week.HealthWeekLayout;
import com.obribex.child.ui.entity.healthdata.base.SymptomBase;

public class AccidentSummary extends SymptomBase {

    @Override
    public String getName() {
        return "急性发作";
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_accident_summary;
    }

    @Override
    public void bindView(Context context, View view, SymptomBase data) {
        ((HealthWeekLayout) view).setData(data);
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_health_week_data, viewGroup, false);
        return view;
    }

    @Override
    public String getHeaderName() {
        return "哮喘统计";
    }

    @Override
    public int getHeaderId() {
        return 0;
    }
}
