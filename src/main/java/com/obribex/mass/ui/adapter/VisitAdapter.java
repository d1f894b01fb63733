/*
 * RecyclerView adapter that shows each From entry as one button labelled with its name. Taps are
 * reported to an optional listener by position. onCreateViewHolder inflates the row layout and
 * caches its button in the holder, and onBindViewHolder sets the text and attaches a click
 * handler. A handler is only attached when a listener exists at bind time, so setItemClickListener
 * has to be called before rows are bound.
 */
package com.obribex.mass.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.obribex.commons.widget.iter.OnItemClickListener;
import com.obribex.mass.R;
import com.obribex.child.ui.entity.From;

import java.util.List;

public class VisitAdapter extends RecyclerView.Adapter<VisitAdapter.ViewHolder>{
    LayoutInflater inflater;
    Context context;
    List<From> items;

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup,i);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    OnItemClickListener itemClickListener;
    public VisitAdapter(Context context,List<From> items) {
        super();
        this.context = context;
        // The list is held by reference, so whoever changes it must notify the adapter.
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        Button button;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void bindItem(ViewHolder holder, final int position) {
        holder.button.setText(items.get(position).getName());
        if (itemClickListener != null) {
            // A new handler is created on each bind and captures the position passed to that bind.
            holder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, position);                }
            });
        }
    }


    public ViewHolder inflateViewHolder(ViewGroup viewGroup, final int i) {
        View v = inflater.inflate(R.layout.item_visit, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);
        // The button is looked up once per holder, so bindItem doesn't search the view tree on
        // each bind.
        viewHolder.button = (Button) v.findViewById(R.id.button);
        return viewHolder;
    }

}
