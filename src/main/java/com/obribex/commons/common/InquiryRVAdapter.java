/*
 * Binds InquiryBean records to item_dossier_rf rows, each with a converted time, a description and
 * a colored status label. Records are collected in mInquiryBeans through notifyDataChanged, and
 * every read of the data goes through that list: count, emptiness, getData and per-position
 * binding. The description wording depends on mPlatform, which setPlatform limits to two modes.
 * Each bound row carries its record as a tag so that the registered click listener receives it.
 */
package com.obribex.commons.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.commons.R;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.entity.response.InquiryBean;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.widget.zxshizhefei.mvc.IDataAdapter;

import java.util.ArrayList;

public class InquiryRVAdapter extends RecyclerArrayAdapter<InquiryBean, RVViewHolder> implements IDataAdapter<ArrayList<InquiryBean>> {
    private LayoutInflater mInflater;
    private OnItemClickListener<Object> mOnItemClickListener;
    private RecyclerView mRecyclerView;
    /**
     * Starts empty and is only replaced in content, never reassigned, so references obtained from
     * getData stay valid across refreshes.
     */
    private ArrayList<InquiryBean> mInquiryBeans = new ArrayList<>();
    private int mPlatform = 0;//0=显示用户名，1=显示医生名

    public InquiryRVAdapter(Context context, RecyclerView recyclerView) {
        mInflater = LayoutInflater.from(context);
        this.mRecyclerView = recyclerView;
    }

    public void setOnItemClickListener(OnItemClickListener<Object> listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Joins a name with fixed wording. In mode 0 the user name comes first; in mode 1 the doctor
     * name sits between a prefix and a suffix. A null name becomes empty text. With a null record
     * the result is an empty string.
     */
    public String getContent(InquiryBean inquiryBean) {
        if (null != inquiryBean) {
            if (mPlatform == 0) {
                return (inquiryBean.userName == null ? "" : inquiryBean.userName) + "用户的问诊咨询";
            } else if (mPlatform == 1) {
                return "我向" + (inquiryBean.doctorName == null ? "" : inquiryBean.doctorName) + "医生发起的一次问诊";
            }
        }
        return "";
    }

    @Override
    public void onBindViewHolder(RVViewHolder holder, int position) {
        // The helper returns null rather than throwing for negative or too-large positions, which
        // skips binding.
        InquiryBean inquiryBean = getInquiryBean(position);
        if (inquiryBean != null) {
            holder.setTextViewText(R.id.tv_time, DateUtil.trans(inquiryBean.getDate()));
            holder.setTextViewText(R.id.tv_content, getContent(inquiryBean));
            holder.setTextViewText(R.id.status_tv, inquiryBean.queryStatus(inquiryBean.status), inquiryBean.queryTextColor(inquiryBean.status));
            // The record goes into the view tag because the click handler reads it back from the
            // view instead of capturing the record directly.
            holder.getItemView().setTag(inquiryBean);
            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener registered, a tap is silently ignored.
                    if (null != mOnItemClickListener) {
                        mOnItemClickListener.onItemClick(v, v.getTag());
                    }
                }
            });
        }
    }

    private InquiryBean getInquiryBean(int position) {
        return null != mInquiryBeans && position >= 0 && position < mInquiryBeans.size() ? mInquiryBeans.get(position) : null;
    }

    @Override
    public RVViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayout = mInflater.inflate(R.layout.item_dossier_rf, parent, false);
        return new RVViewHolder(itemLayout);
    }

    @Override
    public void notifyDataChanged(ArrayList<InquiryBean> datas, boolean isRefresh) {
        if (isRefresh) {
            mInquiryBeans.clear();
        }
        mInquiryBeans.addAll(datas);
        notifyDataSetChanged();
        if (isRefresh) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public ArrayList<InquiryBean> getData() {
        return mInquiryBeans;
    }

    @Override
    public int getItemCount() {
        return mInquiryBeans.size();
    }

    @Override
    public boolean isEmpty() {
        return mInquiryBeans.isEmpty();
    }

    /**
     * Out-of-range modes are ignored instead of stored, so getContent only ever sees 0 or 1.
     */
    public void setPlatform(int platform) {
        if (platform != 0 && platform != 1) return;
        mPlatform = platform;
    }
}
