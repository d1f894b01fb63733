/*
 * Shows a list of From items, each row holding a header name and a horizontal nested RecyclerView
 * of images. Each row's nested list is served by an ImageSelectionAdapter built from that row's
 * From item and the shared id. These adapters are created on first bind and cached by position, so
 * recycled rows reattach the same adapter. Callers can reach that cache through getMap.
 */
package com.obribex.child.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.entity.From;
import com.obribex.commons.manager.FullyLinearLayoutManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Detection2Adapter extends RecyclerView.Adapter<Detection2Adapter.ViewHolder> {
    LayoutInflater mInflater;
    Context context;
    List<From> list;
    /**
     * Keyed by row position, not by item, so a cached adapter matches its From item only while the
     * list keeps its order and size.
     */
    @SuppressLint("UseSparseArrays")
    Map<Integer, ImageSelectionAdapter> map = new HashMap<>();
    private int mPosition;
    /**
     * Passed unchanged to every ImageSelectionAdapter this adapter creates.
     */
    String id;

    public Map<Integer, ImageSelectionAdapter> getMap() {
        return map;
    }

    public Detection2Adapter(Context context, int position, List<From> list, String id) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
        this.id = id;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView text;
        RecyclerView recyclerview;

        public ViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.header_text);
            recyclerview = (RecyclerView) itemView.findViewById(R.id.id_recyclerview_inquiry);
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        From f = list.get(position);

        holder.text.setText(f.getName());
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(context);
        linearLayoutManager.setDynamic(true);
        linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        holder.recyclerview.setLayoutManager(linearLayoutManager);
        // Tells RecyclerView that changes to the nested adapter's contents do not change the
        // nested list's own size.
        holder.recyclerview.setHasFixedSize(true);

        // A row's adapter is built only once, so any state it keeps survives scrolling away and
        // back.
        if (map.get(position) == null) {
            ImageSelectionAdapter imageSelectionAdapter = new ImageSelectionAdapter(context, position, f, id);
            map.put(position, imageSelectionAdapter);
        }

        holder.recyclerview.setAdapter(map.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_inquiry_detection, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

}
