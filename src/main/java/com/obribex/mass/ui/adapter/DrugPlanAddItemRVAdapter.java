/*
 * Shows a growing list of identical drug plan input rows, where only the number of entries
 * matters. Each add appends a placeholder string, and each delete removes one entry by position.
 */
package com.obribex.mass.ui.adapter;

import android.content.Context;
import android.view.View;

import com.obribex.commons.common.CommonRecyclerViewAdapter;
import com.obribex.commons.common.RVViewHolder;
import com.obribex.mass.R;

import java.util.ArrayList;
import java.util.List;

public class DrugPlanAddItemRVAdapter extends CommonRecyclerViewAdapter<String> {

    private List<String> items;

    public DrugPlanAddItemRVAdapter(Context mContext) {
        super(mContext);
        items = new ArrayList<>();
    }

    @Override
    protected int inflaterResource(int position) {
        return R.layout.item_drug_plan_add_layout;
    }

    @Override
    protected void bindViewHolderToView(RVViewHolder holder, int position) {
        // The row's position is stored as the delete icon's tag so the shared listener can report
        // which row was tapped.
        holder.getView(R.id.delete_iv).setTag(position);
        holder.setOnClickListener(R.id.delete_iv, deleteClickListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (null != mOnItemClickListener) {
                mOnItemClickListener.onItemClick(v, v.getTag());
            }
        }
    };

    public void addItem() {
        items.add("100");
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // Positions at or past the end are ignored. After a removal the full refresh rebinds every
        // row, so each delete icon's tag matches its new position.
        if (items != null && items.size() > position) {
            items.remove(position);
            notifyDataSetChanged();
        }
    }
}
