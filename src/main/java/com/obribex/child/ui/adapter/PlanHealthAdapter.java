/*
 * Lists PlanRecovery items as rows inflated from item_plan_health, overriding the createNormal and
 * bindNormal hooks of RecyclerArrayAdapter. Each row only gets a click handler that opens
 * PlanHealthDetailsActivity; no item data is bound to the row or passed to the activity.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.child.R;
import com.obribex.child.ui.activity.PlanHealthDetailsActivity;
import com.obribex.child.ui.entity.PlanRecovery;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;

public class PlanHealthAdapter extends RecyclerArrayAdapter<PlanRecovery, PlanHealthAdapter.ViewHolder> {

    /**
     * Fills the context and inflater fields inherited from the base class, which createNormal and
     * the click handler use.
     */
    public PlanHealthAdapter(Context pContext) {
        context = pContext;
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public ViewHolder createNormal(ViewGroup parent) {
        // Inflating against the parent without attaching gives the row the RecyclerView's layout
        // params.
        return new ViewHolder(mInflater.inflate(R.layout.item_plan_health, parent, false));
    }

    @Override
    public void bindNormal(final ViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, PlanHealthDetailsActivity.class);
                context.startActivity(intent);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
