/*
 * Lists health data items whose own objects build and fill their row views, in a read-only or edit
 * mode fixed when the adapter is constructed. onCreateViewHolder asks the item at the given
 * position to create its view, and onBindViewHolder asks the same item to bind that view, passing
 * a listener. When an item reports a new value, the adapter stores it on the item and rebinds that
 * row.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.child.ui.entity.healthdata.base.BaseHealthData;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;

/**
 * 健康数据管理Adapter
 */
public class HealthDataManagerAdapter extends RecyclerArrayAdapter<BaseHealthData, HealthDataManagerAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    boolean isEditState = false;

    public HealthDataManagerAdapter(Context context,boolean isEditState) {
        super();
        // context and mInflater are not declared here; they come from RecyclerArrayAdapter and are
        // set in this constructor.
        this.context = context;
        this.isEditState = isEditState;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final BaseHealthData item = getItem(position);
        item.bindView(context, holder.itemView, item, isEditState, new HealthDataManagerAdapter.ItemChangedListener() {
            @Override
            public void ItemChanged(String value) {
                item.setValue(value);
                // Rebinding calls bindView again, so the row shows the value just stored.
                notifyItemChanged(position);
            }
        });
    }

    // Each position is its own view type, so viewType is the item's position.
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(getItem(viewType).createView(context, parent));
        if (!isEditState) {
            // Outside edit mode only the row at position 0 may be recycled; for example, viewType
            // 3 gives setIsRecyclable(false), so that row's view is kept rather than reused. In
            // edit mode recycling stays at its default.
            holder.setIsRecyclable(viewType == 0);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public interface ItemChangedListener {
        void ItemChanged(String value);
    }
}
