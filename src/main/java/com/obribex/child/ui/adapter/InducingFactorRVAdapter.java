/*
 * Binds a list of OptionBean factors into an optional header row followed by one row per option,
 * each with a name and a colored ball. setObject makes sure the list ends with a "其它" entry, and
 * its row acts as an add button. A non-empty dialog entry becomes a new selected option with
 * CUSTOM_CODE, inserted just before that entry. Every other row toggles its option's select flag
 * directly on tap. hasHeader sets the offset between positions and options in every bind and
 * count.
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
import com.obribex.commons.entity.OptionBean;
import com.obribex.commons.widget.EditTextDialog;

import java.util.List;

/**
 * 诱发因素选择adapter
 */
public class InducingFactorRVAdapter extends CommonRecyclerViewAdapter<List<OptionBean>> {
    /**
     * Ball backgrounds, cycled by option index. The subclass reads the same table.
     */
    protected final int[] BG_RES = new int[]{R.drawable.bg_ball_color_0, R.drawable.bg_ball_color_1, R.drawable.bg_ball_color_2, R.drawable.bg_ball_color_3
            , R.drawable.bg_ball_color_4, R.drawable.bg_ball_color_5, R.drawable.bg_ball_color_6};
    /**
     * When true, position 0 is the header and option i sits at position i + 1.
     */
    private boolean hasHeader = true;
    /**
     * Set as the code of every option added through the dialog.
     */
    public static final String CUSTOM_CODE = "0x2048";

    public InducingFactorRVAdapter(Context context) {
        super(context);
    }

    public InducingFactorRVAdapter(List<OptionBean> os, Context context) {
        super(os, context);
        // Calling setObject here means a list given at construction also gets its "其它" entry.
        setObject(os);
    }

    @Override
    protected int inflaterResource(int viewType) {
        // The header layout is used only when the type is 16 and the header is enabled.
        return viewType == 16 && hasHeader ? R.layout.item_inducing_factor_header : R.layout.item_inducing_factor_layout;
    }

    @Override
    public void setObject(final List<OptionBean> object) {
        // The caller's list is changed in place: "其它" is appended unless some entry has exactly
        // that name. A null list skips the check and is passed on as is. Every name must be
        // non-null, since equals is called on it.
        if (object != null) {
            boolean existLast = false;
            for (OptionBean b : object) {
                existLast = b.name.equals("其它") || existLast;
            }
            if (!existLast) {
                OptionBean optionBean = new OptionBean();
                optionBean.name = "其它";
                object.add(optionBean);
            }
        }
        super.setObject(object);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 16 marks the header row. Every other position, or every position when there is no
        // header, is a factor row.
        return position == 0 && hasHeader ? 16 : 4096;
    }

    @Override
    protected void bindViewHolderToView(RVViewHolder holder, int position) {
        // The header row gets no binding.
        if (getItemViewType(position) == 4096) {
            // Subtracting the header offset turns the position into the option index. A null
            // result leaves the row unbound.
            final OptionBean optionBean = checkObject(mObject, position - (hasHeader ? 1 : 0));
            if (optionBean != null) {
                holder.setTextViewText(R.id.item_inducing_factor_tv, optionBean.name);
                // With a header and seven colors, for example, position 9 is option 8 and gets
                // BG_RES[1].
                holder.getView(R.id.item_inducing_factor_iv).setBackgroundResource(BG_RES[(position - (hasHeader ? 1 : 0)) % BG_RES.length]);
                if (mObject != null) {
                    // Picks the last option, the "其它" entry. With a header and 3 options the
                    // option rows are positions 1 to 3, so position 3 equals size. Without a
                    // header, position 2 equals size - 1.
                    if (position == mObject.size() - (hasHeader ? 0 : 1)) {//添加自定义因素
                        ((ImageView) holder.getView(R.id.item_inducing_factor_iv)).setImageResource(R.drawable.factor_add_icon);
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
                                        // The text is read from the clicked view's tag and
                                        // trimmed, so blank input adds nothing.
                                        String txt = ((String) v.getTag()).trim();
                                        if (!TextUtils.isEmpty(txt)) {
                                            OptionBean optionBean = new OptionBean();
                                            optionBean.select = true;
                                            optionBean.name = txt;
                                            optionBean.code = CUSTOM_CODE;
                                            // Inserting at size - 1 keeps "其它" last, so the add
                                            // row stays at the end. For example, [A, 其它] becomes
                                            // [A, B, 其它].
                                            mObject.add(mObject.size() - 1, optionBean);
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
                                v.setSelected(!v.isSelected());
                                // The view is flipped first and its new state is copied into the
                                // option, so the model and the ball stay in step without a redraw.
                                optionBean.select = v.isSelected();
                            }
                        });
                        // A null select counts as not selected.
                        holder.getView(R.id.item_inducing_factor_iv).setSelected(Boolean.TRUE.equals(optionBean.select));
                    }
                }
            }
        }
    }

    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    @Override
    public int getItemCount() {
        // A null or empty list shows nothing, not even the header. Otherwise the header adds one
        // row to the option count.
        return mObject != null && mObject.size() > 0 ? mObject.size() + (hasHeader ? 1 : 0) : 0;
    }
}
