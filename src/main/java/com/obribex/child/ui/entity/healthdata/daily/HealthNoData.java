/*
 * Builds a placeholder row for when there is no health data to show. createView records the
 * parent's current height before it inflates health_no_data. bindView then hands that height,
 * together with the type set by setErrorType, to HealthNoDataLayout.
 */
package com.obribex.child.ui.entity.healthdata.daily;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.child.R;
import com.obribex.child.ui.adapter.HealthDataManagerAdapter;
import com.obribex.child.ui.entity.healthdata.base.BaseHealthData;
import com.obribex.commons.widget.healthdata.HealthNoDataLayout;

public class HealthNoData extends BaseHealthData {
    /**
     * Both fields are 0 until they are set: type by setErrorType, and height by createView.
     */
    int type;
    int height;

    @Override
    public String getName() {
        return null;
    }

    @Override
    public int getIcon() {
        return 0;
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        // The height is captured at creation time, so bindView must run after createView on the
        // same instance. A parent that has not been laid out yet reports 0.
        height = parent.getHeight();
        return LayoutInflater.from(context).inflate(R.layout.health_no_data, parent, false);
    }

    @Override
    public void bindView(Context context, View view, BaseHealthData data, boolean isToday, HealthDataManagerAdapter.ItemChangedListener changedListener) {
        // The instanceof check lets any other view pass through untouched instead of failing on
        // the cast.
        if (view instanceof HealthNoDataLayout) {
            ((HealthNoDataLayout) view).setData(height, type);
        }
    }


    public void setErrorType(int errorType) {
        type = errorType;
    }
}
