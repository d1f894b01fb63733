/*
 * Smoking or second-hand smoke entry in the daily health list, stored under key "smoke" and shown
 * in the shared item_health_data row. createView inflates the row and bindView fills it through
 * HealthLayout. When editing is allowed, tapping the row opens the inherited action sheet, which
 * reports the choice to the listener.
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

public class Smoke extends BaseHealthActionSheet {
    @Override
    public String getName() {
        return "吸烟或者二手烟";
    }

    @Override
    public String getKey() {
        return "smoke";
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_somke;
    }

    @Override
    public void bindView(Context context, View content, BaseHealthData item, boolean isEditable ,final HealthDataManagerAdapter.ItemChangedListener changedListener) {
        HealthLayout layout = (HealthLayout) content;
        // The isEditable argument, not this class's own isEditable(), decides whether a tap opens
        // the picker.
        if (isEditable) {
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showActionSheet(context,changedListener);
                }
            });
        }
        layout.setData(item, isEditable);
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup) {
        // Passing the parent with attachToRoot false lets the row's layout parameters resolve
        // while the adapter adds the view itself.
        return LayoutInflater.from(context).inflate(R.layout.item_health_data, viewGroup, false);
    }
}
