/*
 * Presents OfflineBean records as item_dossier_rf rows, showing the converted date, a description
 * sentence and a status whose text color comes from the record. notifyDataChanged loads the
 * records into mOfflineBeans, either replacing or extending it. The other overrides report size,
 * emptiness and the list itself from that same collection. A mode flag set with setPlatform
 * selects whether the description names the user or the doctor, and row taps are forwarded to the
 * registered listener with the tapped record.
 */
package com.obribex.commons.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.commons.R;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.entity.response.OfflineBean;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.widget.zxshizhefei.mvc.IDataAdapter;

import java.util.ArrayList;

public class OfflineRVAdapter extends RecyclerArrayAdapter<OfflineBean, RVViewHolder> implements IDataAdapter<ArrayList<OfflineBean>> {

    private LayoutInflater mInflater;
    private OnItemClickListener<Object> mOnItemClickListener;
    private RecyclerView mRecyclerView;
    /**
     * Holds every row shown. getData exposes this very list, so changes made through that
     * reference bypass the adapter's change notification.
     */
    private ArrayList<OfflineBean> mOfflineBeans = new ArrayList<>();
    private int mPlatform = 0;//0=显示用户名，1=显示医生名

    public OfflineRVAdapter(Context context, RecyclerView recyclerView) {
        mInflater = LayoutInflater.from(context);
        this.mRecyclerView = recyclerView;
    }

    public void setOnItemClickListener(OnItemClickListener<Object> listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Returns the user name plus a fixed suffix in mode 0, or the doctor name inside a fixed
     * prefix and suffix in mode 1. Null names become empty text, and a null record gives an empty
     * string.
     */
    public String getContent(OfflineBean offlineBean) {
        if (null != offlineBean) {
            if (mPlatform == 0) {
                return (offlineBean.userName == null ? "" : offlineBean.userName) + "用户的线下会诊";
            } else if (mPlatform == 1) {
                return "我向" + (offlineBean.doctorName == null ? "" : offlineBean.doctorName) + "医生发起的线下会诊";
            }
        }
        return "";
    }

    @Override
    public void onBindViewHolder(RVViewHolder holder, int position) {
        // A position outside 0 to size-1 yields null, and nothing is written to the holder.
        OfflineBean offlineBean = getOfflineBean(position);
        if (offlineBean != null) {
            holder.setTextViewText(R.id.tv_time, DateUtil.trans(offlineBean.getDate()));
            holder.setTextViewText(R.id.tv_content, getContent(offlineBean));
            holder.setTextViewText(R.id.status_tv, offlineBean.queryStatus(offlineBean.status), offlineBean.queryTextColor(offlineBean.status));
            // Tagging stores the record on the row so that the click handler, which reads only the
            // view, gets the record currently bound to it.
            holder.getItemView().setTag(offlineBean);
            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is checked on every click, so clearing it to null simply
                    // turns clicks off.
                    if (null != mOnItemClickListener) {
                        mOnItemClickListener.onItemClick(v, v.getTag());
                    }
                }
            });
        }
    }

    @Override
    public RVViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayout = mInflater.inflate(R.layout.item_dossier_rf, parent, false);
        return new RVViewHolder(itemLayout);
    }

    private OfflineBean getOfflineBean(int position) {
        // Guards the list access; for an empty list, every position returns null.
        return null != mOfflineBeans && position >= 0 && position < mOfflineBeans.size() ? mOfflineBeans.get(position) : null;
    }

    @Override
    public void notifyDataChanged(ArrayList<OfflineBean> datas, boolean isRefresh) {
        if (isRefresh) {
            mOfflineBeans.clear();
        }
        mOfflineBeans.addAll(datas);
        notifyDataSetChanged();
        if (isRefresh) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public ArrayList<OfflineBean> getData() {
        return mOfflineBeans;
    }

    @Override
    public int getItemCount() {
        return mOfflineBeans.size();
    }

    @Override
    public boolean isEmpty() {
        return mOfflineBeans.isEmpty();
    }

    /**
     * Rejects anything but 0 or 1 and keeps the earlier mode. The default, 0, uses the user name.
     */
    public void setPlatform(int platform) {
        if (platform != 0 && platform != 1) return;
        mPlatform = platform;
    }
}
