package com.obribex.commons.widget.swiperefershview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Section headers of a list for StickyRecyclerHeadersDecoration: rows with the same header id
 * share one header; a negative id means no header. Implemented by the list's RecyclerView.Adapter.
 */
public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {

    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent, long headerId);

    void onBindHeaderViewHolder(VH holder, int position);

    VH getView(ViewGroup parent, int position);
}
