/*
 * Renders one AbnormalDrug per item_other_drugs_list_item_item row, in one of two modes fixed at
 * construction. In the default mode, the instruction and the medicine name fill separate text
 * views. In the before-exercise mode, the dosage view is hidden and the instruction is shown in
 * the name view instead.
 */
package com.obribex.child.ui.entity.RehabilitationProgram.treatment.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.entity.RehabilitationProgram.AbnormalDrug;
import com.obribex.commons.adapter.RecyclerViewItem;
import com.obribex.commons.common.adapter.ViewHolder;

import java.util.List;

public class OtherDrugsItemViewItem extends RecyclerViewItem<AbnormalDrug> {

    TextView tvDosage;
    TextView tvName;
    /**
     * Defaults to false, so the one-argument constructor always gives the name-plus-instruction
     * layout; only the two-argument constructor can switch modes.
     */
    private boolean isBeforeMuchExerciseMedicines = false;

    public OtherDrugsItemViewItem(List<AbnormalDrug> myDatas) {
        super(myDatas);
    }

    public OtherDrugsItemViewItem(List<AbnormalDrug> myDatas,boolean isBeforeMuchExerciseMedicines) {
        super(myDatas);
        this.isBeforeMuchExerciseMedicines = isBeforeMuchExerciseMedicines;
    }

    @Override
    public int getLayout() {
        return R.layout.item_other_drugs_list_item_item;
    }

    @Override
    public void bindView(Context context, View convertView, AbnormalDrug data, int position, boolean isSelected, RecyclerView.Adapter mAdapter) {

        tvDosage = (TextView) ViewHolder.get(convertView, R.id.tv_dosage);
        tvName = (TextView) ViewHolder.get(convertView, R.id.tv_name);

        // Setting GONE removes the dosage view from the layout, so the instruction alone fills the
        // row.
        if(isBeforeMuchExerciseMedicines){
            tvDosage.setVisibility(View.GONE);
            tvName.setText(data.instruction);
        }else {
            tvDosage.setText(data.instruction);
            tvName.setText(data.medicineName);
        }

    }

    @Override
    public int getItemType() {
        return 1000;
    }
}
