/*
 * Holds a list of items for a RecyclerView and hands holder creation and binding to a
 * RecyclerAdapterMethods object. setMethods must supply that object before the view asks for rows,
 * or the create, bind and type methods throw NullPointerException. An optional header, set through
 * setHeader, is wrapped in its own layout and takes adapter position 0. The item count then grows
 * by one, and data positions shift down by one in binding and in the insert and remove
 * notifications. View types depend only on adapter position.
 */
package com.obribex.mass.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obribex.commons.widget.iter.OnItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/**
 * a recycler view adapter which can support single or multi view type
 */
public class EBRecyclerAdapter<M, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {


    private ArrayList<M> items = new ArrayList<>();
    private RecyclerAdapterMethods<VH> methods;
    private OnItemClickListener itemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    Context context;

    public EBRecyclerAdapter(Context mcontext) {
        context = mcontext;
    }

    private OnClickEvent clickEvent;
    /**
     * Non-null exactly when a header has been set; the position offsets in this class key off it.
     */
    RelativeLayout headerLayout;
    //view type define here
    public static class VIEW_TYPES {
        public static final int NORMAL = 1;
        public static final int HEADER = 2;
        public static final int FIRST_VIEW=3;
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    private RecyclerView recyclerView;
    /**
     * Setting a header does not notify the RecyclerView, even though it raises the item count by
     * one.
     */
    public void setHeader(View headerView, RecyclerView mrecycler) {
        recyclerView = mrecycler;
        headerLayout = new RelativeLayout(context);
        headerLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        headerLayout.addView(headerView, params);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (methods == null) {
            throw new NullPointerException("You must call implementRecyclerAdapterMethods");
        }

        // With a header, position 0 is the header and is left unbound, and data positions shift
        // down by one. Without a header, every position is passed to bindViewHolder as it is.
        if (position == 0 || headerLayout == null) {
            if (headerLayout == null)
            methods.bindViewHolder(holder, position, itemClickListener);
        } else {
            // With a header, adapter position 3 binds item 2.
            methods.bindViewHolder(holder, position - 1, itemClickListener);
        }
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (methods == null) {
            throw new NullPointerException("You must call implementRecyclerAdapterMethods");
        }

        // Without a header, viewType HEADER also reaches createViewHolder, because getItemViewType
        // returns it for position 0 either way.
        if (viewType == VIEW_TYPES.HEADER && headerLayout != null) {
            // The plain holder is cast to VH without a check. It never reaches bindViewHolder,
            // because position 0 is skipped while a header exists.
            return (VH) new ViewHolder(headerLayout);
        } else {
            return methods.createViewHolder(parent, viewType);
        }
    }

    public boolean hasHeader() {
        return headerLayout != null;
    }

    public interface OnClickEvent {
        void onClick(View view, int position);
    }

    public void setClickEvent(OnClickEvent event) {
        clickEvent = event;
    }

    @Override
    public int getItemViewType(int position) {
        if (methods == null) {
            throw new NullPointerException("You must call implementRecyclerAdapterMethods");
        }
        int HVType=VIEW_TYPES.NORMAL;

        // With a header, FIRST_VIEW marks the first data item. Without one, the first item gets
        // HEADER and the second gets FIRST_VIEW.
        if(position== 1){
            HVType=VIEW_TYPES.FIRST_VIEW;
        }else if(position== 0){
            HVType=VIEW_TYPES.HEADER;
        }

        return HVType;
    }

    // a method has to be provided to create and bind the ViewHolder
    public static interface RecyclerAdapterMethods<VH> {
        VH createViewHolder(ViewGroup parent, int viewType);

        void bindViewHolder(VH holder, int position, OnItemClickListener itemClickListener);
    }

    public void setMethods(RecyclerAdapterMethods methods) {
        this.methods = methods;
    }

    /**
     * Add a new item to the existing collection.
     */
    public void addItem(M item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void insertItem(int position, M data) {
        items.add(position, data);
        // Inserting at item 0 with a header notifies adapter position 1.
        notifyItemInserted(headerLayout != null ? position + 1 : position);

    }

    /**
     * Add a new collection.
     */
    public void addAll(Collection<? extends M> collection) {
        if (collection != null) {
            items.addAll(collection);
            notifyDataSetChanged();
        }
    }

    public void insertAll(int position, Collection<? extends M> collection) {
        if (collection != null) {
            // No offset is needed because the whole list is refreshed.
            items.addAll(position, collection);
            notifyDataSetChanged();
        }

    }

    /**
     * Add a new collection.
     */
    public void addItems(M... items) {
        addAll(Arrays.asList(items));
    }

    /**
     * Clear the collection.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Remove the specific Item
     */
    public void removeItem(M item) {
        // Removes the first equal element, as List.remove does. The refresh runs even when nothing
        // was removed.
        items.remove(item);
        notifyDataSetChanged();
    }

    public void removeAt(int index) {
        items.remove(index);
        notifyItemRemoved(headerLayout != null ? index + 1 : index);
    }

    /**
     * Get item at position.
     */
    public M getItem(int position) {
        // Takes a data index, not an adapter position. With a header, subtract one from the
        // adapter position first.
        return items.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        if (headerLayout != null) return items.size() + 1;
        return items.size();
    }
}
