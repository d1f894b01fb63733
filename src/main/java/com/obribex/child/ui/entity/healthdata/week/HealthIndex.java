/*
 * Line-chart row for the score series. Its chart maximum is 100 instead of the base 1000. bindView
 * hands ChartLayout this row's own label and the data row cast to ChartBase.
 */
package com.obribex.child.ui.entity.healthdata.week;

import android.content.Context;
import android.view.View;

import com.obribex.child.ui.component.health.week.ChartLayout;
import com.obribex.child.ui.entity.healthdata.base.SymptomBase;

public class HealthIndex extends ChartBase {
    @Override
    public String getName() {
        return "控制得分";
    }

    @Override
    public void bindView(Context context, View view, SymptomBase data) {
        ChartLayout chartLayout = (ChartLayout) view;
        chartLayout.setData(getName(), (ChartBase) data);
    }

    @Override
    public float getMaxValue() {
        return 100;
    }
}
