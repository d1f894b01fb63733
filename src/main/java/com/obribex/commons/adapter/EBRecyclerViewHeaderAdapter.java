/*
 * Each header query turns an adapter position into its section through itemAt, then asks that
 * section for its header id, header layout or header binding.
 */
package com.obribex.commons.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersAdapter;

/**
 * An EBRecyclerViewAdapter of RecyclerViewHeaderItem sections whose headers a
 * StickyRecyclerHeadersDecoration draws: the rows of a section with hasHeadersDecor share its
 * header id; other rows have none.
 */
public class EBRecyclerViewHeaderAdapter extends EBRecyclerViewAdapter implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    public EBRecyclerViewHeaderAdapter(Context context) {
        super(context);
    }

    /**
     * The cast holds because the base class builds its footer and no-data sections as
     * RecyclerViewHeaderItem.
     */
    @Override
    public RecyclerViewHeaderItem getFooter() {
        return (RecyclerViewHeaderItem) super.getFooter();
    }

    @Override
    public RecyclerViewHeaderItem getNoData() {
        return (RecyclerViewHeaderItem) super.getNoData();
    }

    /**
     * The cast requires every section in the list to be a RecyclerViewHeaderItem. A plain
     * RecyclerViewItem section would throw ClassCastException here.
     */
    private RecyclerViewHeaderItem headerItemAt(int position) {
        return (RecyclerViewHeaderItem) itemAt(position, new int[1]);
    }

    @Override
    public long getHeaderId(int position) {
        RecyclerViewHeaderItem item = headerItemAt(position);
        return item.hasHeadersDecor() ? item.getHeaderId() : -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, long headerId) {
        int layout = 0;
        // The loop checks rows in order and stops at the first section whose id matches. For
        // example, with sections of 3 and 2 rows and header id 5 on the second, positions 0 to 2
        // miss and position 3 gives the layout.
        for (int position = 0; position < getItemCount(); position++) {
            RecyclerViewHeaderItem item = headerItemAt(position);
            if (item.hasHeadersDecor() && item.getHeaderId() == headerId) {
                layout = item.getHeaderLayout();
                break;
            }
        }
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        headerItemAt(position).bindHeaderView(holder.itemView);
    }

    @Override
    public RecyclerView.ViewHolder getView(ViewGroup parent, int position) {
        // getView builds a fresh header holder for the header id at the given row.
        return onCreateHeaderViewHolder(parent, getHeaderId(position));
    }
}
