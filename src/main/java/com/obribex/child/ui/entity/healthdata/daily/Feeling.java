/*
 * Builds the daily row for self-reported feeling, following the same pattern as Digestion and
 * Excretion. createView inflates item_health_data. bindView binds the data to HealthLayout, and
 * only on today's entry attaches a click that calls showActionSheet with the changed listener.
 * getKey returns "feeling".
 */
package com.obribex.child.ui.entity.healthdata.daily;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.child.R;
import com.obribex.child.ui.adapter.HealthDataManagerAdapter;
import com.obribex.child.ui.component.health.daily.HealthLayout;
import com.obribex.child.ui.entity.healthdata.base.BaseHealthActionSheet;
import com.obribex.child.ui.entity.healthdata.base.BaseHealthData;

public class Feeling extends BaseHealthActionSheet {
    @Override
    public String getName() {
        return "自我感觉";
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_feeling;
    }

    @Override
    public void bindView(final Context context, View view, BaseHealthData data, boolean isToday, final HealthDataManagerAdapter.ItemChangedListener changedListener) {
        HealthLayout layout = (HealthLayout) view;
        // Only today's entry is clickable; past days display their value only.
        if (isToday) {
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet comes from BaseHealthActionSheet and receives the adapter's
                    // changed listener.
                    showActionSheet(context, changedListener);
                }
            });
        }
        // Binding happens for every day, whether or not a listener was attached.
        layout.setData(data, isToday);
    }

    @Override
    public String getKey() {
        return "feeling";
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_health_data, parent, false);
    }

}
