/*
 * Fills the list with a placeholder when there is nothing to show. createView records the
 * container's current height, and bindView passes that height and the stored type to
 * HealthNoDataLayout.setData. height is only set in createView, so binding without a prior
 * createView on the same instance passes 0.
 */
package com.obribex.mass.ui.entity.healthdata.daily;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.commons.common.healthdata.HealthNoDataLayout;
import com.obribex.mass.R;
import com.obribex.mass.ui.adapter.HealthDataManagerAdapter;
import com.obribex.mass.ui.entity.healthdata.base.BaseHealthData;

public class HealthNoData extends BaseHealthData {
    int height;
    int type;
    @Override
    public String getKey() {
        return null;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public View createView(Context context, ViewGroup container) {
        // Read when the view is created. It is 0 if the container has not been laid out yet.
        height=container.getHeight();
        return LayoutInflater.from(context).inflate(R.layout.health_no_data, container, false);
    }

    @Override
    public void bindView(Context context, View itemLayoutView, BaseHealthData data, boolean b, HealthDataManagerAdapter.ItemChangedListener changedListener) {
        // The instanceof check skips binding when the inflated view is some other class.
        if(itemLayoutView instanceof HealthNoDataLayout)
        ((HealthNoDataLayout) itemLayoutView).setData(height,type);
    }

    @Override
    public int getIcon() {
        return 0;
    }

    /**
     * Stored only. It takes effect at the next bindView.
     */
    public void setErrorType(int type){
        this.type=type;
    }
}
