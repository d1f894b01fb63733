/*
 * Defines an action-sheet row keyed "smoke" on the shared single-value layout. bindView casts the
 * view to HealthLayout, attaches a tap handler that calls the inherited showActionSheet with
 * changedListener only when b is true, and then fills the row through setData with the same flag.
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

public class Smoke extends BaseHealthActionSheet {

    @Override
    public String getName() {
        return "吸烟或者二手烟";
    }

    @Override
    public void bindView(final Context context, View itemLayoutView, BaseHealthData data, boolean b, final HealthDataManagerAdapter.ItemChangedListener changedListener) {
        HealthLayout healthLayout=(HealthLayout) itemLayoutView;
        // Taps are wired only for an editable bind. A listener left on a reused view by an earlier
        // editable bind is not cleared.
        if(b) {
            healthLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showActionSheet(context, changedListener);
                }
            });
        }
        healthLayout.setData(data,b);
    }

    @Override
    public String getKey() {
        // This fixed key is non-null, whereas the list-style rows return null.
        return "smoke";
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_somke;
    }

    @Override
    public View createView(Context context, ViewGroup container) {
        return LayoutInflater.from(context).inflate(R.layout.item_health_data, container, false);
    }
}
