/*
 * Shows a list of strings in sticky-header sections grouped by the first character of each string.
 * RecyclerArrayAdapter holds the items, and getItem feeds both the row binding and the header
 * binding. getHeaderId decides which adjacent rows share a header. The header views are made by
 * onCreateHeaderViewHolder and filled by onBindHeaderViewHolder. Both the row and the header
 * layouts are used directly as TextViews.
 */
package com.obribex.child.ui.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersAdapter;

import java.security.SecureRandom;

public class SampleArrayHeadersAdapter extends RecyclerArrayAdapter<String, RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item, parent, false);
        // An anonymous subclass is needed because it adds nothing beyond holding the inflated
        // view.
        RecyclerView.ViewHolder viewHolder = new RecyclerView.ViewHolder(view) {};
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        textView.setText(getItem(position));
    }

    @Override
    public long getHeaderId(int position) {
        // Rows share a header while their ids match, and the id is the first character's code. For
        // example, "Apple" and "Avocado" both give 65. Position 0 gets -1, which no character code
        // can equal.
        return position == 0 ? -1 : getItem(position).charAt(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, long headerId) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header, parent, false);
        RecyclerView.ViewHolder viewHolder = new RecyclerView.ViewHolder(view) {};
        return viewHolder;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        // The header shows the same first character that getHeaderId used as the id.
        textView.setText(String.valueOf(getItem(position).charAt(0)));
        // A new color is picked on every bind, so a header rebound after scrolling can change
        // color.
        holder.itemView.setBackgroundColor(getRandomColor());
    }

    /**
     * Hue is a random whole number from 0 to 358, with full saturation and value and alpha 150.
     */
    private int getRandomColor() {
        SecureRandom rgen = new SecureRandom();
        return Color.HSVToColor(150, new float[]{
                rgen.nextInt(359), 1, 1
        });
    }

    @Override
    public RecyclerArrayAdapter.ViewHolder getView(ViewGroup parent, int viewType) {
        return (RecyclerArrayAdapter.ViewHolder) onCreateViewHolder(parent,viewType);
    }
}
