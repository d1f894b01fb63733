/*
 * Builds the daily row for acute attacks. createView inflates the shared item_health_data layout,
 * and bindView casts that view to HealthLayout and passes it the data. Only on today's entry, a
 * click opens AcuteActivityV2 with two ids taken from getBundle(). getValue reshapes the base
 * value into display text.
 */
package com.obribex.child.ui.entity.healthdata.daily;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.child.R;
import com.obribex.child.ui.activity.AcuteActivityV2;
import com.obribex.child.ui.adapter.HealthDataManagerAdapter;
import com.obribex.child.ui.component.health.daily.HealthLayout;
import com.obribex.child.ui.entity.healthdata.base.BaseHealthData;

public class AccidentSummary extends BaseHealthData {
    @Override
    public String getName() {
        return "急性发作";
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_accident_summary;
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public void bindView(final Context context, View view, BaseHealthData data, boolean isToday, HealthDataManagerAdapter.ItemChangedListener changedListener) {
        HealthLayout layout = (HealthLayout) view;
        if (isToday) {
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bundle is read when the click happens, not when the row is bound.
                    Bundle bundle = getBundle();
                    AcuteActivityV2.startActivityForResult(context, bundle.getString("recoveryPlanStreamFormId"), bundle.getString("asthmaPlanDailyDataId"));
                }
            });
        }
        // setData runs on every day; past days get the value but no click handler, so they stay
        // read-only.
        layout.setData(data, isToday);
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_health_data, parent, false);
    }

    @Override
    public String getValue() {
        // An empty base value shows "无". Otherwise the count gets "次" appended, so "2" becomes
        // "2次".
        if (TextUtils.isEmpty(super.getValue())) {
            return "无";
        } else {
            return super.getValue() + "次";
        }
    }

    @Override
    public boolean isEditable() {
        return true;
    }

}
