/*
 * Shows a "medicines" heading above a nested vertical list of drug names, or hides both when there
 * are no drugs. The drug list comes from the constructor, and bindView ignores its data argument.
 * Each bind builds a fresh inner adapter and feeds it an anonymous item that binds each
 * AbnormalDrug.
 */
package com.obribex.child.rv;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.entity.RehabilitationProgram.AbnormalDrug;
import com.obribex.commons.adapter.EBRecyclerViewAdapter;
import com.obribex.commons.adapter.RecyclerViewItem;
import com.obribex.commons.common.adapter.ViewHolder;

import java.util.List;

public class BeforeSymptomMedicinesViewItem extends RecyclerViewItem {
    List<AbnormalDrug> beforeSymptomMedicines;


    public BeforeSymptomMedicinesViewItem(List<AbnormalDrug> beforeSymptomMedicines) {
        this.beforeSymptomMedicines = beforeSymptomMedicines;
    }

    @Override
    public int getLayout() {
        return R.layout.rv_before_symptom_medicines;
    }

    @Override
    public void bindView(Context mContext, View itemView, Object data, int position, boolean isSelected, RecyclerView.Adapter adapter) {
        TextView tvMedicines = (TextView) ViewHolder.get(itemView, R.id.tv_medicines);
        RecyclerView recyclerView = (RecyclerView) ViewHolder.get(itemView, R.id.recyclerView);

        // A null list and an empty list take the same path: the heading and the list are both set
        // to GONE, so the row takes no space.
        if (beforeSymptomMedicines != null && !beforeSymptomMedicines.isEmpty()) {
            tvMedicines.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);

            RecyclerView recyclerView1 = (RecyclerView) ViewHolder.get(itemView, R.id.recyclerView);
            // A new layout manager and adapter are set on every bind, so no inner state carries
            // over when this view is rebound for another item.
            recyclerView1.setLayoutManager(new LinearLayoutManager(mContext));
            EBRecyclerViewAdapter recyclerViewAdapter = new EBRecyclerViewAdapter(mContext);
            recyclerView1.setAdapter(recyclerViewAdapter);
            // Each AbnormalDrug becomes one inner row that shows only its medicineName. With two
            // drugs, the inner list shows two names.
            recyclerViewAdapter.dealData(new RecyclerViewItem<AbnormalDrug>(beforeSymptomMedicines) {
                @Override
                public int getLayout() {
                    return R.layout.item_abnormal_drug;
                }

                @Override
                public void bindView(Context mContext, View itemView, AbnormalDrug mAbnormalDrug, int position, boolean isSelected, RecyclerView.Adapter adapter) {
                    TextView tv_name = (TextView) ViewHolder.get(itemView, R.id.tv_name);
                    tv_name.setText(mAbnormalDrug.medicineName);
                }

                @Override
                public int getItemType() {
                    return 1000;
                }
            });
        }else{
            tvMedicines.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemType() {
        return 2003;
    }
}
