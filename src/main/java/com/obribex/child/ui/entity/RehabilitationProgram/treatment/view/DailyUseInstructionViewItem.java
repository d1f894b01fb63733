/*
 * Renders the innermost rows of the daily-use medicine list. Each MedicineBean in the list given
 * at construction becomes one item_daily_use_list_item_item row showing its dosage and intake
 * time. DailyUseItemViewItem creates this type from the medicine list of one MedicationAdjustment.
 */
package com.obribex.child.ui.entity.RehabilitationProgram.treatment.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.commons.adapter.RecyclerViewItem;
import com.obribex.commons.common.adapter.ViewHolder;
import com.obribex.commons.entity.MedicineBean;

import java.util.List;

public class DailyUseInstructionViewItem extends RecyclerViewItem<MedicineBean> {

    /**
     * Both fields are reassigned on every bind, so they only refer to the row being bound at that
     * moment.
     */
    TextView tvDosage;
    TextView tvTime;

    public DailyUseInstructionViewItem(List<MedicineBean> myDatas) {
        super(myDatas);
    }

    @Override
    public int getLayout() {
        return R.layout.item_daily_use_list_item_item;
    }

    @Override
    public void bindView(Context context, View convertView, MedicineBean data, int position, boolean isSelected, RecyclerView.Adapter mAdapter) {
        tvDosage = (TextView) ViewHolder.get(convertView, R.id.tv_dosage);
        tvDosage.setText(data.medicineNum + data.medicineUnit);
        tvTime = (TextView) ViewHolder.get(convertView, R.id.tv_time);
        tvTime.setText(data.medicineTokenTime);
    }

    @Override
    public int getItemType() {
        return 1000;
    }
}
