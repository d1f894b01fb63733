/*
 * Presents a list of From entries as rows with a name button and a checkbox, letting the user pick
 * several. The chosen entries live in the selected list rather than in the views, so recycling a
 * row does not lose its state. bindItem restores each checkbox from that list, and the checkbox
 * listener adds or removes the entry when the user toggles it.
 */
package com.obribex.mass.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.obribex.commons.widget.iter.OnItemClickListener;
import com.obribex.mass.R;
import com.obribex.mass.ui.entity.From;

import java.util.ArrayList;
import java.util.List;

public class FirstInquiryAdapter extends RecyclerView.Adapter {

    Context context;
    List<From> items;
    LayoutInflater inflater;
    OnItemClickListener itemClickListener;
    public FirstInquiryAdapter(Context context,List<From> items){
        this.context = context;
        // The list is kept by reference and must not be null, because getItemCount reads its size.
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    List<From> selected=new ArrayList<From>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void bindItem(ViewHolder holder,int position){
        holder.button.setText(items.get(position).getName());
        // The binding flag is raised around setChecked so the listener ignores this programmatic
        // change instead of adding or removing the entry again.
        holder.binding = true;
        holder.checkBox.setChecked(selected.contains(items.get(position)));
        holder.binding = false;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType){
        View view = inflater.inflate(R.layout.item_first_visit,parent,false);
        return new ViewHolder(view);
    }

    /**
     * Returns the live list, so later toggles show up in it. Changes the caller makes to it affect
     * which rows show as checked.
     */
    public List<From> getSelected() {
        return selected;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder vh = (ViewHolder) viewHolder;
        bindItem(vh, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        Button button;
        CheckBox checkBox;
        boolean binding;
        public ViewHolder(View itemView) {
            super(itemView);
            button = (Button) itemView.findViewById(R.id.button);
            checkBox = (CheckBox) itemView.findViewById(R.id.radioButton1);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (binding) {
                        return;
                    }
                    if (isChecked) {
                        selected.add(items.get(getPosition()));
                    } else {
                        selected.remove(items.get(getPosition()));
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // performClick toggles the checkbox and runs its listener, so selected is
                    // updated before the click is reported. itemClickListener must be set by then,
                    // because it is called without a null check.
                    checkBox.performClick();
                    itemClickListener.onItemClick(v, getPosition());
                }
            });
        }
    }

    public void setItemClickListener(OnItemClickListener mItemClickListener){
        this.itemClickListener = mItemClickListener;
    }
}
