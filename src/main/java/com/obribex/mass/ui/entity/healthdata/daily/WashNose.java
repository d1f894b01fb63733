/*
 * Daily row for nasal washing, shown read-only: isEditable is false and bindView attaches no click
 * handler, it only passes the record to HealthLayout. getValue replaces an empty stored value with
 * "未完成" (not completed).
 */
package com.obribex.mass.ui.entity.healthdata.daily;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.mass.R;
import com.obribex.mass.ui.adapter.HealthDataManagerAdapter;
import com.obribex.mass.ui.component.health.daily.HealthLayout;
import com.obribex.mass.ui.entity.healthdata.base.BaseHealthData;

/**
 * 洗鼻子
 *
 */
public class WashNose extends BaseHealthData {
    @Override
    public String getKey() {
        // Returns null rather than a key string, unlike the two symptom rows.
        return null;
    }

    @Override
    public String getName() {
        return "洗鼻子";
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_wash_nose;
    }

    @Override
    public boolean isEditable(){return false;}

    @Override
    public View createView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_health_data, parent, false);
    }

    @Override
    public void bindView(final Context context, View targetView, BaseHealthData data, boolean isEditMode, HealthDataManagerAdapter.ItemChangedListener changedListener) {
        HealthLayout healthLayout = (HealthLayout) targetView;
        // There is no edit-mode branch, so the row never opens an action sheet even when
        // isEditMode is true.
        healthLayout.setData(data,isEditMode);
    }
    @Override
    public String getValue() {
        String s = super.getValue();
        // TextUtils.isEmpty is true for both null and "", so either one becomes "未完成"; a stored
        // value such as "done" is returned as is.
        return TextUtils.isEmpty(s) ? "未完成" : s;
    }
}
