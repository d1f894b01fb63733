/*
 * Shows a vertical list of titled rows, each holding a horizontal nested RecyclerView. Each row's
 * inner adapter is an ImageSelectionAdapter built from that row's From item, its position and the
 * shared title. The adapter is created on the row's first bind and kept in a map keyed by row
 * position. Rebinding a row, for example after it scrolls back into view, reattaches the same
 * inner adapter instead of making a new one. getInnerAdapters exposes the map, so callers can
 * reach every row adapter created so far.
 */
package com.obribex.mass.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obribex.commons.manager.FullyLinearLayoutManager;
import com.obribex.mass.R;
import com.obribex.mass.ui.entity.From;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Detection2Adapter extends RecyclerView.Adapter {

    Context context;
    List<From> items;
    LayoutInflater inflater;
    private int scrollPosition;
    @SuppressLint("UseSparseArrays")
    Map<Integer, RecyclerView.Adapter> innerAdapters = new HashMap<>();
    String title;

    public Detection2Adapter(Context context, int scrollPosition, List<From> items, String title) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.title=title;
    }

    public Map<Integer, RecyclerView.Adapter> getInnerAdapters() {

        return this.innerAdapters;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void bindRow(ViewHolder holder, int position) {

        From item = items.get(position);

        holder.titleView.setText(item.getName());

        // A fresh horizontal layout manager is built and set on every bind, so a recycled holder's
        // nested list takes this row's settings.
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(this.context);
        linearLayoutManager.setDynamic(true);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        holder.recyclerView.setLayoutManager(linearLayoutManager);
        holder.recyclerView.setHasFixedSize(true);

        // Creating an adapter only when the key is missing keeps each row's inner adapter, and
        // whatever it holds, across rebinds.
        if (this.innerAdapters.get(position) == null) {
            ImageSelectionAdapter innerAdapter = new ImageSelectionAdapter(context, position, item,title);
            innerAdapters.put(position, innerAdapter);
        }

        holder.recyclerView.setAdapter(this.innerAdapters.get(position));
    }

    public ViewHolder createRow(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_inquiry_detection, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRow((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRow(parent, viewType);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView)itemView.findViewById(R.id.header_text);
            recyclerView = (RecyclerView)itemView.findViewById(R.id.id_recyclerview_inquiry);
        }
    }
}
