/*
 * Shows doctor consultation records in a RecyclerView, following the same flow as the clinic list.
 * notifyDataChanged fills the local list, onBindViewHolder writes the date, description and
 * status, and a row click delivers the record stored in the view tag to the listener. The
 * description is chosen by the record's type, not by the platform.
 */
package com.obribex.commons.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.commons.R;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.entity.response.DoctorInquiryRecordBean;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.widget.zxshizhefei.mvc.IDataAdapter;

import java.util.ArrayList;

public class DoctorConsultationRVAdapter extends RecyclerArrayAdapter<DoctorInquiryRecordBean, RVViewHolder>  implements IDataAdapter<ArrayList<DoctorInquiryRecordBean>> {
    private LayoutInflater mInflater;
    private RecyclerView mRecyclerView;
    /**
     * Backing list for the adapter, read by the item count, binding and getData. getData returns
     * this same list rather than a copy.
     */
    private ArrayList<DoctorInquiryRecordBean> mFollowupBeans = new ArrayList<>();
    private OnItemClickListener<Object> mOnItemClickListener;
    private int mPlatform = Constants.DOCTOR_PLATFORM;
    public DoctorConsultationRVAdapter(Context context, RecyclerView recyclerView) {
        mInflater = LayoutInflater.from(context);
        mRecyclerView = recyclerView;
    }

    public void setOnItemClickListener(OnItemClickListener<Object> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Type 6 gives text about a consultation the user sent to the named doctor, and type 7 gives
     * text about one that doctor sent to the user. Any other type, or a null record, gives an
     * empty string. type is unboxed, so it must be non-null.
     */
    public String getContent(DoctorInquiryRecordBean followupBean) {
        if(null==followupBean){
            return "";
        }
        switch (followupBean.type.intValue()){
            case 6:
                return "我向" + (followupBean.doctorName == null ? "" : followupBean.doctorName) +
                        "发去的咨询";
            case 7:
                return (followupBean.doctorName == null ? "" : followupBean.doctorName) + "医生向我发来的咨询";
        }
        return "";
    }


    @Override
    public void onBindViewHolder(RVViewHolder holder, int i) {
        // An out-of-range position gives null, and the row is left unbound.
        DoctorInquiryRecordBean clinicRecordBean = getClinicRecordBean(i);
        if (clinicRecordBean == null) {
            return;
        }

        holder.setTextViewText(R.id.tv_time, DateUtil.trans(clinicRecordBean.date));
        holder.setTextViewText(R.id.tv_content, getContent(clinicRecordBean));
        // status is unboxed for the label, so each record must carry a non-null status.
        holder.setTextViewText(R.id.status_tv, clinicRecordBean.queryStatus(clinicRecordBean.status.intValue()),
                clinicRecordBean.queryTextColor(clinicRecordBean.status));
        // The view's tag carries the record, so the click listener receives the record itself.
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


    private DoctorInquiryRecordBean getClinicRecordBean(int i){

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
    public void notifyDataChanged(ArrayList<DoctorInquiryRecordBean> datas, boolean isRefresh) {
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
    public ArrayList<DoctorInquiryRecordBean> getData() {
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
