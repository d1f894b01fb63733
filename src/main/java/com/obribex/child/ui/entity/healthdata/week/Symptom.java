/*
 * Statistics row for the weekly report with a fixed label. It uses the same icon as Emergent and
 * the shared statistics header id 0. createView inflates the shared weekly data layout without
 * attaching it, and bindView hands the row object to HealthWeekLayout.
 */
package com.obribex.child.ui.entity.healthdata.week;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.child.R;
import com.obribex.child.ui.component.health.week.HealthWeekLayout;
import com.obribex.child.ui.entity.healthdata.base.SymptomBase;

public class Symptom extends SymptomBase {
    @Override
    public String getName() {
        return "哮喘症状";
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_jizhen;
    }

    @Override
    public String getHeaderName() {
        return "哮喘统计";
    }

    @Override
    public int getHeaderId() {
        return 0;
    }

    @Override
    public void bindView(Context context, View view, SymptomBase data) {
         // Throws ClassCastException if the view is not a HealthWeekLayout.
         HealthWeekLayout healthWeekLayout = (HealthWeekLayout) view;
          healthWeekLayout.setData(data);
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_health_week_data, viewGroup, false);
        return view;
    }
}
