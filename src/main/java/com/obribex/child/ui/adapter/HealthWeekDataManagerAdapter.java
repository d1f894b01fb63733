/*
 * Shows weekly health data entries whose SymptomBase items build and fill their own row views,
 * grouped under sticky headers. Each item supplies its own header id and header name. All headers
 * share one layout, and its text is set from the item at the bound position.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.entity.healthdata.base.SymptomBase;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersAdapter;

public class HealthWeekDataManagerAdapter extends RecyclerArrayAdapter<SymptomBase, HealthWeekDataManagerAdapter.ViewHolder>
        implements StickyRecyclerHeadersAdapter<HealthWeekDataManagerAdapter.HeaderViewHolder> {

    Context context;
    LayoutInflater mInflater;

    public HealthWeekDataManagerAdapter(Context context) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // the view type is the item position, see getItemViewType
        ViewHolder holder = new ViewHolder(getItem(viewType).createView(context, parent));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SymptomBase data = getItem(position);
        data.bindView(context, holder.itemView, data);
    }

    /**
     * Returning the position makes each row a distinct view type, so a holder is only reused for
     * the same position, and onCreateViewHolder gets the index back to ask that item to create its
     * view.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getHeaderId(int position) {
        // Rows whose items return the same header id share one header.
        SymptomBase data = getItem(position);
        return data.getHeaderId();
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, long headerId) {
        return new HeaderViewHolder(mInflater.inflate(R.layout.header_task, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder viewholder, int position) {
        // The header text comes from whichever item sits at the position the header is bound for.
        viewholder.tv_name.setText(getItem(position).getHeaderName());
    }

    @Override
    public HeaderViewHolder getView(ViewGroup parent, int position) {
        return null;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;

        public HeaderViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
        }
    }

}
