/*
 * Feeds a RecyclerView with advertorial items, each showing a title and an image loaded from its
 * media URL. Tapping a row starts NewsDetailsActivity with that item's detail URL. Data arrives
 * only through setDate, which swaps in the caller's list and refreshes the whole list.
 */
package com.obribex.child;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.child.ui.activity.NewsDetailsActivity;
import com.obribex.child.ui.entity.EBAdvertorial;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;

import java.util.ArrayList;
import java.util.List;

public class WeatherAdvertorialAdapter extends RecyclerView.Adapter<WeatherAdvertorialAdapter.ViewHolder> {
    Context context;
    /**
     * Starts empty so getItemCount is 0 before the first setDate. It then holds the caller's list
     * object itself, not a copy.
     */
    List<EBAdvertorial> mList = new ArrayList<>();

    public WeatherAdvertorialAdapter(Context context){
        this.context = context;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_weather_advertorial,parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The item is captured as final so the click listener built below opens the URL of this
        // row.
        final EBAdvertorial item = getItem(position);
        holder.tv_title.setText(item.getTitle());
        ImagePipelineConfigFactory.disPlay(holder.iv_pic,item.getMediaUrl());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Intent intent = new Intent();
               Bundle bundle = new Bundle();
               // NewsDetailsActivity receives the detail URL under the key "BUNDLE_SERIALIZABLE".
               bundle.putSerializable("BUNDLE_SERIALIZABLE", item.getDetailUrl());
               intent.putExtras(bundle);
               intent.setClass(context, NewsDetailsActivity.class);
               context.startActivity(intent);
            }
        });
    }
    public EBAdvertorial getItem(int position) {
        return mList.get(position);
    }
    /**
     * The previously held list is cleared in place before the new one replaces it, so anyone still
     * holding the old list sees it emptied. Passing the same list again skips the clear. Passing
     * null makes the count 0.
     */
    public void setDate(List<EBAdvertorial> list) {
        if (mList != null && mList != list) {
            mList.clear();
        }
        mList = list;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        // A null list and an empty list both give a count of 0.
        return mList == null || mList.isEmpty() ? 0 : mList.size();
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        ImageView iv_pic;
        /**
         * Both child views are found once per holder, not on every bind.
         */
        public ViewHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
        }
    }
}
