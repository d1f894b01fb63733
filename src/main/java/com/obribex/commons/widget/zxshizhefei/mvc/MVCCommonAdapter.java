/*
 * Holds one list of rows and delegates both inflating and binding to an IloadDatasAndView. Its
 * onCreatMyViewHolder gives the layout resource inflated for every row, and onBindMyViewHolder
 * fills a MyViewHolder with the row's item and position. When that object is also an
 * IloadDatasAndALLView, it receives each new holder once, before any binding. MyViewHolder caches
 * the child views it finds by id, so binding code can look them up on every bind.
 */
package com.obribex.commons.widget.zxshizhefei.mvc;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Rows laid out and bound by an MVCCommonUltraHelper.IloadDatasAndView; pages are kept in one list.
 */
public class MVCCommonAdapter<DATA extends List<T>, T> extends RecyclerView.Adapter<MVCCommonAdapter.MyViewHolder>
        implements IDataAdapter<DATA> {
    private final Context context;
    private final MVCCommonUltraHelper.IloadDatasAndView<T> itemView;
    private DATA data;

    public MVCCommonAdapter(Context context, MVCCommonUltraHelper.IloadDatasAndView<T> itemView) {
        this.context = context;
        this.itemView = itemView;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent still supplies
        // the layout params.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(itemView.onCreatMyViewHolder(), parent, false));
        if (itemView instanceof MVCCommonUltraHelper.IloadDatasAndALLView) {
            ((MVCCommonUltraHelper.IloadDatasAndALLView) itemView).onCreateViewHolder(holder);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        itemView.onBindMyViewHolder(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public void notifyDataChanged(DATA newData, boolean isRefresh) {
        // A refresh, or the first page, becomes the list itself. Later pages are added into it, so
        // the list first received, which getData returns, grows.
        if (isRefresh || data == null) {
            data = newData;
        } else {
            data.addAll(newData);
        }
        // Rebinds every row, not just the appended ones.
        notifyDataSetChanged();
    }

    @Override
    public DATA getData() {
        return data;
    }

    @Override
    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views found by id, so each id that is found is looked up only once per holder.
         */
        private final SparseArray<View> views = new SparseArray<>();

        public MyViewHolder(View itemView) {
            super(itemView);
        }

        public View getItemView() {
            return itemView;
        }

        public View findTargetView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return view;
        }

        /**
         * The view for id must be a TextView.
         */
        public void setTextViewText(int id, CharSequence text) {
            ((TextView) findTargetView(id)).setText(text);
        }

        public void setViewVisible(int id, int visibility) {
            findTargetView(id).setVisibility(visibility);
        }
    }
}
