/*
 * Feeds a RecyclerView with selectable factor "balls" under a header row, built from a List of
 * OptionBean. setObject makes sure the list holds a "其它" entry and appends one when none exists.
 * Each data index is then offset by one for the header at position 0. The last data row works as
 * an add button: it opens a text dialog and inserts a new preselected option just before itself.
 * Every other row toggles its option's select flag, so selections are written into the OptionBean
 * objects themselves.
 */
package com.obribex.mass.ui.adapter;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.obribex.commons.common.CommonRecyclerViewAdapter;
import com.obribex.commons.common.RVViewHolder;
import com.obribex.commons.entity.OptionBean;
import com.obribex.commons.widget.EditTextDialog;
import com.obribex.mass.R;

import java.util.List;

public class InducingFactorRVAdapter extends CommonRecyclerViewAdapter<List<OptionBean>> {

    /**
     * Code stamped on every option added through the dialog.
     */
    public static final String CUSTOM_CODE = "0x2048";
    /**
     * Backgrounds are cycled by data index; with seven entries the eighth option (index 7) wraps
     * back to color 0.
     */
    protected final int[] ballBackgrounds = {R.drawable.bg_ball_color_0,
            R.drawable.bg_ball_color_1,
            R.drawable.bg_ball_color_2,
            R.drawable.bg_ball_color_3,
            R.drawable.bg_ball_color_4,
            R.drawable.bg_ball_color_5,
            R.drawable.bg_ball_color_6};

    public InducingFactorRVAdapter(Context context) {
        super(context);
    }

    public InducingFactorRVAdapter(List<OptionBean> data, Context context) {
        super(data, context);
    }

    @Override
    protected int inflaterResource(int viewType) {
        // View type 16 is the header row at position 0; every other row uses the item layout.
        return viewType == 16 ? R.layout.item_inducing_factor_header : R.layout.item_inducing_factor_layout;
    }

    @Override
    public void setObject(List<OptionBean> objects) {
        if(objects!=null) {
            // Scans for an existing "其它" entry and appends one only when it is absent, so repeated
            // calls with the same list add it once. The list must accept add.
            boolean hasOther = false;
            for (OptionBean factorBean : objects) {
                if (factorBean.name.equals("其它"))
                    hasOther = true;
            }
            if(!hasOther){
                OptionBean otherOption = new OptionBean();
                otherOption.name = "其它";
                objects.add(otherOption);
            }
        }
        super.setObject(objects);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is reserved for the header, so data item i sits at position i + 1.
        return position == 0 ? 16 : 4096;
    }

    @Override
    protected void bindViewHolderToView(RVViewHolder holder, final int position) {
        if (getItemViewType(position) == 4096) {
            // Shift by one to skip the header.
            final OptionBean optionBean = (OptionBean) checkObject(mObject, position - 1);
            if (optionBean != null) {
                holder.setTextViewText(R.id.item_inducing_factor_tv, optionBean.name);
                holder.getView(R.id.item_inducing_factor_iv).setBackgroundResource(ballBackgrounds[(position - 1) % ballBackgrounds.length]);
                // position == mObject.size() is the last data item, which is the "其它" entry
                // whenever setObject had to append it.
                if (mObject != null)
                    if (position == mObject.size()) {
                        ((ImageView) holder.getView(R.id.item_inducing_factor_iv)).setImageResource(R.drawable.factor_add_icon);
                        // Both branches set the image and the click listener, so a recycled holder
                        // does not keep the add icon or the other branch's listener.
                        holder.setOnClickListener(R.id.item_inducing_factor_iv, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final EditTextDialog editTextDialog = new EditTextDialog(mContext);
                                editTextDialog.setTitle("添加其它诱发因素");
                                editTextDialog.setInputPrice(" ");
                                editTextDialog.setInputType(InputType.TYPE_CLASS_TEXT);
                                editTextDialog.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The dialog passes its input through the clicked view's
                                        // tag; blank or whitespace-only text is ignored.
                                        String str = ((String) v.getTag()).trim();
                                        if (!TextUtils.isEmpty(str)) {
                                            OptionBean factorBean = new OptionBean();
                                            factorBean.select = true;
                                            factorBean.name = str;
                                            factorBean.code = CUSTOM_CODE;
                                            // Inserting at size - 1 keeps the add entry last: [A,
                                            // 其它] becomes [A, C, 其它], and the add row moves from
                                            // position 2 to 3.
                                            mObject.add(mObject.size() - 1, factorBean);
                                            notifyDataSetChanged();
                                        }
                                    }
                                });
                                editTextDialog.show();
                            }
                        });
                    } else {
                        ((ImageView) holder.getView(R.id.item_inducing_factor_iv)).setImageResource(R.drawable.src_ball_color_0);
                        holder.setOnClickListener(R.id.item_inducing_factor_iv, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Toggles the option's select field and mirrors it on the view.
                                optionBean.select = !optionBean.select;
                                v.setSelected(optionBean.select);
                            }
                        });
                        // Restores the selected state on bind, since a recycled view may carry
                        // another option's state.
                        holder.getView(R.id.item_inducing_factor_iv).setSelected(optionBean.select);
                    }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts the header plus one row per option, so 3 options give 4 rows; an empty or null
        // list shows nothing, not even the header.
        return mObject == null ? 0 : ((mObject.size() > 0 ? mObject.size() + 1 : 0));
    }
}
