/*
 * Adapts a RecyclerView list with sticky headers on top of RecyclerArrayAdapter by routing each
 * framework callback to a typed hook. Item creation and binding go back to the base class through
 * BaseViewHolder casts, while header creation and binding go through createHeaderViewHolder and
 * bindHeaderViewHolder.
 */
package com.obribex.mass.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersAdapter;
import com.obribex.mass.R;

public class DoctorNewSearchListAdapter extends RecyclerArrayAdapter implements StickyRecyclerHeadersAdapter {
    public HeaderViewHolder createView(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * Header holder exposing the txtTitle text view.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder{
        TextView titleText;
        public HeaderViewHolder(View itemView) {
            super(itemView);
            this.titleText= (TextView) itemView.findViewById(R.id.txtTitle);
        }
    }

    /**
     * Plain holder used as the static type for item rows; it adds nothing to
     * RecyclerView.ViewHolder.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder{

        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Every position reports the same view type.
     */
    @Override
    public int getItemViewType(int position){
        return 0;
    }

    /**
     * Reuses the base class's view creation; the cast needs it to return a BaseViewHolder, or a
     * ClassCastException follows.
     */
    public BaseViewHolder createBaseViewHolder(ViewGroup parent, int viewType) {
        return (BaseViewHolder) super.onCreateViewHolder(parent,viewType);
    }

    public void bindBaseViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder,position);
    }


    public HeaderViewHolder createHeaderViewHolder(ViewGroup parent, long headerId) {
        return null;
    }

    public void bindHeaderViewHolder(HeaderViewHolder holder, int position) {
    }


    /**
     * Header id 0 for every position groups all rows under one sticky header.
     */
    @Override
    public long getHeaderId(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder getView(ViewGroup parent, int viewType) {
        return createView(parent,viewType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, long headerId) {
        return createHeaderViewHolder(parent,headerId);
    }

    /**
     * Routes through createBaseViewHolder, so every created holder is checked to be a
     * BaseViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, viewType);
    }

    /**
     * Holders bound here must be HeaderViewHolder instances built by createHeaderViewHolder.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeaderViewHolder((HeaderViewHolder)holder,position);
    }

    /**
     * The cast holds for holders that came from onCreateViewHolder above.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBaseViewHolder((BaseViewHolder)holder,position);
    }
}
