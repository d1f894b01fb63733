/*
 * Renders a flat daily medicine list in which section titles and medicine rows sit in one list of
 * MedicineBeanWrapper items, and each item supplies its own view type through its type field.
 * getItemViewType reads that field, inflaterResource maps it to one of three layouts, and
 * bindViewHolderToView sends the row to the title, medicine or empty binder. Taps on a medicine
 * row's button go to the View.OnClickListener set through setOnClickListener, with the row's
 * wrapper attached as the button's tag. An empty or null list yields one placeholder row.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.view.View;

import com.obribex.child.R;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.entity.MedicineBeanWrapper;
import com.obribex.commons.listener.OnItemClickListener;

import java.util.List;

public class DailyMedicineFlatRVAdapter extends CommonRecyclerArrayAdapter<MedicineBeanWrapper> {

    /**
     * View type ids: 0 to 3 are medicine rows and 100 to 102 are section titles, matched against
     * the type value each wrapper carries, while 256 marks the placeholder row.
     */
    private final int EMPTY_TYPE = 256;
    private final int UNDO_TYPE = 0;
    private final int WAIT_DO_TYPE = 1;
    private final int DONE_TYPE = 2;
    private final int MULTI_TYPE = 3;
    private final int UNDO_TITLE_TYPE = 100;
    private final int WAIT_DO_TITLE_TYPE = 101;
    private final int DONE_TITLE_TYPE = 102;

    private View.OnClickListener mOnClickListener;

    /**
     * One listener serves all rows; it receives the tapped button, whose tag holds that row's
     * wrapper.
     */
    public void setOnClickListener(View.OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    public DailyMedicineFlatRVAdapter(Context context) {
        super(context);
    }

    public DailyMedicineFlatRVAdapter(Context context, List<MedicineBeanWrapper> datas) {
        super(datas, context);
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener itemClick) {
        this.mOnItemClickListener = itemClick;
    }

    @Override
    protected int inflaterResource(int type) {
        // Any type outside both groups, including EMPTY_TYPE and unknown wrapper types, falls
        // through to the empty layout.
        if (type == UNDO_TYPE || type == WAIT_DO_TYPE || type == DONE_TYPE || type == MULTI_TYPE) {
            return R.layout.item_medication_token_layout;
        } else if (type == UNDO_TITLE_TYPE || type == DONE_TITLE_TYPE || type == WAIT_DO_TITLE_TYPE) {
            return R.layout.item_token_title_layout;
        } else {
            return R.layout.empty_layout_v2;
        }
    }

    @Override
    protected void bindViewHolderToView(RVViewHolder holder, MedicineBeanWrapper data, int pos) {
        // The view type is recomputed from the position; a type matching no case, such as an
        // unknown wrapper value, leaves the inflated empty layout unbound.
        switch (getItemViewType(pos)) {
            case UNDO_TITLE_TYPE:
            case DONE_TITLE_TYPE:
            case WAIT_DO_TITLE_TYPE:
                bindTitleViewHolderToView(holder, pos);
                break;
            case UNDO_TYPE:
            case WAIT_DO_TYPE:
            case DONE_TYPE:
            case MULTI_TYPE:
                bindNormalViewHolderToView(holder, pos);
                break;
            case EMPTY_TYPE:
                bindEmptyViewHolderToView(holder, pos);
                break;
        }
    }

    private void bindTitleViewHolderToView(RVViewHolder holder, int pos) {
        // The title depends only on the row's view type; nothing else in the title row's data is
        // read.
        int type = getItemViewType(pos);
        String title = "";
        switch (type) {
            case UNDO_TITLE_TYPE:
                title = "未服用";
                break;
            case DONE_TITLE_TYPE:
                title = "已服用";
                break;
            case WAIT_DO_TITLE_TYPE:
                title = "待服用";
                break;
        }
        holder.setTextViewText(R.id.token_tv, title);
    }

    private void bindEmptyViewHolderToView(RVViewHolder holder, int pos) {
        holder.setTextViewText(R.id.empty_tv, "今日暂无数据");
    }

    private void bindNormalViewHolderToView(RVViewHolder holder, int pos) {

        MedicineBeanWrapper object = checkObject(mObject, pos);
        if (object != null) {
            String tokenStatus = "";
            if (object.mMedicineBean != null) {
                // Button state follows the inner bean's type, not the wrapper's view type: 0 and 1
                // give a clickable button with the main-color background, while 2, 3 and any other
                // value give a gray, non-clickable one, and values outside 0 to 3 leave the label
                // empty.
                int type = object.mMedicineBean.type;
                switch (type) {
                    case 0:
                        tokenStatus = "服用";
                        break;
                    case 1:
                        tokenStatus = "服用";
                        break;
                    case 2:
                        tokenStatus = "已服用";
                        break;
                    case 3:
                        tokenStatus = "计划外";
                        break;
                }
                if (type == 0 || type == 1) {
                    holder.getView(R.id.token_btn).setBackgroundResource(R.drawable.bg_app_main_color_gray_btn);
                    holder.getView(R.id.token_btn).setClickable(true);
                } else {
                    holder.getView(R.id.token_btn).setBackgroundResource(R.drawable.bg_gray_btn);
                    holder.getView(R.id.token_btn).setClickable(false);
                }
                // For example, time 08:00, name X, amount 2 and unit mg give "08:00  X  2mg", with
                // no space between amount and unit.
                holder.setTextViewText(R.id.drug_status_tv,
                        String.format("%s  %s  %s%s",
                                object.mMedicineBean.medicineTokenTime,
                                object.mMedicineBean.medicineName,
                                object.mMedicineBean.medicineNum,
                                String.valueOf(object.mMedicineBean.medicineUnit)));
            }

            holder.setTextViewText(R.id.token_btn, tokenStatus);
            // The tag lets the shared listener find the row's wrapper from the tapped view alone.
            holder.getView(R.id.token_btn).setTag(object);
            holder.getView(R.id.token_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(view);
                    }
                }
            });
            // Setting an OnClickListener makes an Android view clickable again, so the
            // non-clickable state set above is reapplied here for every bean type other than 0 and
            // 1.
            if (object.mMedicineBean != null && object.mMedicineBean.type != 0 && object.mMedicineBean.type != 1) {
                holder.getView(R.id.token_btn).setClickable(false);
            }
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected MedicineBeanWrapper getItemObject(int pos) {
        // Positions outside the list, and a null list, give null instead of throwing.
        return pos >= 0 && mObject != null && mObject.size() > pos ? mObject.get(pos) : null;
    }

    @Override
    public int getItemViewType(int position) {
        // When the list is empty, getItemCount reports one row, so position 0 is the only one
        // requested and maps to the placeholder; a null wrapper also yields the placeholder type.
        return position == 0 && (mObject == null || mObject.size() == 0) ? EMPTY_TYPE :
                position >= 0 && position < mObject.size() && mObject.get(position) != null ? mObject.get(position).type : EMPTY_TYPE;
    }

    // Without data a single placeholder row is shown
    @Override
    public int getItemCount() {
        return mObject == null || mObject.size() == 0 ? 1 : mObject.size();
    }
}
