/*
 * Shows a list of acute seizure records. When there are no records, it shows a single placeholder
 * row. getItemCount and getItemViewType both treat a null or empty list as one row of type 0. Each
 * record row shows a formatted time and the disposal text. It also shows up to six optional
 * sections, each visible only when its field is non-empty. Tapping a row's edit text passes that
 * row's record to the item click listener.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.obribex.child.R;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.entity.response.SeizureRecordsResponseBean;
import com.obribex.commons.util.DateUtil;

/**
 * 急性发作记录适配器
 */
public class AcuteRecordsRVAdapter extends CommonRecyclerArrayAdapter<SeizureRecordsResponseBean> {
    public AcuteRecordsRVAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected SeizureRecordsResponseBean getItemObject(int position) {
        return checkObject(mObject, position);
    }

    @Override
    protected int inflaterResource(int position) {
        // The layout is chosen by position alone, while the bind step also checks the view type
        // before treating row 0 as the placeholder.
        return (position == 0 )? R.layout.empty_layout_v2: R.layout.item_acute_layout;
    }

    @Override
    protected void bindViewHolderToView(RVViewHolder holder, final SeizureRecordsResponseBean object, int position) {
        // view type 0: empty placeholder
        if (position == 0 && getItemViewType(position) == 0) {
            // This text is written only when position 0 is also view type 0, which happens only
            // when the list is empty.
            holder.setTextViewText(R.id.empty_tv,"暂无今日数据");
        } else {
            // The date and time fields are joined with a single space before DateUtil.trans
            // formats them.
            holder.setTextViewText(R.id.acute_time_tv, DateUtil.trans(object.date + " "+object.time));
            holder.setTextViewText(R.id.handle_tv,object.dispose);
            //哮喘症状是否有
            if (!TextUtils.isEmpty(object.level)) {
                holder.setTextViewText(R.id.acute_status_tv,object.level);
                // Each section sets its visibility in both branches, because a recycled holder may
                // still show a section from an earlier record.
                holder.setViewVisible(R.id.acute_rl, View.VISIBLE);
            } else {
                holder.setViewVisible(R.id.acute_rl, View.GONE);
            }
            //呼吸症状是否有
            if (!TextUtils.isEmpty(object.breathRateSym)) {
                holder.setViewVisible(R.id.breath_rl,View.VISIBLE);
                holder.setTextViewText(R.id.breath_tv,object.breathRateSym);
            } else {
                holder.setViewVisible(R.id.breath_rl,View.GONE);
            }
            //症状是否有
            if (!TextUtils.isEmpty(object.symptom)) {
                holder.setViewVisible(R.id.symptom_rl,View.VISIBLE);
                holder.setTextViewText(R.id.symptom_tv,"" + object.symptom);
            } else {
                holder.setViewVisible(R.id.symptom_rl,View.GONE);
            }
            //活动受限是否需要显示
            if (!TextUtils.isEmpty(object.activityLimitSym)) {
                holder.setViewVisible(R.id.action_rl,View.VISIBLE);
                holder.setTextViewText(R.id.action_tv,object.activityLimitSym);
            } else {
                holder.setViewVisible(R.id.action_rl,View.GONE);
            }

            //情绪是否需要显示
            if (!TextUtils.isEmpty(object.emotionSym)) {
                holder.setViewVisible(R.id.emotion_rl,View.VISIBLE);
                holder.setTextViewText(R.id.emotion_tv,object.emotionSym);
            } else {
                holder.setViewVisible(R.id.emotion_rl,View.GONE);
            }

            //诱因是否需要显示
            if (!TextUtils.isEmpty(object.reason)) {
                holder.setViewVisible(R.id.reason_rl,View.VISIBLE);
                holder.setTextViewText(R.id.reason_tv,object.reason);
            } else {
                holder.setViewVisible(R.id.reason_rl, View.GONE);
            }
            holder.setOnClickListener(R.id.edit_tv, new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The listener is checked when the click happens, not when the row is bound,
                    // so a listener set after binding still gets clicks.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v,object);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 marks the placeholder. It applies only at position 0 with a null or empty list.
        // Every row of a non-empty list is type 1.
        return (position == 0 && (mObject == null || mObject.size() == 0)) ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // A null or empty list still reports one row, so the placeholder is shown. Three records
        // report 3 rows, with no extra placeholder row.
        return (mObject == null ||mObject.size() == 0) ? 1 : mObject.size();
    }
}
