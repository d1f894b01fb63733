/*
 * Statistics row for the weekly report with a fixed label and icon, under the same header name and
 * id 0 as the other statistics rows. createView inflates the shared weekly data layout unattached,
 * and bindView gives the row object to HealthWeekLayout.
 */
package com.obribex.child.ui.entity.healthdata.week;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.child.R;
import com.obribex.child.ui.component.health.week.HealthWeekLayout;
import com.obribex.child.ui.entity.healthdata.base.SymptomBase;

public class MedTakestate extends SymptomBase {

    @Override
    public String getName() {
        return "紧急用药";
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_med_takestate;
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
        ((HealthWeekLayout) view).setData(data);
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_health_week_data, viewGroup, false);
        return view;
    }
}
