/*
 * Shows a list of strings, each in a TextView row, with sticky headers grouped by first character.
 * The header id of each position is its first character's code, so neighbouring items that start
 * with the same letter share a header. Each header shows that letter on a random translucent
 * color.
 */
package com.obribex.mass.ui.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersAdapter;
import com.obribex.mass.R;

import java.security.SecureRandom;

public class SampleArrayHeadersAdapter extends RecyclerArrayAdapter<String, RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    @Override
    public RecyclerView.ViewHolder getView(ViewGroup parent, int viewType) {
        // Creates the view through createView, which goes back to onCreateViewHolder.
        return createView(parent, viewType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item, parent, false);
        return new RecyclerView.ViewHolder(view) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Assumes the root of view_item is a TextView.
        final TextView textView = (TextView) holder.itemView;
        textView.setText(getItem(position));
    }

    @Override
    public long getHeaderId(int position) {
        if (position == 0) {
            // Position 0 always gets -1 rather than its first character.
            return -1;
        } else {
            // The char widens to long. For example, "Apple" and "Avocado" both give 65, and
            // "Banana" gives 66.
            return getItem(position).charAt(0);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, long position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header, parent, false);
        return new RecyclerView.ViewHolder(view) {};
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        final TextView textView = (TextView) viewholder.itemView;
        textView.setText(String.valueOf(getItem(position).charAt(0)));
        viewholder.itemView.setBackgroundColor(randomColor());
    }

    private int randomColor() {
        // Alpha is 150 and the hue is a random integer from 0 to 358 at full saturation and value.
        // A new color is picked on every bind.
        return Color.HSVToColor(150, new float[]{new SecureRandom().nextInt(359), 1, 1});
    }

    public ViewHolder createView(ViewGroup parent, int viewType) {
        return (ViewHolder) onCreateViewHolder(parent,viewType);
    }
}
