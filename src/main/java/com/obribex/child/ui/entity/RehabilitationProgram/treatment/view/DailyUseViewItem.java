/*
 * Renders the container row for daily-use medication. bindView fills a nested RecyclerView whose
 * adapter receives a DailyUseItemViewItem built from the public medicineAdjustments list, and that
 * item nests the per-medicine dose rows in turn. bindView does not read its data argument.
 */
package com.obribex.child.ui.entity.RehabilitationProgram.treatment.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obribex.child.R;
import com.obribex.child.ui.entity.RehabilitationProgram.MedicationAdjustment;
import com.obribex.commons.adapter.EBRecyclerViewAdapter;
import com.obribex.commons.adapter.RecyclerViewItem;
import com.obribex.commons.common.adapter.ViewHolder;

import java.util.List;

public class DailyUseViewItem extends RecyclerViewItem {
    /**
     * Must be assigned before the adapter binds this row, because bindView passes it straight to
     * the DailyUseItemViewItem constructor.
     */
    public List<MedicationAdjustment> medicineAdjustments;

    @Override
    public int getLayout() {
        return R.layout.item_daily_use;
    }

    @Override
    public void bindView(Context context, View convertView, Object data, int position, boolean isSelected, RecyclerView.Adapter mAdapter) {
        RecyclerView recyclerView = (RecyclerView) ViewHolder.get(convertView,R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        EBRecyclerViewAdapter mAdapter1 = new EBRecyclerViewAdapter(context);
        recyclerView.setAdapter(mAdapter1);
        mAdapter1.dealData(new DailyUseItemViewItem(medicineAdjustments));
    }

    @Override
    public int getItemType() {
        return 2000;
    }
}
