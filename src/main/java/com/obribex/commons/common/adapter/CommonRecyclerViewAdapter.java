/*
 * Base adapter whose data is a single object of type T. A List gives one row per element, and any
 * other object gets its row count from getSparseItemCount. Subclasses pick the layout for each
 * view type in inflaterResource and fill rows in bindViewHolderToView. The base then tags each row
 * with its position and routes clicks through onClick, which records mSelectedItem before
 * notifying the listener.
 */
package com.obribex.commons.common.adapter;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.commons.R;
import com.obribex.commons.listener.OnItemClickListener;

import java.util.List;

public abstract class CommonRecyclerViewAdapter<T> extends RecyclerView.Adapter<RVViewHolder> implements View.OnClickListener {
    /**
     * Header, normal and footer use 0, 1 and 2. The title and content types are distinct powers of
     * two from 0x10 up, so none of them collides with those three or with the empty type -1.
     */
    protected static final int ITEM_VIEW_HEADER_TYPE = 0;
    protected static final int ITEM_VIEW_NORMAL_TYPE = 1;
    protected static final int ITEM_VIEW_FOOTER_TYPE = 2;
    protected static final int ITEM_VIEW_TITLE_0 = 0x0010;
    protected static final int ITEM_VIEW_TITLE_1 = 0x0020;
    protected static final int ITEM_VIEW_TITLE_2 = 0x0040;
    protected static final int ITEM_VIEW_TITLE_3 = 0x0080;
    protected static final int ITEM_VIEW_TITLE_4 = 0x0100;
    protected static final int ITEM_VIEW_CONTENT_0 = 0x1000;
    protected static final int ITEM_VIEW_CONTENT_1 = 0x2000;
    protected static final int ITEM_VIEW_CONTENT_2 = 0x4000;
    protected static final int ITEM_VIEW_CONTENT_3 = 0x8000;
    protected static final int ITEM_VIEW_CONTENT_4 = 0x10000;
    protected static final int ITEM_VIEW_EMPTY_TYPE = -1;
    protected boolean mHasEmptyView;
    /**
     * Set by subclasses whose rows start with a header row or end with a footer row.
     */
    protected boolean mHasHeaderView;
    protected boolean mHasFooterView;
    protected Context mContext;
    /**
     * Stays -1 until a row is first clicked.
     */
    protected int mSelectedItem = -1;
    protected OnItemClickListener mOnItemClickListener;
    protected T mObject;
    @DrawableRes
    private int mEmptyDrawableRes = -1;

    public int getSelectedItem() {
        return mSelectedItem;
    }

    public void setEmptyDrawableRes(int emptyDrawableRes) {
        mEmptyDrawableRes = emptyDrawableRes;
    }

    public CommonRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public CommonRecyclerViewAdapter(T object, Context context) {
        this.mObject = object;
        this.mContext = context;
    }

    public T getObject() {
        return mObject;
    }

    /**
     * A null object gives 0 rows and a List of 3 gives 3. Any other object defers to
     * getSparseItemCount.
     */
    public int getItemCount() {
        if (mObject == null) {
            return 0;
        } else {
            if (mObject instanceof List) {
                return ((List) mObject).size();
            } else {
                return getSparseItemCount();
            }
        }
    }

    /**
     * Returns 0 by default, so non-list data shows no rows unless a subclass overrides this.
     */
    protected int getSparseItemCount() {
        return 0;
    }

    /**
     * Replacing the object redraws every row.
     */
    public void setObject(T object) {
        this.mObject = object;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * The id equals the position, so an id follows a position rather than an item.
     */
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RVViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(inflaterResource(viewType), viewGroup, false);
        return new RVViewHolder(itemView);
    }


    /**
     * The subclass binds first and can set its own plain tag. The position goes under a separate
     * key so both tags coexist, and it is the position at bind time.
     */
    @Override
    public void onBindViewHolder(RVViewHolder viewHolder, int i) {
        bindViewHolderToView(viewHolder, i);
        if (viewHolder.getItemView() != null) {
            viewHolder.getItemView().setTag(R.id.position_key, i);
            viewHolder.getItemView().setOnClickListener(this);
        }
    }

    protected abstract void bindViewHolderToView(RVViewHolder viewHolder, int i);

    protected abstract int inflaterResource(int i);

    /**
     * Selection is read from the position key, while the listener receives the plain tag, which is
     * whatever the subclass stored and not the position.
     */
    public void onClick(View v) {
        mSelectedItem = (int) v.getTag(R.id.position_key);
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, v.getTag());
        }
    }


    /**
     * Gives null for a null list or an out-of-range position. For example, a list of 3 at position
     * 3 gives null.
     */
    protected <F> F checkObject(List<F> f, int position) {
        if (f == null || position < 0 || position >= f.size()) {
            return null;
        }
        return f.get(position);
    }

    /**
     * Uses a null fallback, so this returns f unchanged.
     */
    protected <F> F checkObject(F f) {
        return checkObject(f, null);
    }

    /**
     * Returns f when it is non-null, otherwise the fallback f2.
     */
    protected <F> F checkObject(F f, F f2) {
        if (f != null) {
            return f;
        } else {
            return f2;
        }
    }
}
