/*
 * Lists a growing set of add-rows, each with a delete icon that reports its row position to the
 * item click listener. The row count comes from the adapter's own mStrings list. addItem and
 * deleteItem change that list and rebind all rows.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.view.View;

import com.obribex.child.R;
import com.obribex.commons.common.adapter.CommonRecyclerViewAdapter;
import com.obribex.commons.common.adapter.RVViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DrugPlanAddItemRVAdapter extends CommonRecyclerViewAdapter<String> {

    private List<String> mStrings = new ArrayList<>();

    public DrugPlanAddItemRVAdapter(Context context) {
        super(context);

    }

    @Override
    protected int inflaterResource(int viewType) {
        return R.layout.item_drug_plan_add_layout;
    }

    @Override
    protected void bindViewHolderToView(RVViewHolder holder, int position) {

        // The position is stored as the icon's tag so the one shared listener can tell rows apart.
        // It reaches onItemClick as a boxed Integer.
        holder.getView(R.id.delete_iv).setTag(position);
        holder.setOnClickListener(R.id.delete_iv, mOnClickListener);

    }

    @Override
    public int getItemCount() {
        return mStrings.size();
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, view.getTag());
            }
        }
    };

    public void addItem() {
        mStrings.add("100");
        notifyDataSetChanged();
    }

    public void deleteItem(int position){
        // Positions at or above the size are ignored. notifyDataSetChanged rebinds every row, so
        // each remaining icon's tag moves to its new position.
        if (mStrings!=null&&mStrings.size()>position){
            mStrings.remove(position);
            notifyDataSetChanged();
        }
    }

}
