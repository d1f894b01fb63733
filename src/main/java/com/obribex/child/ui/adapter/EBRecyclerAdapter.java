/*
 * Generic RecyclerView adapter that keeps a list of items and an optional header view. It
 * delegates row creation and binding to a RecyclerAdapterMethods instance, which must be set with
 * implementRecyclerAdapterMethods before the list is laid out. When a header is set, adapter
 * position 0 is the header, and counts, binding and insert or remove notifications all shift items
 * by one. getItem still takes item indexes.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obribex.commons.widget.iter.OnItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public class EBRecyclerAdapter<M, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private OnItemClickListener mOnItemClickListener;
    private OnClickEvent mOnClickEvent;
    Context context;

    /**
     * Null until setHeader. Its presence alone switches on the one-position offset for counts,
     * binding and notifications.
     */
    RelativeLayout mHeader;
    private RecyclerView mRecyclerView;

    public void setOnItemClickLitener(OnItemClickListener onItemClickLitener) {
        mOnItemClickListener = onItemClickLitener;
    }


    public static class VIEW_TYPES {
        public static final int NORMAL = 1;
        public static final int HEADER = 2;
        public static final int FIRST_VIEW = 3;
    }

    public EBRecyclerAdapter(Context mContext) {
        context = mContext;
    }

    /**
     * Wraps the view in a RelativeLayout that it fills. Nothing is notified here, so a header
     * added after data is shown needs a notify call from the caller.
     */
    public void setHeader(View view, RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mHeader = new RelativeLayout(context);
        mHeader.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mHeader.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }


    private ArrayList<M> items = new ArrayList<M>();


    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (mRecyclerAdapterMethods == null) throw new NullPointerException("You must call implementRecyclerAdapterMethods");

        // With a header, position 0 is the header and is not passed to the delegate, and adapter
        // position p binds item p-1, so position 3 binds item 2.
        if (position != 0 && (mHeader != null))
            mRecyclerAdapterMethods.onBindViewHolder(holder, position - 1, mOnItemClickListener);
        else if (mHeader == null)
            mRecyclerAdapterMethods.onBindViewHolder(holder, position, mOnItemClickListener);
    }

    @Override
    public VH onCreateViewHolder(final ViewGroup parent, int viewType) {
        if (mRecyclerAdapterMethods == null) throw new NullPointerException("You must call implementRecyclerAdapterMethods");
        else if (viewType == VIEW_TYPES.HEADER && (mHeader != null)) {
            ViewHolder viewHolder = new ViewHolder(mHeader);
            return (VH) viewHolder;
        }else {
            return mRecyclerAdapterMethods.onCreateViewHolder(parent, viewType);
        }
    }
    public boolean hasHeader() {
        return (mHeader != null);
    }

    public void setOnClickEvent(OnClickEvent onClickEvent) {
        this.mOnClickEvent = onClickEvent;
    }


    private class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }


    @Override
    public int getItemViewType(int position) {

        // The view type depends only on position, not on whether a header exists. Without a
        // header, item 0 is created with HEADER and item 1 with FIRST_VIEW, so the delegate must
        // handle all three values. With a header, position 1 is the first real item.
        if (mRecyclerAdapterMethods == null) throw new NullPointerException("You must call implementRecyclerAdapterMethods");
        else if (position == 1)
            return VIEW_TYPES.FIRST_VIEW;
        else if (position == 0)
            return VIEW_TYPES.HEADER;


        return VIEW_TYPES.NORMAL;
    }

    private RecyclerAdapterMethods<VH> mRecyclerAdapterMethods;

    /**
     * Binding, view creation and type lookup throw NullPointerException until this is called.
     */
    public void implementRecyclerAdapterMethods(RecyclerAdapterMethods recyclerAdapterMethods) {
        mRecyclerAdapterMethods = recyclerAdapterMethods;
    }

    public interface RecyclerAdapterMethods<VH> {
        void onBindViewHolder(VH mViewHolder, int position, OnItemClickListener listener);

        VH onCreateViewHolder(ViewGroup viewGroup, int viewType);
    }

    public void add(M object) {
        items.add(object);
        notifyDataSetChanged();
    }

    /**
     * The notification uses the adapter position. With a header, inserting at item index 2
     * notifies position 3.
     */
    public void add(int index, M object) {
        items.add(index, object);
        notifyItemInserted(mHeader != null ? index + 1 : index);
    }

    public void addAll(Collection<? extends M> collection) {
        if (collection != null) {
            items.addAll(collection);
            notifyDataSetChanged();
        }
    }

    public void addAll(int index, Collection<? extends M> collection) {
        if (collection != null) {
            items.addAll(index, collection);
            notifyDataSetChanged();
        }
    }

    public void addAll(M... items) {
        addAll(Arrays.asList(items));
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void remove(M object) {
        items.remove(object);
        notifyDataSetChanged();
    }

    public void removeByIndex(int index) {
        items.remove(index);
        // The same header shift applies: removing item index 0 with a header notifies position 1.
        notifyItemRemoved(mHeader != null ? index + 1 : index);
    }

    /**
     * Takes an item index, not an adapter position. With a header, adapter position p corresponds
     * to getItem(p - 1).
     */
    public M getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // The extra count is the header row at position 0.
        if (mHeader != null) return items.size() + 1;
        return items.size();
    }

    public static interface OnClickEvent {

        void onClick(View view, int position);
    }
}
