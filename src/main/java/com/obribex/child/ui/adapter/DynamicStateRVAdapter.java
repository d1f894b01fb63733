/*
 * Shows at most the first three dynamics entries of a doctor, each row with the doctor's avatar,
 * the creation time and the dynamics text.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;

import com.obribex.child.R;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.entity.response.DoctorDetail;

import java.util.List;

public class DynamicStateRVAdapter extends CommonRecyclerArrayAdapter<DoctorDetail.DoctorDynamicsVO> {
    /**
     * Passed once at construction and shown as the avatar of every row.
     */
    private String headUrl;
    public DynamicStateRVAdapter(List<DoctorDetail.DoctorDynamicsVO> mObject, Context context, String headUrl) {
        super(mObject, context);
        this.headUrl=headUrl;
    }

    @Override
    public int getItemCount() {
        // Caps the row count at three: five items give 3, two items give 2.
        return Math.min(super.getItemCount(),3);
    }

    @Override
    protected DoctorDetail.DoctorDynamicsVO getItemObject(int position) {
        return checkObject(mObject, position);
    }

    @Override
    protected int inflaterResource(int viewType) {
        return R.layout.item_doctor_details_test;
    }

    @Override
    protected void bindViewHolderToView(RVViewHolder holder, DoctorDetail.DoctorDynamicsVO item, int position) {
        // A null item leaves the row's views as they were.
        if(item!=null){
            holder.displayImageViewAvatar(R.id.evaluationLevel,headUrl,mContext);
            holder.setTextViewText(R.id.evaluationTime,item.createTime);
            holder.setTextViewText(R.id.content,item.dynamics);
        }
    }
}
