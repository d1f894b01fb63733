/*
 * Provides a generic RecyclerView adapter over a List<T>. Subclasses supply the layout for each
 * view type, the object at each position and the binding code. onCreateViewHolder inflates through
 * inflaterResource. onBindViewHolder binds, then tags the item view with its position and object,
 * and sets the adapter itself as the click listener; onClick records the selection and forwards
 * the tagged object. As an IDataAdapter, notifyDataChanged appends or replaces page data and,
 * after a replace, scrolls back to the top.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.child.R;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.widget.zxshizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonRecyclerArrayAdapter<T> extends  RecyclerView.Adapter<RVViewHolder> implements View.OnClickListener,IDataAdapter<List<T>> {

    /**
     * These are the view-type constants for subclasses. In this class only RV_EMPTY_TYPE is
     * checked, in onCreateViewHolder.
     */
    protected final int RV_EMPTY_TYPE = -2049;
    protected final int RV_FOOTER_TYPE = -2050;
    protected final int RV_HEADER_TYPE = -2051;
    protected final int RV_NORMAL_TYPE = -2052;
    protected final int RV_LOADING_TYPE = -2053;
    protected Context mContext;
    /**
     * Can be null after the list constructor or setObject. getItemCount and isEmpty handle that,
     * but notifyDataChanged calls it directly and so needs a non-null list.
     */
    protected List<T> mObject;
    protected RecyclerView mRecyclerView;

    /**
     * -1 means nothing is selected. onClick and setmSelectedItem change it, and no redraw is
     * triggered.
     */
    protected int mSelectedItem;
    protected OnItemClickListener mOnItemClickListener;

    /**
     * The empty list is replaced at once by the argument, so passing null leaves mObject null.
     */
    public CommonRecyclerArrayAdapter(List<T> list, Context context) {
        mObject = new ArrayList<T>(0);
        mSelectedItem = -1;
        mObject = list;
        mContext = context;
    }

    /**
     * Starts with an empty mutable list, so notifyDataChanged can add pages to it straight away.
     */
    public CommonRecyclerArrayAdapter(Context context) {
        mObject = new ArrayList<T>(0);
        mSelectedItem = -1;
        mContext = context;
    }

    public void setmSelectedItem(int selectedItem) {
        this.mSelectedItem = selectedItem;
    }

    public int getSelectedItem() {
        return mSelectedItem;
    }

    public List<T> getObject() {
        return mObject;
    }

    /**
     * Stores the caller's list reference itself and refreshes every row.
     */
    public void setObject(List<T> object) {
        mObject = object;
        notifyDataSetChanged();
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Each item's id is simply its position.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public RVViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RVViewHolder holder;
        View view;
        // A view inflated with a null parent loses its root layout params. The empty view is
        // therefore given MATCH_PARENT on both axes so that it fills the RecyclerView. Other types
        // are inflated against the parent without attaching, so their XML params apply.
        if (viewType == RV_EMPTY_TYPE) {
            view = LayoutInflater.from(parent.getContext()).inflate(inflaterResource(viewType), null, false);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            holder = new RVViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(inflaterResource(viewType), parent, false);
            holder = new RVViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RVViewHolder holder, int position) {
        // The subclass binds first and the tags are written afterwards, so any object tag the
        // subclass puts on the item view is overwritten here.
        T object = getItemObject(position);
        bindViewHolderToView(holder, object, position);
        if (holder.getItemView() != null) {
            holder.getItemView().setTag(R.id.position_key, position);
            holder.getItemView().setTag(object);
            // The listener is attached only if one is registered at bind time. Rows bound before
            // setOnItemClickListener stay unclickable until they are bound again.
            if (mOnItemClickListener != null) {
                holder.getItemView().setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Reads the position stored at bind time, then passes the bound object from the plain tag.
        mSelectedItem = (int) v.getTag(R.id.position_key);
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, v.getTag());
        }
    }


    protected abstract void bindViewHolderToView(RVViewHolder holder, T object, int position);

    protected abstract int inflaterResource(int viewType);

    /**
     * Its result is passed to bindViewHolderToView and stored as the item view's tag.
     */
    protected abstract T getItemObject(int position);


    /**
     * Bounds-checked lookup that returns null for a null list or an index outside 0..size-1; for a
     * list of size 3, index 3 gives null.
     */
    protected <F> F checkObject(List<F> list, int position) {
        if (list != null) {
            if (position >= 0 && position < list.size()) {
                return list.get(position);
            }
        }
        return null;
    }

    protected <F> F checkObject(F object) {
        return checkObject(object, null);
    }

    /**
     * Returns the fallback only when the object is null.
     */
    protected <F> F checkObject(F object, F def) {
        if (object != null) {
            return object;
        }
        return def;
    }

    @Override
    public int getItemCount() {
        return mObject != null ? mObject.size() : 0;
    }

    /**
     * Without clearing, the new page is appended after the existing rows. With clearing, the list
     * is emptied first and the view scrolls to position 0 if a RecyclerView was set. addAll throws
     * on a null data list.
     */
    @Override
    public void notifyDataChanged(List<T> data, boolean isClearOldData) {
        if (isClearOldData) {
            mObject.clear();
        }
        mObject.addAll(data);
        notifyDataSetChanged();
        if (isClearOldData && mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public List<T> getData() {
        return mObject;
    }

    @Override
    public boolean isEmpty() {
        return mObject == null || mObject.isEmpty();
    }
}
