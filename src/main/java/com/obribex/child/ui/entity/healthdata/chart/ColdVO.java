/*
 * Chart entry titled "有无感染" that inflates item_health_tablelayout and binds by passing the given
 * item and its own getDataList() to a HealthTableLayout. A cell value counts as selected only when
 * it equals "有" exactly.
 */
package com.obribex.child.ui.entity.healthdata.chart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.child.R;
import com.obribex.child.ui.component.health.week.HealthTableLayout;
import com.obribex.child.ui.entity.healthdata.base.SymptomBase;
import com.obribex.child.ui.entity.healthdata.week.ChartBase;

public class ColdVO extends ChartBase {

    @Override
    public void bindView(Context context, View view, SymptomBase healthData) {
        ((HealthTableLayout)view).setData((ChartBase)healthData,getDataList());

    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_health_tablelayout,parent,false);
    }

    @Override
    public boolean isSelected(String num) {
        return num.equals("有");
    }

    @Override
    public String getName() {
        return "有无感染";
    }
}
