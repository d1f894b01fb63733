/*
 * Chart entry titled "医本指数" with a maximum value of 100. It binds by handing its name and the item
 * to a ChartLayout, and it does not override createView.
 */
package com.obribex.child.ui.entity.healthdata.chart;

import android.content.Context;
import android.view.View;

import com.obribex.child.ui.component.health.week.ChartLayout;
import com.obribex.child.ui.entity.healthdata.base.SymptomBase;
import com.obribex.child.ui.entity.healthdata.week.ChartBase;

public class YbIndexVO extends ChartBase {

    @Override
    public String getName() {
        return "医本指数";
    }

    @Override
    public float getMaxValue() {
        return 100f;
    }
    @Override
    public void bindView(Context context, View view, SymptomBase healthData) {
        ((ChartLayout)view).setData(getName(),(ChartBase)healthData);

    }
}
