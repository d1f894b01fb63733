/*
 * Night-time asthma symptom entry in the daily health list, stored under key "symptomsNight" and
 * shown in the shared item_health_data row. createView inflates the row and bindView fills it
 * through HealthLayout. When editing is allowed, tapping the row calls the inherited
 * showActionSheet2, which reports the choice to the listener.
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

public class SymptomsNight extends BaseHealthActionSheet {
    @Override
    public String getName() {
        return "夜间哮喘症状";
    }

    @Override
    public String getKey() {
        return "symptomsNight";
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_symptoms_night;
    }

    @Override
    public void bindView(Context context, View content, BaseHealthData item, boolean isEditable ,final HealthDataManagerAdapter.ItemChangedListener changedListener) {

        HealthLayout layout = (HealthLayout) content;
        // The isEditable argument, not the class's own flag, decides whether a tap opens the
        // picker.
        if (isEditable) {
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes 1 as the third argument, the same value the daytime symptom entry
                    // uses.
                    showActionSheet2(context,changedListener,1);
                }
            });
        }
        layout.setData(item, isEditable);
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup) {
        return LayoutInflater.from(context).inflate(R.layout.item_health_data, viewGroup, false);
    }
}
