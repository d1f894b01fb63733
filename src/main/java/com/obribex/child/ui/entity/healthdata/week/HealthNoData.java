/*
 * Placeholder row for when there is no data. createView records the parent's height, and bindView
 * passes that height and the error type from setErrorType to HealthNoDataLayout.
 */
package com.obribex.child.ui.entity.healthdata.week;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.child.R;
import com.obribex.child.ui.entity.healthdata.base.SymptomBase;
import com.obribex.commons.widget.healthdata.HealthNoDataLayout;

public class HealthNoData extends SymptomBase {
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

    /**
     * Uses this instance's height and type, not those of the data argument.
     */
    @Override
    public void bindView(Context context, View view, SymptomBase data) {
        ((HealthNoDataLayout) view).setData(height, type);
    }

    public void setErrorType(int type) {
        this.type = type;
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup) {
        // bindView sees a height of 0 unless createView ran first on this instance; getHeight also
        // returns 0 if the parent has not been laid out yet.
        height = viewGroup.getHeight();
        View view = LayoutInflater.from(context).inflate(R.layout.health_no_data, viewGroup, false);
        return view;
    }
}
