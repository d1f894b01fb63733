/*
 * Bar-chart entry titled "PEF值" with a maximum value of 1000 and icon 0. It binds its name and the
 * item into a ChartBarLayout.
 */
package com.obribex.child.ui.entity.healthdata.chart;

import android.content.Context;
import android.view.View;

import com.obribex.child.ui.component.health.week.ChartBarLayout;
import com.obribex.child.ui.entity.healthdata.base.SymptomBase;
import com.obribex.child.ui.entity.healthdata.week.ChartBarBase;

public class PEF  extends ChartBarBase {

    @Override
    public String getName() {
        return "PEF值";
    }

    @Override
    public float getMaxValue() {
        return 1000f;
    }


    @Override
    public void bindView(Context context, View view, SymptomBase healthData) {
        // Any other view type is left untouched instead of throwing a ClassCastException.
        if(view instanceof ChartBarLayout){
            ((ChartBarLayout)view).setData(getName(),(ChartBarBase)healthData);
        }

    }

    @Override
    public int getIcon() {
        return 0;
    }
}
