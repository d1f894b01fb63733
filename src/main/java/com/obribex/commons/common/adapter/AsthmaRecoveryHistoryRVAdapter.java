/*
 * Shows recovery records, one row each with a time, a plan text and a status, from a list of its
 * own rather than the base class's items. notifyDataChanged replaces or appends pages of records.
 * setPlatform chooses whether the plan text names the doctor (1) or the user (0). Taps hand the
 * row's record to the listener given to setOnItemClickListener.
 */
package com.obribex.commons.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.commons.R;
import com.obribex.commons.entity.response.RecoveryRecordBean;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.widget.zxshizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

public class AsthmaRecoveryHistoryRVAdapter extends RecyclerArrayAdapter<RecoveryRecordBean,RVViewHolder> implements IDataAdapter<List<RecoveryRecordBean>>{
    private LayoutInflater mInflater;
    /**
     * The rows shown, read by getItemCount, getData and isEmpty; records enter through
     * notifyDataChanged, while the base class's add and clear work on a separate list.
     */
    private ArrayList<RecoveryRecordBean> mFollowupBeans = new ArrayList<>();
    private OnItemClickListener<RecoveryRecordBean> mOnItemClickListener;
    /**
     * Held only to scroll back to the top after a refresh.
     */
    private RecyclerView mRecyclerView;

    public AsthmaRecoveryHistoryRVAdapter(Context context,RecyclerView recyclerView){
        this.mInflater = LayoutInflater.from(context);
        this.mRecyclerView= recyclerView;
    }

    public void setOnItemClickListener(OnItemClickListener<RecoveryRecordBean> onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }
    /**
     * Platform 1 names the doctor, a null doctorName leaving the name blank; platform 0 names the
     * user, but a null userName makes the whole text empty, because the null check covers the
     * joined string.
     */
    public String getContent(RecoveryRecordBean recoveryRecordBean){
    	String content = "";
    	if (mPlatform == 1) {			
			content = "我向" + (recoveryRecordBean.doctorName==null ? "":recoveryRecordBean.doctorName) + "医生订制的康复管理计划";
    	}else if (mPlatform ==0) {
    		content = recoveryRecordBean.userName==null ? "" : recoveryRecordBean.userName + "订制的康复管理计划";
		}
		return content;
    	
    }

    @Override
    public void onBindViewHolder(RVViewHolder holder, int position) {
        // Null for a position outside the list, and then the row is left as it was.
        RecoveryRecordBean clinicRecordBean = getClinicRecordBean(position);
        if(clinicRecordBean != null){
            holder.setTextViewText(R.id.tv_time, DateUtil.trans(clinicRecordBean.date));
            holder.setTextViewText(R.id.tv_content, getContent(clinicRecordBean));
            holder.setTextViewText(R.id.status_tv,clinicRecordBean.queryStatus(clinicRecordBean.status),clinicRecordBean.queryTextColor(clinicRecordBean.status));
            // The tag carries the record to the click handler, so a tap reports the record this
            // view was last bound to.
            holder.getItemView().setTag(clinicRecordBean);
            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, (RecoveryRecordBean) v.getTag());
                    }
                }
            });
        }
    }

    private RecoveryRecordBean getClinicRecordBean(int position) {
        RecoveryRecordBean cd = null;
        if(mFollowupBeans != null && position >= 0 && position < mFollowupBeans.size()){
            cd = mFollowupBeans.get(position);
        }
        return cd;
    }

    @Override
    public RVViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses this one layout, whatever viewType is.
        View view = mInflater.inflate(R.layout.item_dossier_rf, parent,false);
        RVViewHolder viewHolder = new RVViewHolder(view);
        return viewHolder;
    }

    @Override
    public void notifyDataChanged(List<RecoveryRecordBean> data, boolean isRefresh) {
        // A refresh replaces the records; otherwise the new page goes after those already shown.
        if(isRefresh){
            mFollowupBeans.clear();
        }
        mFollowupBeans.addAll(data);
        notifyDataSetChanged();
        // Runs after notifyDataSetChanged, so the list opens at the first new record.
        if(isRefresh){
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public ArrayList<RecoveryRecordBean> getData() {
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
     * Starts at 0, the user-naming text.
     */
    private int mPlatform = 0;

    /** Only 0 and 1 are accepted; other values are ignored. */
	public void setPlatform(int platform) {
		if (platform==0 || platform==1) {
			this.mPlatform = platform;			
		}
	}
}
