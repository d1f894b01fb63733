/*
 * Shows a read-only row on the shared single-value layout. bindView only casts the view to
 * HealthLayout and passes data and b to setData, with no click listener, and isEditable reports
 * false.
 */
package com.obribex.mass.ui.entity.healthdata.daily;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.mass.R;
import com.obribex.mass.ui.adapter.HealthDataManagerAdapter;
import com.obribex.mass.ui.component.health.daily.HealthLayout;
import com.obribex.mass.ui.entity.healthdata.base.BaseHealthData;

public class Sport extends BaseHealthData {
    @Override
    public void bindView(Context context, View itemLayoutView, BaseHealthData data, boolean b, HealthDataManagerAdapter.ItemChangedListener changedListener) {
        HealthLayout healthLayout=(HealthLayout) itemLayoutView;
        // b is forwarded unchanged, so any edit state shown depends on HealthLayout and the
        // caller, not on isEditable.
        healthLayout.setData(data,b);
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public boolean isEditable() {
        // Reports false regardless of data, unlike the rows that open an editor.
        return false;
    }

    @Override
    public View createView(Context context, ViewGroup container) {
        return LayoutInflater.from(context).inflate(R.layout.item_health_data, container, false);
    }

    @Override
    public String getName() {
        return "运动";
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_sport;
    }
}
