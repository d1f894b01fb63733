/*
 * Renders seizure records into item_acute_layout rows, one row per entry in items. bindRecord
 * copies the record's date, peak flow, handling and level into text views. It shows each optional
 * symptom group only when that record field is non-null. It also wires the row's edit button to
 * the shared item click listener, passing the record itself.
 */
package com.obribex.mass.ui.adapter;

import android.content.Context;
import android.view.View;

import com.obribex.commons.common.RVViewHolder;
import com.obribex.commons.entity.response.SeizureRecordsResponseBean;
import com.obribex.mass.R;

public class AcuteRecordsRVAdapter extends CommonRecyclerArrayAdapter{

    @Override
    protected void bindItem(RVViewHolder holder, Object item, int position) {
        bindRecord(holder, (SeizureRecordsResponseBean) item, position);
    }

    @Override
    protected Object getItem(int pos) {
        return getRecord(pos);
    }

    public AcuteRecordsRVAdapter(Context context) {
        super(context);
    }

    protected SeizureRecordsResponseBean getRecord(int pos) {
        return getItemAt(items, pos);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_acute_layout;
    }

    protected void bindRecord(RVViewHolder holder, final SeizureRecordsResponseBean record, final int pos) {
        holder.setTextViewText(R.id.acute_time_tv, record.date);

        // A missing peak-flow value prints as 0L/min, and the unit is appended without a space.
        holder.setTextViewText(R.id.peak_unit_tv, (record.pef==null?"0":record.pef) + "L/min");
        holder.setTextViewText(R.id.handle_tv, record.disposeOption);
        holder.setTextViewText(R.id.acute_status_tv, record.level);
        // Each optional group sets its visibility in both branches because a recycled holder may
        // still carry the previous record's state.
        if (record.breathRateSymOption == null) {
            holder.setViewVisible(R.id.breath_rl, View.GONE);
        } else {
            holder.setViewVisible(R.id.breath_rl, View.VISIBLE);
            holder.setTextViewText(R.id.breath_tv, record.breathRateSymOption);
        }
        if (record.symptomOptionSize == null) {
            holder.setViewVisible(R.id.symptom_rl, View.GONE);
        } else {
            holder.setViewVisible(R.id.symptom_rl, View.VISIBLE);
            // symptomOptionSize is turned into text by string concatenation.
            holder.setTextViewText(R.id.symptom_tv, record.symptomOptionSize+"");
        }
        if (record.activityLimitSymOption == null) {
            holder.setViewVisible(R.id.action_rl, View.GONE);
        } else {
            holder.setViewVisible(R.id.action_rl, View.VISIBLE);
            holder.setTextViewText(R.id.action_tv, record.activityLimitSymOption);
        }

        if (record.emotionSymOption == null) {
            holder.setViewVisible(R.id.emotion_rl, View.GONE);
        } else {
            holder.setViewVisible(R.id.emotion_rl, View.VISIBLE);
            holder.setTextViewText(R.id.emotion_tv, record.emotionSymOption);
        }

        holder.setOnClickListener(R.id.edit_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still receives
                // clicks; it gets the record, not the position.
                if (itemClickListener != null)
                    itemClickListener.onItemClick(v, record);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }
}
