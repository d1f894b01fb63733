/*
 * Shows a list of BaseHealthData items, where each item builds and binds its own row view.
 * getItemViewType returns the position, so createItemViewHolder can treat the view type as a
 * position to fetch the item. Because RecyclerView pools holders by view type, a row's holder is
 * only reused at that same position. A value change reported by a row's view is written back into
 * its item, and that row is rebound.
 */
package com.obribex.mass.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.mass.ui.entity.healthdata.base.BaseHealthData;

public class HealthDataManagerAdapter extends RecyclerArrayAdapter {

    boolean editable = false;

    public HealthDataManagerAdapter(Context context, boolean editable) {
        this.context = context;
        this.editable = editable;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((HealthDataManagerAdapter.ViewHolder) holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // A unique type per position; createItemViewHolder relies on this to look up the item.
        return position;
    }

    public void bindItem(HealthDataManagerAdapter.ViewHolder holder, final int position) {
        final BaseHealthData healthData = (BaseHealthData) getItem(position);
        // The position is captured at bind time; the listener stores the new value in the item and
        // refreshes only that row.
        healthData.bindView(context, holder.itemView, healthData, editable, new ItemChangedListener() {
            @Override
            public void onValueChanged(String newVaule) {
                healthData.setValue(newVaule);
                notifyItemChanged(position);
            }
        });
    }

    public HealthDataManagerAdapter.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        BaseHealthData healthData = (BaseHealthData) getItem(viewType);
        ViewHolder holder = new ViewHolder(healthData.createView(context, parent));
        // In read-only mode, only the holder for position 0 stays recyclable.
        if (!editable) {
            holder.setIsRecyclable(viewType == 0);
        }
        return holder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface ItemChangedListener{
        void onValueChanged(String newVaule);
    }
}
