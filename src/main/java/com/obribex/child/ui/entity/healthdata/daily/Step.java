/*
 * Walking entry that users cannot edit and that has no storage key. bindView only hands the item
 * to HealthLayout in the shared item_health_data row, with no click handling and no use of the
 * change listener.
 */
package com.obribex.child.ui.entity.healthdata.daily;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.child.R;
import com.obribex.child.ui.adapter.HealthDataManagerAdapter;
import com.obribex.child.ui.component.health.daily.HealthLayout;
import com.obribex.child.ui.entity.healthdata.base.BaseHealthData;

public class Step extends BaseHealthData {
    @Override
    public String getName() {
        return "走路";
    }

    @Override
    public boolean isEditable() {
        return false;
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_step;
    }

    @Override
    public void bindView(Context context, View v, BaseHealthData item, boolean isEditable, HealthDataManagerAdapter.ItemChangedListener listener) {
        HealthLayout layout = (HealthLayout) v;
        // The value shown is whatever was set on the item before binding.
        layout.setData(item,isEditable);
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup) {
        return LayoutInflater.from(context).inflate(R.layout.item_health_data,viewGroup,false);
    }
}
