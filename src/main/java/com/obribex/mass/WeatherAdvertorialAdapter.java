/*
 * Feeds a RecyclerView with advertorial rows, each showing a title and an image, and opens
 * NewsDetailsActivity with the item's detail URL when a row is tapped. onCreateViewHolder and
 * onBindViewHolder hand off to createItemHolder and bindItemView. Each ViewHolder looks up its row
 * views once. setAdvertorials replaces the whole list and triggers a full rebind.
 */
package com.obribex.mass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.commons.manager.ImageLoadManager;
import com.obribex.mass.ui.activity.NewsDetailsActivity;
import com.obribex.mass.ui.entity.EBAdvertorial;

import java.util.ArrayList;
import java.util.List;

public class WeatherAdvertorialAdapter extends RecyclerView.Adapter<WeatherAdvertorialAdapter.ViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 before any data arrives. setAdvertorials stores the
     * caller's list object itself, not a copy.
     */
    List<EBAdvertorial> advertorials = new ArrayList<>();

    Context context;

    WeatherAdvertorialAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        bindItemView(viewHolder, i);
    }

    public ViewHolder createItemHolder(ViewGroup viewGroup, int viewType) {
        // The parent is passed but attachToRoot is false, so the row gets RecyclerView layout
        // params and the RecyclerView attaches it itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_weather_advertorial, viewGroup, false);
        return new ViewHolder(itemView);
    }

    public void bindItemView(ViewHolder itemHolder, int realPosition) {
        // Declared final so the click listener below can capture this item. Each bind installs a
        // new listener, replacing the one left from the holder's previous position.
        final EBAdvertorial datas = getItem(realPosition);
        itemHolder.titleView.setText(datas.getTitle());
        ImageLoadManager.getInstance(context).disPlay(itemHolder.picView, datas.getMediaUrl());
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Only the detail URL travels to the detail screen, under the BUNDLE_SERIALIZABLE
                // key.
                bundle.putSerializable("BUNDLE_SERIALIZABLE", datas.getDetailUrl());
                intent.putExtras(bundle);
                intent.setClass(context, NewsDetailsActivity.class);
                context.startActivity(intent);
            }
        });
    }

    public EBAdvertorial getItem(int position) {
        return advertorials.get(position);
    }

    public void setAdvertorials(List<EBAdvertorial> advertorials) {
        this.advertorials = advertorials;
        // Every row is rebound, because the new list may differ anywhere.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list, which setAdvertorials accepts, counts as zero items, so RecyclerView does
        // not call getItem on it.
        return advertorials == null || advertorials.isEmpty() ? 0 : advertorials.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        ImageView picView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Found once per holder and reused on every later bind.
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            picView = (ImageView) itemView.findViewById(R.id.iv_pic);
        }
    }
}
