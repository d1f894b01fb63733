/*
 * Binds a String array to rows that each show one entry and a radio button, with selectedIndex
 * naming the checked row. getView inflates item_servicepresent only when no recycled view is given
 * and keeps a ViewHolder in that view's tag, so later calls reuse the looked-up views.
 * setSelectPosition changes the index without redrawing, so visible rows keep their old check
 * until notifyDataSetChanged runs; taps redraw on their own.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obribex.commons.widget.iter.OnItemClickListener;
import com.obribex.child.R;

/**
 * Single-choice list. Tapping a row moves selectedIndex to it and redraws, so exactly one radio
 * button is checked when selectedIndex is in range; a long press reports the row to the listener.
 */
public class VersionChageAdapter extends BaseAdapter {

    Context context;
    private LayoutInflater inflater;
    String[] versions;

    /**
     * Position of the checked row; a value outside 0 to versions.length - 1, such as -1, leaves
     * every radio button unchecked because no position matches it.
     */
    int selectedIndex;
    public VersionChageAdapter(Context context,String[] versions,int selectedIndex) {
        this.context = context;
        this.versions=versions;
        this.inflater = LayoutInflater.from(context);
        this.selectedIndex=selectedIndex;
    }

    public int getSelectPosition(){
        return selectedIndex;
    }

    public void setSelectPosition(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /** Replaces the listed entries; the caller redraws with notifyDataSetChanged. */
    public void setPriceList(String[] versions) {
        this.versions = versions;
    }

    @Override
    public int getCount() {
        // versions must be non-null; the row count is its length.
        return versions.length;
    }

    OnItemClickListener itemClickListener;


    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.item_servicepresent, parent, false);
            ViewHolder viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        ViewHolder holder=(ViewHolder)convertView.getTag();
        String  name=versions[position];
        holder.nameTv.setText(name);
        // Listeners are set again on each bind because a recycled view may now show a different
        // position than the one its old closures captured.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex=position;
                notifyDataSetChanged();
            }
        });
        // A long press hands the row to the listener, which may delete it.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
                return true;
            }
        });
        // Both branches are needed: a recycled row's radio button may still be checked from the
        // position it showed before.
        if(position==selectedIndex){
            holder.radioButton.setChecked(true);
        }else{
            holder.radioButton.setChecked(false);
        }

        return convertView;
    }

    public void setOnItemClickListener(OnItemClickListener itemOnClickListener) {
        this.itemClickListener = itemOnClickListener;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView nameTv;

        TextView discountPriceTv;

        RadioButton radioButton;


        public ViewHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.tv_name);

            discountPriceTv = (TextView) itemView.findViewById(R.id.tv_discountPrice);
            // discountPriceTv is emptied once when the row is created and is not set again in
            // getView.
            discountPriceTv.setText("");
            radioButton=(RadioButton)itemView.findViewById(R.id.radioButton1);
        }

    }

}
