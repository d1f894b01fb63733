/*
 * Builds the daily row for contact with irritant factors, edited through the action sheet of
 * BaseHealthActionSheet. createView inflates item_health_data. bindView binds the data to
 * HealthLayout, and only on today's entry adds a click handler. getValue replaces an empty or
 * unfilled value with "无" for display.
 */
package com.obribex.child.ui.entity.healthdata.daily;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.child.R;
import com.obribex.child.ui.adapter.HealthDataManagerAdapter;
import com.obribex.child.ui.component.health.daily.HealthLayout;
import com.obribex.child.ui.entity.healthdata.base.BaseHealthActionSheet;
import com.obribex.child.ui.entity.healthdata.base.BaseHealthData;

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
    public void bindView(final Context context, View view, BaseHealthData data, boolean isToday, final HealthDataManagerAdapter.ItemChangedListener changedListener) {
        HealthLayout layout = (HealthLayout) view;
        if (isToday) {
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike Digestion, Excretion and Feeling, this row opens showActionSheet2 and
                    // passes it 2 together with the changed listener.
                    showActionSheet2(context, changedListener, 2);
                }
            });
        }
        // Every day is bound; only today's entry gets the click.
        layout.setData(data, isToday);
    }

    @Override
    public String getKey() {
        return "incentives";
    }

    @Override
    public String getValue() {
        String v = super.getValue();
        // Both an empty value and "未填写" display as "无". Any other string, such as "烟雾", is
        // returned unchanged.
        if (TextUtils.isEmpty(v) || v.equals("未填写")) {
            return "无";
        } else {
            return v;
        }
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_health_data, parent, false);
    }

}
