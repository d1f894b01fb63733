/*
 * Defines an action-sheet row keyed "incentives" on the shared single-value layout. It differs
 * from the other action-sheet rows in that an editable tap calls the inherited showActionSheet2
 * with changedListener and the argument 2, not showActionSheet. bindView always finishes by
 * passing data and b to HealthLayout.setData.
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

public class Incentives extends BaseHealthActionSheet {
    @Override
    public String getName() {
        return "刺激性因素接触";
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_incentives;
    }

    @Override
    public void bindView(final Context context, View itemLayoutView, BaseHealthData data, boolean b, final HealthDataManagerAdapter.ItemChangedListener changedListener) {
        HealthLayout healthLayout=(HealthLayout) itemLayoutView;
        // The tap handler exists only for an editable bind. A read-only bind leaves any earlier
        // listener on a reused view untouched.
        if(b) {
            healthLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showActionSheet2(context, changedListener,2);
                }
            });
        }
        healthLayout.setData(data,b);
    }

    @Override
    public String getKey() {
        // A fixed non-null key for this action-sheet entry.
        return "incentives";
    }

    @Override
    public View createView(Context context, ViewGroup container) {
        return LayoutInflater.from(context).inflate(R.layout.item_health_data, container, false);
    }
}
