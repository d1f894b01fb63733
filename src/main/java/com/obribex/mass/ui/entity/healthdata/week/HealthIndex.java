/*
 * Chart row for the recovery score, named "康复得分". It lowers the maximum to 100 and keeps
 * ChartBase's minimum of 0.
 */
package com.obribex.mass.ui.entity.healthdata.week;

import android.content.Context;
import android.view.View;

import com.obribex.mass.ui.component.health.week.ChartLayout;
import com.obribex.mass.ui.entity.healthdata.base.Symptom;

/**
 * 康复指数
 *
 */
public class HealthIndex extends ChartBase {
    @Override
    public String getName() {
        return "康复得分";
    }

    @Override
    public int getMaxValue() {
        return 100;
    }

    @Override
    public void bindView(Context context, View targetView, Symptom data) {
        ChartLayout chartLayout = (ChartLayout) targetView;
        // Passes this row's own name as the chart title, with the data cast to ChartBase; other
        // Symptom types throw ClassCastException.
        chartLayout.setData(getName(), (ChartBase) data);
    }
}
