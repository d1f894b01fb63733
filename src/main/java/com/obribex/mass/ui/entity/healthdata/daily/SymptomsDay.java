/*
 * Daily-record row for daytime asthma symptoms. It supplies a key, a display name and an icon,
 * inflates the shared item_health_data row, and binds a record into it through HealthLayout. In
 * edit mode, tapping the row opens the base class's second action sheet and hands it the
 * item-changed listener.
 */
package com.obribex.mass.ui.entity.healthdata.daily;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.mass.R;
import com.obribex.mass.ui.adapter.HealthDataManagerAdapter;
import com.obribex.mass.ui.component.health.daily.HealthLayout;
import com.obribex.mass.ui.entity.healthdata.base.BaseHealthActionSheet;
import com.obribex.mass.ui.entity.healthdata.base.BaseHealthData;

/**
 * 日间哮喘症状
 *
 */
public class SymptomsDay extends BaseHealthActionSheet {

    @Override
    public String getKey() {
        // The night row uses "symptomsNight", so the two entries are told apart by this key.
        return "symptomsDay";
    }

    @Override
    public String getName() {
        return "日间哮喘症状";
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_symptoms_day;
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_health_data, parent, false);
    }


    @Override
    public void bindView(final Context context, View targetView, BaseHealthData data, boolean isEditMode, HealthDataManagerAdapter.ItemChangedListener changedListener) {
        // The cast relies on targetView coming from createView, so item_health_data must be rooted
        // at a HealthLayout; any other view throws ClassCastException.
        HealthLayout healthLayout = (HealthLayout) targetView;
        // Only edit mode installs a click listener, and this method never clears a listener set
        // earlier on the same view.
        if(isEditMode){
            healthLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the same constant 1 that the night row passes.
                    showActionSheet2(context, changedListener, 1);
                }
            });
        }
        // The record is bound in both modes, and the edit flag is passed through unchanged.
        healthLayout.setData(data,isEditMode);
    }

}
