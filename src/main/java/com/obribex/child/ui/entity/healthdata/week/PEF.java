/*
 * Bar-chart row for PEF values. It keeps the base range of 0 to 1000, and bindView hands its own
 * label and the row, cast to ChartBarBase, to ChartBarLayout.
 */
package com.obribex.child.ui.entity.healthdata.week;

import android.content.Context;
import android.view.View;

import com.obribex.child.ui.component.health.week.ChartBarLayout;
import com.obribex.child.ui.entity.healthdata.base.SymptomBase;

public class PEF extends ChartBarBase {
    @Override
    public String getName() {
        return "PEF值";
    }

    @Override
    public void bindView(Context context, View view, SymptomBase data) {
         // Views that are not a ChartBarLayout are left untouched instead of throwing.
         if (view instanceof ChartBarLayout) {
            ChartBarLayout chartBarLayout = (ChartBarLayout) view;
            chartBarLayout.setData(getName(), (ChartBarBase) data);
        }
    }

    @Override
    public int getIcon() {
        return 0;
    }

    @Override
    public float getMaxValue() {
        return 1000;
    }
}
