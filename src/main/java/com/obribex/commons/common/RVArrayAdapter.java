/*
 * Abstract RecyclerView adapter over an ArrayList that subclasses complete by giving a layout per
 * view type, the item object for a position, and the binding of that item to a holder. Data enters
 * through notifyDataChanged, which replaces or appends and then redraws. onBindViewHolder tags
 * each row's root view with its position and item and makes this adapter its click listener.
 * onClick then records the selected position and hands the view and item to the registered
 * OnItemClickListener.
 */
package com.obribex.commons.common;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.commons.R;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.widget.zxshizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class RVArrayAdapter<T> extends RecyclerArrayAdapter<T,RVViewHolder>
        implements View.OnClickListener, IDataAdapter<ArrayList<?>> {

    /** 数据源 */
    protected ArrayList<T> mData =new ArrayList<>();

    /** 选中项 */
    protected int mSelectedItem = -1;

    /**
     * Context that onCreateViewHolder gets its LayoutInflater from, as given to the constructor.
     */
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private List<Integer> mLayoutResources = null;

    @Override
    public void notifyDataChanged(ArrayList<?> data, boolean isRefresh) {
        // A refresh clears the list first so the new data replaces it; otherwise the data is
        // appended after what is already held, as for a further page.
        if(isRefresh){
            mData.clear();
        }
        // Unchecked cast: elements are not checked here, so an element of the wrong type only
        // fails where it is later read as T.
        mData.addAll((ArrayList<T>)data);
        notifyDataSetChanged();
    }

    @Override
    public ArrayList<T> getData() {
        return mData;
    }

    @Override
    public boolean isEmpty() {
        return mData == null || mData.isEmpty();
    }

    public int getSelectedItem() {
        return mSelectedItem;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public RVArrayAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public RVViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemViewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params while
        // leaving attachment to the RecyclerView.
        View rootView = LayoutInflater.from(mContext).inflate(inflaterResource(itemViewType), viewGroup, false);
        RVViewHolder vh = new RVViewHolder(rootView);
        return vh;
    }

    @Override
    public void onBindViewHolder(RVViewHolder viewHolder, int position) {
        Object item = getItemObject(position);
        bindViewHolderToView(viewHolder, item, position);
        if(viewHolder.getItemView() != null){
            // The position goes under its own key and the item in the plain tag, so onClick can
            // read both back from the clicked view.
            viewHolder.getItemView().setTag(R.id.position_key,position);
            viewHolder.getItemView().setTag(item);
            viewHolder.getItemView().setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Reads the position stored at bind time; the unboxing cast relies on onBindViewHolder
        // having set this tag on every row it made clickable.
        mSelectedItem = (int)view.getTag(R.id.position_key);
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view,view.getTag());
        }
    }


    @LayoutRes
    protected abstract int inflaterResource(int itemViewType);

    protected abstract void bindViewHolderToView(RVViewHolder viewHolder, Object item, int position);

    protected abstract Object getItemObject(int position);

}
