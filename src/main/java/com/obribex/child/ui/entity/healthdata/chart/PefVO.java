/*
 * Chart entry titled "PEF值" that inflates item_chart_pef_layout and binds its name and the item
 * into a ChartPEFLayout. It also carries an estimated PEF and lower and upper threshold integers.
 */
package com.obribex.child.ui.entity.healthdata.chart;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.child.R;
import com.obribex.child.ui.component.health.week.ChartPEFLayout;
import com.obribex.child.ui.entity.healthdata.base.SymptomBase;
import com.obribex.child.ui.entity.healthdata.week.ChartBase;

public class PefVO extends ChartBase {

    @Override
    public String getName() {
        return "PEF值";
    }

    @Override
    public boolean isSelected(String num) {
        // A non-empty num is parsed as a double and counts as selected at 20 or above, so "25.5"
        // gives true and "19" false; empty or null gives false, and non-numeric text throws
        // NumberFormatException.
        if(!TextUtils.isEmpty(num)){
            Double d=Double.valueOf(num);
            if(d>=20)
                return true;
        }
        return false;
    }


    @Override
    public void bindView(Context context, View view, SymptomBase healthData) {
            ((ChartPEFLayout)view).setData(getName(),(PefVO)healthData);
    }

    public int estimatePEF;
    public int pefLowerThreshold;
    public int pefUpperThreshold;

    @Override
    public View createView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_chart_pef_layout,parent,false);
    }
}
