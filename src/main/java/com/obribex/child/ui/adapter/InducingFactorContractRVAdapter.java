/*
 * Shows a header row followed by one row per factor name from a plain String array, and the last
 * name's row acts as an add button. Selection is kept apart from the views, as a set of factor
 * indexes. Tapping the add row opens a text dialog. A non-empty entry takes the add row's slot,
 * "其它" is appended after it, and the list is redrawn. Binding reads both mFactors and mBgRes, so
 * setFactors and setBgRes must be called before factor rows are bound.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.obribex.child.R;
import com.obribex.commons.common.adapter.CommonRecyclerViewAdapter;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.widget.EditTextDialog;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 诱发因素选择adapter
 */
public class InducingFactorContractRVAdapter extends CommonRecyclerViewAdapter<List<String>> {
    /**
     * Row n, for n of 1 or more, shows mFactors[n - 1], and the last entry is the add row.
     */
    private String[] mFactors;
    private int[] mBgRes;
    /**
     * Indexes into mFactors of the selected factors.
     */
    private Set<Integer> mSelected = new HashSet<>();

    public InducingFactorContractRVAdapter(Context context){
        super(context);
    }

    public InducingFactorContractRVAdapter(List<String> os, Context context) {
        super(os, context);
    }

    @Override
    protected int inflaterResource(int viewType) {
        // View type 16 goes only to position 0, through getItemViewType, and inflates the header.
        // Every other type inflates a factor row.
        return viewType == 16 ? R.layout.item_inducing_factor_header : R.layout.item_inducing_factor_layout;
    }

    public void setBgRes(int[] resArray){
        this.mBgRes = resArray;
    }

    public void setFactors(String[] strings){
        this.mFactors = strings;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 16 : 4096;
    }

    @Override
    protected void bindViewHolderToView(RVViewHolder holder, int position) {
        // The header row is inflated but gets no binding.
        if(getItemViewType(position) == 4096){
            holder.setTextViewText(R.id.item_inducing_factor_tv, mFactors[position - 1]);
            // Colors cycle through mBgRes. With four colors, for example, row 6 shows factor 5 and
            // gets mBgRes[1].
            holder.getView(R.id.item_inducing_factor_iv).setBackgroundResource(mBgRes[(position - 1) % mBgRes.length]);
            // This is the last row, factor index mFactors.length - 1. With three factors, for
            // example, the rows are 1 to 3 and row 3 is the add row.
            if(position == mFactors.length){//添加自定义因素
                ((ImageView) holder.getView(R.id.item_inducing_factor_iv)).setImageResource(R.drawable.factor_add_icon);
                // Cleared so the add row never shows as selected after reusing a view that was
                // selected.
                holder.getView(R.id.item_inducing_factor_iv).setSelected(false);
                holder.setOnClickListener(R.id.item_inducing_factor_iv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EditTextDialog editTextDialog = new EditTextDialog(mContext);
                        editTextDialog.setTitle("添加其它诱发因素");
                        editTextDialog.setInputPrice(" ");
                        editTextDialog.setInputType(InputType.TYPE_CLASS_TEXT);
                        editTextDialog.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The entered text is read from the clicked view's tag.
                                String txt = (String)v.getTag();
                                if(!TextUtils.isEmpty(txt)){
                                    // Names are copied, the old last slot is overwritten with the
                                    // entry, and "其它" is appended. For example, ["A","其它"] with
                                    // entry "B" becomes ["A","B","其它"]. Existing indexes in
                                    // mSelected keep pointing at the same names.
                                    String[] lastFactor = new String[mFactors.length + 1];
                                    for (int i = 0; i < mFactors.length; i++){
                                        lastFactor[i] = mFactors[i];
                                    }
                                    lastFactor[mFactors.length - 1] = txt;
                                    lastFactor[mFactors.length] = "其它";
                                    mFactors = lastFactor;
                                    notifyDataSetChanged();
                                }
                            }
                        });
                        editTextDialog.show();
                    }
                });
            } else {
                ((ImageView) holder.getView(R.id.item_inducing_factor_iv)).setImageResource(R.drawable.src_ball_color_0);
                holder.getView(R.id.item_inducing_factor_iv).setSelected(mSelected.contains(position - 1));
                // The factor index is stored under the view's own id as the tag key, so that the
                // shared listener can read it.
                holder.getView(R.id.item_inducing_factor_iv).setTag(R.id.item_inducing_factor_iv, position - 1);
                // Selection is recorded in mSelected by factor index and restored on bind.
                holder.setOnClickListener(R.id.item_inducing_factor_iv, mOnClickListener);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra row is counted for the header, so with no factors only the header shows.
        return mFactors == null ? 1 : mFactors.length + 1;
    }

    /**
     * Shared by all factor rows. It flips the view's selected state first, then adds or removes
     * the tagged index to match the new state.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            v.setSelected(!v.isSelected());
            Integer index = (Integer) v.getTag(R.id.item_inducing_factor_iv);
            if (v.isSelected()) {
                mSelected.add(index);
            } else {
                mSelected.remove(index);
            }
        }
    };
}
