/*
 * Shows free-clinic records in a RecyclerView. notifyDataChanged fills the adapter's own list,
 * onBindViewHolder writes the date, description and coloured status into each row, and a click on
 * a row hands its record to the registered listener. The row description depends on mPlatform,
 * which setPlatform limits to doctor or user wording.
 */
package com.obribex.commons.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.commons.R;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.entity.response.ClinicRecordBean;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.widget.zxshizhefei.mvc.IDataAdapter;

import java.util.ArrayList;

public class ClinicRVAdapter extends RecyclerArrayAdapter<ClinicRecordBean, RVViewHolder>  implements IDataAdapter<ArrayList<ClinicRecordBean>> {
    private LayoutInflater mInflater;
    private RecyclerView mRecyclerView;
    /**
     * Backing list for the adapter. The item count, binding and getData all read it, and getData
     * hands out this same list rather than a copy.
     */
    private ArrayList<ClinicRecordBean> mFollowupBeans = new ArrayList<>();
    private OnItemClickListener<Object> mOnItemClickListener;
    private int mPlatform = Constants.DOCTOR_PLATFORM;
    public ClinicRVAdapter(Context context, RecyclerView recyclerView) {
        mInflater = LayoutInflater.from(context);
        mRecyclerView = recyclerView;
    }

    public void setOnItemClickListener(OnItemClickListener<Object> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * On the user platform the text names the doctor. On the doctor platform it names the user,
     * and a null userName gives an empty string for the whole text, not just for the name.
     */
    public String getContent(ClinicRecordBean followupBean) {
        if (mPlatform == Constants.MASS_PLATFORM) {
            return "我向" + (followupBean.doctorName == null ? "" : followupBean.doctorName) +
                    "医生发起的义诊";
        } else if (mPlatform == Constants.DOCTOR_PLATFORM) {
            return (followupBean.userName == null ? "" : followupBean.userName + "用户的义诊");
        }
        return "";
    }


    @Override
    public void onBindViewHolder(RVViewHolder holder, int i) {
        // An out-of-range position gives null, and the row is left unbound.
        ClinicRecordBean clinicRecordBean = getClinicRecordBean(i);
        if (clinicRecordBean == null) {
            return;
        }

        holder.setTextViewText(R.id.tv_time, DateUtil.trans(clinicRecordBean.date));
        holder.setTextViewText(R.id.tv_content, getContent(clinicRecordBean));
        // status is unboxed here, so each record must carry a non-null status.
        holder.setTextViewText(R.id.status_tv, clinicRecordBean.queryStatus(clinicRecordBean.status.intValue()),
                clinicRecordBean.queryTextColor(clinicRecordBean.status.intValue()));
        // The record is stored as the view's tag, so the click handler can pass it on without
        // looking up the position again.
        holder.getItemView().setTag(clinicRecordBean);
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnItemClickListener) {
                    mOnItemClickListener.onItemClick(v, v.getTag());
                }
            }
        });
    }


    private ClinicRecordBean getClinicRecordBean(int i){

        if(mFollowupBeans!=null && i>=0 && i<mFollowupBeans.size()){
            return mFollowupBeans.get(i);
        }
        return null;
    }


    @Override
    public RVViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = mInflater.inflate(R.layout.item_dossier_rf, viewGroup, false);
        return new RVViewHolder(itemView);
    }

    @Override
    public void notifyDataChanged(ArrayList<ClinicRecordBean> datas, boolean isRefresh) {
        if (isRefresh) {
            this.mFollowupBeans.clear();
        }
        this.mFollowupBeans.addAll(datas);
        this.notifyDataSetChanged();
        if (isRefresh) {
            mRecyclerView.scrollToPosition(0);
        }
    }


    @Override
    public ArrayList<ClinicRecordBean> getData() {
        return mFollowupBeans;
    }

    @Override
    public int getItemCount() {
        return mFollowupBeans.size();
    }
    @Override
    public boolean isEmpty() {
        return mFollowupBeans.isEmpty();
    }

    /**
     * Only 0 and 1 are accepted; any other value keeps the current platform.
     */
    public void setPlatform(int platform) {
        if (platform == Constants.DOCTOR_PLATFORM || platform == Constants.MASS_PLATFORM) {
            this.mPlatform = platform;
        }
    }
}
