/*
 * Shows a timeline of past asthma attack records from a flat list of
 * HistorySeizureRecordBeanWrapper items, where each wrapper's type field picks its row: 4217 for a
 * date title and 4218 for a record. getItemViewType reads that field, inflaterResource maps it to
 * a layout, and bindViewHolderToView passes the row to the matching bind method. A missing or
 * empty list, or a null wrapper, gets the empty row instead. Title and record rows show or hide
 * connector views by position, so the timeline starts at the first row and stops at the last.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.obribex.child.R;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.entity.HistorySeizureRecordBeanWrapper;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.util.DateUtil;

import java.util.List;

public class HistoryAcuteFlatRVAdapter extends CommonRecyclerArrayAdapter<HistorySeizureRecordBeanWrapper> {

    private int PART_CONTROL_COLOR;

    private int CONTROL_COLOR;

    private int UN_CONTROL_COLOR;

    public HistoryAcuteFlatRVAdapter(Context context) {
        super(context);
        initColorResource(context);
    }

    /**
     * Resolves the three control-level colors once from resources; each constructor calls this
     * after the superclass constructor.
     */
    private void initColorResource(Context context) {
        CONTROL_COLOR = context.getResources().getColor(R.color.control_color);
        UN_CONTROL_COLOR = context.getResources().getColor(R.color.un_control_color);
        PART_CONTROL_COLOR = context.getResources().getColor(R.color.partial_control_color);
    }

    public HistoryAcuteFlatRVAdapter(Context context, List<HistorySeizureRecordBeanWrapper> objects) {
        super(objects, context);
        initColorResource(context);
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    protected int inflaterResource(int viewType) {
        // Any type other than 4218 and 4217, including the empty type -2049, inflates the empty
        // layout.
        return viewType == 4218 ? R.layout.item_acute_history_layout2 :
                viewType == 4217 ?  R.layout.item_pef_record_title_layout2 : R.layout.empty_layout_v2;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void bindViewHolderToView(RVViewHolder holder, HistorySeizureRecordBeanWrapper perServiceCategoryVOs, int position) {
        int type = getItemViewType(position);
        // A type outside these three binds nothing.
        switch (type) {
            case -2049:
                bindEmptyViewHolderToView(holder, position);
                break;
            case 4217:
                bindTitleViewHolderToView(holder, position);
                break;
            case 4218:
                bindNormalViewHolderToView(holder, position);
                break;
        }

    }

    private void bindTitleViewHolderToView(RVViewHolder holder, int position) {
        // Only the first row hides the ball and the upper line and shows the time icon, so the
        // timeline begins at the top; later titles show the ball and a line joining them to the
        // row above.
        if (position == 0) {
            holder.setViewVisible(R.id.time_iv, View.VISIBLE);
            holder.setViewVisible(R.id.ball_vi, View.GONE);
            holder.setViewVisible(R.id.top_line_view, View.GONE);
        } else {
            holder.setViewVisible(R.id.ball_vi, View.VISIBLE);
            holder.setViewVisible(R.id.time_iv, View.INVISIBLE);
            holder.setViewVisible(R.id.top_line_view, View.VISIBLE);
        }
        HistorySeizureRecordBeanWrapper asthmaControlLevelDetailResponse = checkObject(mObject, position);
        // The date is set only when present, so a title row without a date keeps whatever text its
        // view already had.
        if (asthmaControlLevelDetailResponse != null
                && asthmaControlLevelDetailResponse.mSeizureRecordsResponseBean != null
                && !TextUtils.isEmpty(asthmaControlLevelDetailResponse.mSeizureRecordsResponseBean.date)) {
            holder.setTextViewText(R.id.pef_title_tv, DateUtil.transToM3D3Format(asthmaControlLevelDetailResponse.mSeizureRecordsResponseBean.date));
        }
    }

    private void bindEmptyViewHolderToView(RVViewHolder holder, int position) {
        holder.setTextViewText(R.id.empty_tv, "暂无历史数据");
    }

    private void bindNormalViewHolderToView(RVViewHolder holder, int position) {
        HistorySeizureRecordBeanWrapper seizureRecordsResponseBean = checkObject(mObject, position);
        if (seizureRecordsResponseBean != null && seizureRecordsResponseBean.mSeizureRecordsResponseBean != null) {
            // The record's time goes into the title view. Each detail line below gets a label
            // prefix and is hidden when its field is empty, so recycled rows do not show stale
            // details.
            holder.setTextViewText(R.id.pef_title_tv, seizureRecordsResponseBean.mSeizureRecordsResponseBean.time);
            /** 症状 */
            if(!TextUtils.isEmpty(seizureRecordsResponseBean.mSeizureRecordsResponseBean.symptom)) {
                holder.setTextViewText(R.id.symptom_info_tv, "症状：" + seizureRecordsResponseBean.mSeizureRecordsResponseBean.symptom);
                holder.setViewVisible(R.id.symptom_info_tv, View.VISIBLE);
            } else
                holder.setViewVisible(R.id.symptom_info_tv, View.GONE);
            if(!TextUtils.isEmpty(seizureRecordsResponseBean.mSeizureRecordsResponseBean.dispose)) {
                /** 处置 */
                holder.setTextViewText(R.id.dispose_info_tv, "处置方式：" + seizureRecordsResponseBean.mSeizureRecordsResponseBean.dispose);
                holder.setViewVisible(R.id.dispose_info_tv, View.VISIBLE);
            } else
                holder.setViewVisible(R.id.dispose_info_tv, View.GONE);

            if(!TextUtils.isEmpty(seizureRecordsResponseBean.mSeizureRecordsResponseBean.symptomCauseList)) {
                /** 原因 */
                holder.setTextViewText(R.id.reason_info_tv, "原因：" + seizureRecordsResponseBean.mSeizureRecordsResponseBean.symptomCauseList);
                holder.setViewVisible(R.id.reason_info_tv, View.VISIBLE);
            } else
                holder.setViewVisible(R.id.reason_info_tv, View.GONE);
        }
        // Every row but the last shows both bottom connector lines, and the last row hides them so
        // the timeline ends there; for the list [title, record, record], only the third row hides
        // them.
        if (position != getItemCount() - 1) {
            holder.setViewVisible(R.id.bottom_line_view, View.VISIBLE);
            holder.setViewVisible(R.id.ex_bottom_line_view, View.VISIBLE);
        } else {
            holder.setViewVisible(R.id.bottom_line_view, View.GONE);
            holder.setViewVisible(R.id.ex_bottom_line_view, View.GONE);
        }
    }

    @Override
    protected HistorySeizureRecordBeanWrapper getItemObject(int position) {
        // Negative or out-of-range positions and a missing list give null instead of throwing.
        if (position >= 0 && mObject != null && mObject.size() > position)
            return mObject.get(position);
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // A missing or empty list yields the single empty row counted by getItemCount.
        if (position == 0 && (mObject == null || mObject.size() == 0)) {
            return -2049;
        }
        if (position >= 0 && position < mObject.size()) {
            HistorySeizureRecordBeanWrapper historyControlLevelDetailResponse = mObject.get(position);
            // A null entry falls back to the empty type too, which inflaterResource maps to the
            // empty layout and the switch binds with the empty text.
            if (historyControlLevelDetailResponse != null)
                return historyControlLevelDetailResponse.type;
        }
        return -2049;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives one slot for the empty view; otherwise the count is exactly
        // the list size.
        return (mObject == null || mObject.size() == 0) ? 1 : mObject.size();
    }
}
