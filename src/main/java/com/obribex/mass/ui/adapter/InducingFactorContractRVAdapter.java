/*
 * Shows a header followed by one tile per entry of a factors array, and the tile for the last
 * entry is an add tile for typing a new factor. Callers set factors and factorBackgrounds before
 * binding. The item count is factors.length plus one for the header and does not depend on the
 * list passed to the constructor. Ordinary tiles toggle their index in selectedFactors through one
 * shared listener, while the add tile opens an EditTextDialog and grows the array.
 */
package com.obribex.mass.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.obribex.commons.common.CommonRecyclerViewAdapter;
import com.obribex.commons.common.RVViewHolder;
import com.obribex.commons.widget.EditTextDialog;
import com.obribex.mass.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class InducingFactorContractRVAdapter extends CommonRecyclerViewAdapter<List<String>> {

    /**
     * Colours assigned to tiles in turn; it must be non-empty whenever factor tiles are bound.
     */
    private int[] factorBackgrounds;
    private  String[] factors;
    /**
     * Adding a factor keeps earlier indices valid, because the new name only takes the add tile's
     * old slot.
     */
    private final Set<Integer> selectedFactors = new HashSet<>();

    public InducingFactorContractRVAdapter(Context context) {
        super(context);
    }

    public InducingFactorContractRVAdapter(List<String> mDatas, Context context) {
        super(mDatas, context);
    }

    @Override
    protected int inflaterResource(int i) {
        // Type 16 is the header at position 0; all other types use the tile layout.
        return  i ==16?  R.layout.item_inducing_factor_header : R.layout.item_inducing_factor_layout;
    }

    public void setFactorBackgrounds(int[] factorBackgrounds) {
        this.factorBackgrounds = factorBackgrounds;
    }

    /**
     * Does not refresh the list, so call notifyDataSetChanged afterwards.
     */
    @SuppressWarnings("unchecked")
    public void setFactors(String[] factors) {
        this.factors = factors;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0? 16: 4096;
    }

    @Override
    protected void bindViewHolderToView(RVViewHolder holder, int position) {

        // Only tiles are bound; the header at position 0 receives no data.
        if(getItemViewType(position) == 4096) {
            // Position p shows factors[p - 1] because position 0 is the header.
            holder.setTextViewText(R.id.item_inducing_factor_tv, factors[position-1]);
            holder.getView(R.id.item_inducing_factor_iv).setBackgroundResource(factorBackgrounds[(position-1) % factorBackgrounds.length]);
            // The tile for the final array entry acts as the add button; with 3 factors, position
            // 3 is the add tile and positions 1 and 2 are selectable.
            if (position == factors.length) {
                ((ImageView) holder.getView(R.id.item_inducing_factor_iv)).setImageResource(R.drawable.factor_add_icon);
                // Cleared because a recycled tile may still carry a selected state.
                holder.getView(R.id.item_inducing_factor_iv).setSelected(false);
                holder.setOnClickListener(R.id.item_inducing_factor_iv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final EditTextDialog editTextDialog = new EditTextDialog(mContext);
                        editTextDialog.setTitle("添加其它诱发因素");
                        editTextDialog.setInputPrice(" ");
                        editTextDialog.setInputType(1);
                        editTextDialog.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The entered text arrives as the clicked view's tag; empty input
                                // leaves the array unchanged.
                                String name = (String) v.getTag();
                                if(!TextUtils.isEmpty(name)){
                                    String [] temp = new String[factors.length+1];
                                    for(int i=0; i<factors.length; i++){
                                        temp[i] = factors[i];
                                    }
                                    // The new name takes the last old slot and "其它" fills the
                                    // extra slot, so ["A","B","其它"] becomes ["A","B",name,"其它"]
                                    // and the add tile stays last.
                                    temp[factors.length-1] = name;
                                    temp[factors.length] = "其它";
                                    factors = temp;
                                    notifyDataSetChanged();
                                }
                            }
                        });
                        editTextDialog.show();
                    }
                });
            } else {
                ((ImageView) holder.getView(R.id.item_inducing_factor_iv)).setImageResource(R.drawable.src_ball_color_0);
                // The tag gives selectListener the factor index and is reset on each bind, so a
                // recycled view refers to its current factor.
                holder.getView(R.id.item_inducing_factor_iv).setTag(position - 1);
                holder.getView(R.id.item_inducing_factor_iv).setSelected(selectedFactors.contains(position - 1));
                // Selection is kept by factor index in selectedFactors. Nothing is written back to
                // factors.
                holder.setOnClickListener(R.id.item_inducing_factor_iv, selectListener);
            }
        }

    }

    @Override
    public int getItemCount() {
        // Without factors only the header is shown.
        return null == factors? 1: factors.length+1;
    }

    /**
     * Flips the view first, then adds or drops its tagged index to match; no refresh is needed
     * because the view already shows the new state.
     */
    private View.OnClickListener selectListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            v.setSelected(!v.isSelected());
            Integer index = (Integer) v.getTag();
            if (v.isSelected()) {
                selectedFactors.add(index);
            } else {
                selectedFactors.remove(index);
            }
        }
    };
}
