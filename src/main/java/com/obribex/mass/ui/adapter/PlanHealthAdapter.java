/*
 * Plugs into the shared RecyclerArrayAdapter base through its createNormal and bindNormal hooks,
 * inflating item_plan_health rows that show no bound data. Every row, whatever its position, opens
 * PlanHealthDetailsActivity with no extras when tapped. The constructor fills the context and
 * inflater fields from the base class before any row is created.
 */
package com.obribex.mass.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.mass.R;
import com.obribex.mass.ui.activity.PlanHealthDetailsActivity;

public class PlanHealthAdapter extends RecyclerArrayAdapter{

    @Override
    public void bindNormal(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because createNormal always returns this adapter's ViewHolder type.
        bindViewHolder((ViewHolder)viewHolder,position);

    }

    @Override
    public RecyclerView.ViewHolder createNormal(ViewGroup viewGroup) {
        return createViewHolder(viewGroup);
    }

    public PlanHealthAdapter(Context context){
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public ViewHolder createViewHolder(ViewGroup parent) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params without adding it to the parent.
        return new ViewHolder( mInflater.inflate(R.layout.item_plan_health, parent, false));
    }

    /**
     * Every row gets the same listener; no position or item data goes into the intent.
     */
    public void bindViewHolder(ViewHolder viewHolder, int property) {
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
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
