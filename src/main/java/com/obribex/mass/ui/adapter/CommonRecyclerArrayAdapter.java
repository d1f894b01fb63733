/*
 * Abstract base that takes care of view inflation, item click routing and remembering the last
 * clicked position for RecyclerView lists. Subclasses supply getLayoutId per view type, getItem
 * per position and bindItem for row contents, plus getItemCount, which RecyclerView.Adapter leaves
 * abstract. On bind, the row view is tagged with its position and item and given this adapter as
 * its click listener. onClick later reads those tags back to update selectedPosition and pass the
 * item to the listener.
 */
package com.obribex.mass.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.commons.common.RVViewHolder;
import com.obribex.commons.litener.OnItemClickListener;
import com.obribex.mass.R;

import java.util.List;

/**
 * 通用的
 */
public abstract class CommonRecyclerArrayAdapter<T> extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Stays -1 until the first row click, and setItems does not reset it.
     */
    protected int selectedPosition = -1;
    protected List<T> items;
    protected Context context;
    protected OnItemClickListener itemClickListener;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((RVViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRVViewHolder(parent, viewType);
    }

    public CommonRecyclerArrayAdapter(Context context) {
        this.context = context;
    }


    public CommonRecyclerArrayAdapter(List<T> items, Context context) {
        this.items = items;
        this.context = context;
    }

    protected abstract int getLayoutId(int type);


    public int getSelectedPosition() {
        return selectedPosition;
    }


    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;

    }

    /**
     * The id is the position itself, so the id changes when rows are inserted or removed above a
     * row.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    protected abstract T getItem(int position);

    public RVViewHolder createRVViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return new RVViewHolder(view);
    }

    /**
     * bindItem runs first and the tags are set afterwards. If a subclass sets the item view's
     * plain tag inside bindItem, it is overwritten here with the item.
     */
    public void bindViewHolder(RVViewHolder holder, int position) {
        T item = getItem(position);
        bindItem(holder, item, position);
        if (holder.getItemView() != null) {
            holder.getItemView().setTag(R.id.position_key, position);
            holder.getItemView().setTag(item);
            holder.getItemView().setOnClickListener(this);
        }

    }

    /**
     * item点击事件
     */
    @Override
    public void onClick(View v) {
        // Relies on the position tag set in bindViewHolder, so this listener belongs only on views
        // bound there.
        selectedPosition = (int) v.getTag(R.id.position_key);
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, v.getTag());
        }
    }


    /**
     * 集合和位置安全调用
     */
    protected <F> F getItemAt(List<F> list, int position) {
        // Returns null for a null list or an index outside the list. For example, with size 3,
        // positions -1 and 3 both give null.
        return list == null || position < 0 || position >= list.size() ? null : list.get(position);
    }

    /**
     * Returns value unchanged, so a null input still comes back as null.
     */
    protected <F> F nonNullValue(F value) {
        return coalesce(value, null);
    }

    /**
     * Returns nullValue only when value is null.
     */
    protected <F> F coalesce(F value, F nullValue) {
        return value != null ? value : nullValue;
    }

    protected abstract void bindItem(RVViewHolder holder, T item, int position);


}
