/*
 * Lists From entries as rows with a name button and a check box, and collects the checked entries
 * in checkList, which callers read through getCheckList. onBindViewHolder raises the binding flag
 * while it restores a row's checked state, so the check listener skips those programmatic changes
 * and only user toggles add or remove entries. Tapping anywhere on a row toggles its box first and
 * then reports the row position to the item click listener.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.obribex.child.R;
import com.obribex.child.ui.entity.From;
import com.obribex.commons.widget.iter.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class FirstInquiryAdapter extends RecyclerView.Adapter<FirstInquiryAdapter.ViewHolder> {
    List<From> list;
    Context context;
    List<From> checkList = new ArrayList<>();
    OnItemClickListener onItemClickListener;
    LayoutInflater mInflater;
    private boolean binding;

    public FirstInquiryAdapter(Context context, List<From> froms) {
        this.context = context;
        this.list = froms;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor is used directly and must not be null.
        return list.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.btn.setText(list.get(position).getName());
        binding = true;
        // The checked state comes from checkList membership, so a recycled row shows its own
        // entry's state. contains matches entries through From's equals.
        holder.cbtn.setChecked(checkList.contains(list.get(position)));
        binding = false;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int postn) {
        View view = mInflater.inflate(R.layout.item_first_visit, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;

    }
    public List<From> getCheckList(){
        return checkList;
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public class ViewHolder extends RecyclerView.ViewHolder{

        Button btn;
        CheckBox cbtn;

        public ViewHolder(final View v) {
            super(v);
            btn = (Button) v.findViewById(R.id.button);
            cbtn = (CheckBox)v.findViewById(R.id.radioButton1);
            cbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Set only during onBindViewHolder, so setChecked there does not change
                    // checkList.
                    if (binding) {
                        return;
                    }
                    if (isChecked){
                       checkList.add(list.get(getPosition()));
                    }else {
                       // Unchecking removes one matching entry from checkList.
                       checkList.remove(list.get(getPosition()));
                    }

                }

            });
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // performClick toggles the box, and its listener updates checkList before the
                    // item listener runs. onItemClickListener is called without a null check, so
                    // it must be set before any row is tapped.
                    cbtn.performClick();
                    onItemClickListener.onItemClick(view, getPosition());
                }
            });
        }
    }
}
