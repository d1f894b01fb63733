/*
 * Placeholder row for when there is no data. It records the parent's height when the view is
 * inflated and keeps an error type, then passes both to HealthNoDataLayout.
 */
package com.obribex.mass.ui.entity.healthdata.week;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.commons.common.healthdata.HealthNoDataLayout;
import com.obribex.mass.R;
import com.obribex.mass.ui.entity.healthdata.base.Symptom;

/**
 * 无数据。
 */
public class HealthNoData extends Symptom {
    int height;
    int type;

    @Override
    public String getName() {
        return null;
    }

    @Override
    public int getIcon() {
        return 0;
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        // Read at inflation time; if the parent has not been laid out yet, Android's getHeight
        // returns 0.
        height = parent.getHeight();
        return LayoutInflater.from(context).inflate(R.layout.health_no_data, parent, false);
    }

    @Override
    public void bindView(Context context, View targetView, Symptom symptom) {
        HealthNoDataLayout healthNoDataLayout = (HealthNoDataLayout) targetView;
        // Uses this instance's height and type, not fields of the symptom argument; type is 0
        // unless setErrorType was called.
        healthNoDataLayout.setData(height, type);
    }

    public void setErrorType(int type) {
        this.type = type;
    }
}
