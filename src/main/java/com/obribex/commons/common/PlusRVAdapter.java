/*
 * Displays PlusResponseBean records in item_dossier_rf rows with a converted date, a description
 * line and a colored status. notifyDataChanged fills mPlusResponseBeans, and count, emptiness,
 * getData and the per-position lookup all read that list. setPlatform switches the description
 * between a user-name form and a doctor-name form. Each bound row carries its record as a tag, and
 * taps hand that record to the listener from setOnItemClickListener.
 */
package com.obribex.commons.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.commons.R;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.entity.PlusResponseBean;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.widget.zxshizhefei.mvc.IDataAdapter;

import java.util.ArrayList;

public class PlusRVAdapter extends RecyclerArrayAdapter<PlusResponseBean, RVViewHolder> implements IDataAdapter<ArrayList<PlusResponseBean>> {
    private LayoutInflater mInflater;
    private OnItemClickListener<Object> mOnItemClickListener;
    private RecyclerView mRecyclerView;
    /**
     * The adapter's only row store; getData returns it directly, not a copy.
     */
    private ArrayList<PlusResponseBean> mPlusResponseBeans = new ArrayList<>();
    private int mPlatform = 0;//0=显示用户名，1=显示医生名

    public PlusRVAdapter(Context context, RecyclerView recyclerView) {
        mInflater = LayoutInflater.from(context);
        this.mRecyclerView = recyclerView;
    }

    public void setOnItemClickListener(OnItemClickListener<Object> listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Mode 0 gives the user name followed by fixed wording, and mode 1 gives fixed wording around
     * the doctor name. Null names are treated as empty, so only the fixed parts show, and a null
     * record gives an empty string.
     */
    public String getContent(PlusResponseBean plusResponseBean) {
        if (null != plusResponseBean) {
            if (mPlatform == 0) {
                return (plusResponseBean.userName == null ? "" : plusResponseBean.userName) + "用户的加号记录";
            } else if (mPlatform == 1) {
                return "我向" + (plusResponseBean.doctorName == null ? "" : plusResponseBean.doctorName) + "医生发起的加号记录";
            }
        }
        return "";
    }

    @Override
    public void onBindViewHolder(RVViewHolder holder, int position) {
        // getFollowupBean here returns a PlusResponseBean from mPlusResponseBeans, or null when
        // the position is outside the list.
        PlusResponseBean followupBean = getFollowupBean(position);
        if (followupBean != null) {
            // Time, description and status are set on the three views of the shared row layout;
            // the status color is chosen from the record's status by the bean's own helper.
            holder.setTextViewText(R.id.tv_time, DateUtil.trans(followupBean.getDate()));
            holder.setTextViewText(R.id.tv_content, getContent(followupBean));
            holder.setTextViewText(R.id.status_tv, followupBean.queryStatus(followupBean.status), followupBean.queryTextColor(followupBean.status));
            // The record is attached to the row view because the listener below reads it from the
            // clicked view. This keeps the click in step with whichever record the recycled view
            // shows.
            holder.getItemView().setTag(followupBean);
            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A missing listener makes the click a no-op.
                    if (null != mOnItemClickListener) {
                        mOnItemClickListener.onItemClick(v, v.getTag());
                    }
                }
            });
        }
    }

    private PlusResponseBean getFollowupBean(int position) {
        return null != mPlusResponseBeans && position >= 0 && position < mPlusResponseBeans.size() ? mPlusResponseBeans.get(position) : null;
    }

    @Override
    public RVViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayout = mInflater.inflate(R.layout.item_dossier_rf, parent, false);
        return new RVViewHolder(itemLayout);
    }

    @Override
    public void notifyDataChanged(ArrayList<PlusResponseBean> datas, boolean isRefresh) {
        if (isRefresh) {
            mPlusResponseBeans.clear();
        }
        mPlusResponseBeans.addAll(datas);
        notifyDataSetChanged();
        if (isRefresh) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public ArrayList<PlusResponseBean> getData() {
        return mPlusResponseBeans;
    }

    @Override
    public int getItemCount() {
        return mPlusResponseBeans.size();
    }

    @Override
    public boolean isEmpty() {
        return mPlusResponseBeans.isEmpty();
    }

    /**
     * Leaves the mode unchanged for any argument other than 0 or 1, so getContent never falls
     * through for a non-null record.
     */
    public void setPlatform(int platform) {
        if (platform != 0 && platform != 1) return;
        mPlatform = platform;
    }
}
