/*
 * Lists the time slots of one online appointment day. Each row shows the address and a "from ~ to"
 * period. Each row's submit button carries its DetailsBean as a tag and routes clicks through this
 * adapter to the one listener set with setOnClickListener. That lets the receiver read the bean
 * back from the clicked view.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.view.View;

import com.obribex.child.R;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.entity.response.DoctorDetail;

import java.util.Locale;

class ScheduleAppointRVAdapter extends CommonRecyclerArrayAdapter<DoctorDetail.ApplyOutpatientLoadVOBean.OnlineAppointmentDaysBean.DetailsBean> {
    private View.OnClickListener mOnClickListener;

    public void setOnClickListener(View.OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    ScheduleAppointRVAdapter(Context context) {
        super(context);
    }

    @Override
    protected DoctorDetail.ApplyOutpatientLoadVOBean.OnlineAppointmentDaysBean.DetailsBean getItemObject(int position) {
        return checkObject(mObject, position);
    }

    @Override
    protected int inflaterResource(int viewType) {
        return R.layout.item_schedule_appoint_layout;
    }

    @Override
    protected void bindViewHolderToView(RVViewHolder rvViewHolder, DoctorDetail.ApplyOutpatientLoadVOBean.OnlineAppointmentDaysBean.DetailsBean pojo, int position) {
        // The tag lets the outer click handler find which slot was pressed without keeping the
        // position.
        rvViewHolder.setTag(R.id.schedule_submit_btn, pojo);
        // The adapter itself handles the click and forwards it, so the outer listener can be set
        // or replaced after rows are bound.
        rvViewHolder.setOnClickListener(R.id.schedule_submit_btn, this);
        rvViewHolder.setTextViewText(R.id.address_tv, pojo.appointmentAddress);
        rvViewHolder.setTextViewText(R.id.time_tv, String.format(Locale.getDefault(), "%s ~ %s", pojo.timePeriodFrom, pojo.timePeriodTo));
    }

    @Override
    public void onClick(View v) {
        // Before a listener is set, clicks are dropped.
        if (mOnClickListener != null) {
            mOnClickListener.onClick(v);
        }
    }
}
