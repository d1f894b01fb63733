/*
 * Builds the daily row for digestion, which is edited through the action sheet of
 * BaseHealthActionSheet. createView inflates item_health_data. bindView gives the HealthLayout its
 * data and, only on today's entry, attaches a click that calls showActionSheet with the changed
 * listener. getKey returns the fixed key "digestion".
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

public class Digestion extends BaseHealthActionSheet {
    @Override
    public String getName() {
        return "消化情况";
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_digestion;
    }

    @Override
    public void bindView(final Context context, View view, BaseHealthData data, boolean isToday, final HealthDataManagerAdapter.ItemChangedListener changedListener) {
        HealthLayout layout = (HealthLayout) view;
        // Past days get no click listener, so they cannot be edited.
        if (isToday) {
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter's changed listener is passed straight through to the base-class
                    // sheet.
                    showActionSheet(context, changedListener);
                }
            });
        }
        // The data is bound whether or not the row is editable.
        layout.setData(data, isToday);
    }

    @Override
    public String getKey() {
        return "digestion";
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_health_data, parent, false);
    }

}
