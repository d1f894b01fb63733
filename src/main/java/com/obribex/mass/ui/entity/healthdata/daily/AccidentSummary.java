/*
 * Defines one row of the daily health list that shows a count and, when editable, opens a separate
 * screen instead of editing in place. createView inflates the shared single-value row layout, and
 * bindView casts it to HealthLayout and fills it through setData. The shown text comes from
 * getValue, which wraps the base class value with a fixed placeholder or a count suffix.
 */
package com.obribex.mass.ui.entity.healthdata.daily;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.mass.R;
import com.obribex.mass.ui.activity.AcuteRecordsActivity;
import com.obribex.mass.ui.adapter.HealthDataManagerAdapter;
import com.obribex.mass.ui.component.health.daily.HealthLayout;
import com.obribex.mass.ui.entity.healthdata.base.BaseHealthData;

public class AccidentSummary extends BaseHealthData {
    @Override
    public void bindView(final Context context, View itemLayoutView, BaseHealthData data, boolean canEdit, HealthDataManagerAdapter.ItemChangedListener changedListener) {
        HealthLayout healthLayout=(HealthLayout) itemLayoutView;
        // Only an editable bind attaches a click listener. A read-only bind attaches none, but it
        // also does not clear a listener that an earlier editable bind left on the same view.
        if(canEdit) {
            healthLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bundle is fetched when the user taps, not when the row is bound, so the
                    // two ids are whatever getBundle returns at tap time.
                    Bundle bundle = getBundle();
                    AcuteRecordsActivity.start(context,bundle.getString("recoveryPlanStreamFormId"),bundle.getString("asthmaPlanDailyDataId"));
                }
            });
        }
        healthLayout.setData(data,canEdit);
    }

    @Override
    public String getKey() {
        // Returns null, while the action-sheet rows return a fixed key string.
        return null;
    }

    @Override
    public boolean isEditable() {
        return true;
    }

    @Override
    public View createView(Context context, ViewGroup container) {
        return LayoutInflater.from(context).inflate(R.layout.item_health_data, container, false);
    }

    @Override
    public String getName() {
        return "急性发作";
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_accident_summary;
    }

    @Override
    public String getValue() {
        // TextUtils.isEmpty treats null and "" alike, so both show the placeholder. A value of "3"
        // shows as "3" followed by the suffix.
        return TextUtils.isEmpty(super.getValue())?"无":super.getValue()+"次";
    }
}
