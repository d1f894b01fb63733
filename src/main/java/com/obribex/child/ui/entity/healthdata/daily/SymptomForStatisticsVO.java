/*
 * Statistics card under the 症状记录 (symptom record) header that lists symptom counts as small labels
 * in a MyViewGroup. The type field picks the title, and symptomNumForStatisticsList supplies one
 * label per entry. createView and createItemView share a single inflater created on first use and
 * kept in mInflater.
 */
package com.obribex.child.ui.entity.healthdata.daily;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.entity.healthdata.SymptomNumForStatisticsVO;
import com.obribex.child.ui.entity.healthdata.base.SymptomBase;
import com.obribex.commons.common.adapter.ViewHolder;
import com.obribex.commons.widget.MyViewGroup;

import java.util.List;

public class SymptomForStatisticsVO extends SymptomBase {
    /**
     * Only 1 (weekly symptom counts) and 2 (handling method) have titles, and any other value
     * makes getName return null.
     */
    public int                       type;//1=一周的症状次数;2=处置方式
    public List<SymptomNumForStatisticsVO> symptomNumForStatisticsList;

    LayoutInflater mInflater;

    @Override
    public String getName() {
        String name = null;
        switch (type) {
            case 1:
                name = "一周的症状次数";
                break;
            case 2:
                name = "处置方式";
                break;
        }
        return name;
    }

    @Override
    public String getHeaderName() {
        return "症状记录";
    }

    @Override
    public int getHeaderId() {
        return 0;
    }

    @Override
    public int getIcon() {
        return 0;
    }

    @Override
    public void bindView(Context context, View content, SymptomBase base) {
        TextView tv_name = (TextView) ViewHolder.get(content, R.id.tv_name);
        MyViewGroup viewGroup = (MyViewGroup) ViewHolder.get(content, R.id.view_group);
        // Clears the labels from an earlier bind so that a reused view does not collect
        // duplicates.
        viewGroup.removeAllViews();
        tv_name.setText(getName());
        // The list must be non-null before binding. Each entry becomes one label made of the name,
        // a space, the count and the 次 (times) suffix, for example "cough 3次".
        for (SymptomNumForStatisticsVO child : symptomNumForStatisticsList) {
            viewGroup.addView(createItemView(context, child.symptomName + " " + child.symptomNum + "次"));
        }
    }

    private View createItemView(Context context, String name) {
        // Inflated with no parent, so the view is added to the group by the caller afterwards.
        View view = getInflater(context).inflate(R.layout.item_base_record_inducing_factor_layout2, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_name);
        textView.setText(name);
        return view;
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup) {
        return getInflater(context).inflate(R.layout.item_health_week_symptom, viewGroup, false);
    }

    private LayoutInflater getInflater(Context context) {
        // The inflater built from the first context is reused on later calls, even when a
        // different context is passed.
        if (mInflater == null) {
            mInflater = LayoutInflater.from(context);
        }
        return mInflater;
    }
}
