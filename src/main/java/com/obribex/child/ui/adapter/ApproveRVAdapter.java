/*
 * Shows each approval label of a doctor as a selectable chip reading its name and count, with the
 * chip selected when the label's clickInfo is 1. The adapter registers itself as the click handler
 * for every chip. It passes a tap on to the listener set through setOnClickListener only when that
 * label is not already selected.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.view.View;

import com.obribex.child.R;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.entity.response.DoctorDetail;

import java.util.List;
import java.util.Locale;

class ApproveRVAdapter extends CommonRecyclerArrayAdapter<DoctorDetail.DoctorApproveLabelListBean> {
    private View.OnClickListener mOnClickListener;

    ApproveRVAdapter(List<DoctorDetail.DoctorApproveLabelListBean> data, Context context) {
        super(data, context);
    }

    @Override
    protected DoctorDetail.DoctorApproveLabelListBean getItemObject(int position) {
        return checkObject(mObject, position);
    }

    @Override
    protected int inflaterResource(int viewType) {
        return R.layout.item_approv_layout;
    }

    @Override
    protected void bindViewHolderToView(RVViewHolder rvViewHolder, DoctorDetail.DoctorApproveLabelListBean doctorApproveLabelListBean, int position) {
        // The bean stored as the view's tag is what onClick reads back to decide whether to
        // forward the tap.
        rvViewHolder.setTag(R.id.approve_tv, doctorApproveLabelListBean);
        rvViewHolder.setOnClickListener(R.id.approve_tv, this);
        rvViewHolder.setViewSelected(R.id.approve_tv, doctorApproveLabelListBean.clickInfo == 1);
        // With the default locale, a label named "A" with count 12 renders as "A 12".
        String str = String.format(Locale.getDefault(), "%s %d", doctorApproveLabelListBean.approveLabelName, doctorApproveLabelListBean.approveLabelCount);
        rvViewHolder.setTextViewText(R.id.approve_tv, str);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mOnClickListener = listener;
    }

    /**
     * Taps on a chip that is already selected (clickInfo == 1) are dropped, as are taps on views
     * with no tag or a foreign tag. No tap is forwarded until a listener has been set.
     */
    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        if (tag != null) {
            if (tag instanceof DoctorDetail.DoctorApproveLabelListBean) {
                DoctorDetail.DoctorApproveLabelListBean bean = (DoctorDetail.DoctorApproveLabelListBean) tag;
                if (bean.clickInfo != 1) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(view);
                    }
                }
            }
        }
    }
}
