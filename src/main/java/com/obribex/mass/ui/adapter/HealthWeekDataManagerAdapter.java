/*
 * Lists Symptom items under sticky section headers, with each Symptom building and binding its own
 * row view. The view type equals the position, so createItemViewHolder fetches the item by view
 * type and each holder is only reused at its own position. Headers come from the symptom at a
 * given position: getHeaderId gives the grouping key, and getHeaderName gives the title shown in a
 * header_task row.
 */
package com.obribex.mass.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersAdapter;
import com.obribex.mass.R;
import com.obribex.mass.ui.entity.healthdata.base.Symptom;

public class HealthWeekDataManagerAdapter extends RecyclerArrayAdapter implements StickyRecyclerHeadersAdapter {
    Context mContext;
    LayoutInflater inflater;

    public HealthWeekDataManagerAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder getView(ViewGroup parent, int paramInt) {
        // The sticky-header contract's getView path yields null here.
        return createHeaderPlaceholder(parent, paramInt);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeaderViewHolder((HeaderViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, long paramInt) {
        return createHeaderViewHolder(parent, paramInt);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((HealthWeekDataManagerAdapter.ViewHolder) holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own type, which createItemViewHolder relies on to find the Symptom.
        return position;
    }

    public HealthWeekDataManagerAdapter.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        Symptom symptom = (Symptom) getItem(viewType);
        return new HealthWeekDataManagerAdapter.ViewHolder(symptom.createView(mContext, parent));
    }

    public void bindItemViewHolder(HealthWeekDataManagerAdapter.ViewHolder holder, final int position) {
        Symptom symptom = (Symptom) getItem(position);
        // Unlike HealthDataManagerAdapter, no change callback is passed, so binding only hands the
        // symptom its view.
        symptom.bindView(mContext, holder.itemView, symptom);
    }


    @Override
    public long getHeaderId(int position) {
        Symptom symptom = (Symptom) getItem(position);
        // Symptoms returning the same id are grouped as one section by the sticky-header adapter.
        return symptom.getHeaderId();
    }

    public HeaderViewHolder createHeaderPlaceholder(ViewGroup parent, int paramInt) {
        return null;
    }

    public HeaderViewHolder createHeaderViewHolder(ViewGroup parent, long paramInt) {
        // All headers share one layout; the title is set in bindHeaderViewHolder from the item at
        // the header's position.
        View v = inflater.inflate(R.layout.header_task, parent, false);
        return new HeaderViewHolder(v);
    }

    public void bindHeaderViewHolder(HeaderViewHolder holder, int position) {
        Symptom symptom = (Symptom) getItem(position);
        holder.titleView.setText(symptom.getHeaderName());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        public HeaderViewHolder(View itemView) {
            super(itemView);
            // The tv_name view in header_task carries the section title.
            titleView = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
