/*
 * Adapts consultation records directly on RecyclerView.Adapter and keeps its own list, so there
 * are no header, footer or no-data rows and each position indexes mRecords. notifyDataChanged
 * refreshes or extends that list. Each bind builds the row's sentence from getContent, which picks
 * the name by platform, and getKind, which names the record type. The bind also shows the status
 * text and color from the record.
 */
package com.obribex.commons.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obribex.commons.R;
import com.obribex.commons.common.Constants;
import com.obribex.commons.entity.response.ClinicRecordBean;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.widget.zxshizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The consultation records of every kind in one list: date, a line naming the record's kind and
 * the doctor (user side) or the user (doctor side), and its status. Pages arrive through
 * notifyDataChanged; a tap reports the row's record.
 */
public class RecordRVAdapter extends RecyclerView.Adapter<RVViewHolder> implements IDataAdapter<List<ClinicRecordBean>> {
    private final LayoutInflater mInflater;
    private final RecyclerView mRecyclerView;
    private final ArrayList<ClinicRecordBean> mRecords = new ArrayList<>();
    private OnItemClickListener<ClinicRecordBean> mOnItemClickListener;
    /**
     * Defaults to the doctor side, so rows name the user until setPlatform(MASS_PLATFORM) is
     * called.
     */
    private int mPlatform = Constants.DOCTOR_PLATFORM;

    public RecordRVAdapter(Context context, RecyclerView recyclerView) {
        mInflater = LayoutInflater.from(context);
        mRecyclerView = recyclerView;
    }

    public void setOnItemClickListener(OnItemClickListener<ClinicRecordBean> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /** DOCTOR_PLATFORM names the user, MASS_PLATFORM the doctor; other values are ignored. */
    public void setPlatform(int platform) {
        if (platform == Constants.DOCTOR_PLATFORM || platform == Constants.MASS_PLATFORM) {
            mPlatform = platform;
        }
    }

    /** The record's kind by its type: 1 inquiry, 3 follow-up, 10 free clinic, 14/18 help, 17 outpatient, 32 call. */
    static String getKind(int type) {
        // 14 and 18 share one text; any unlisted type, 0 included, gets the general one.
        switch (type) {
            case 1:
                return "问诊咨询";
            case 3:
                return "随访";
            case 10:
                return "义诊";
            case 14:
            case 18:
                return "求助咨询";
            case 17:
                return "门诊预约";
            case 32:
                return "电话咨询";
            default:
                return "咨询";
        }
    }

    public String getContent(ClinicRecordBean record) {
        // Example: doctorName null and type 3 give "我向医生发起的随访". On the doctor side, userName "A"
        // and type 32 give "A用户的电话咨询".
        if (mPlatform == Constants.MASS_PLATFORM) {
            return "我向" + (record.doctorName == null ? "" : record.doctorName) + "医生发起的" + getKind(record.type);
        }
        return (record.userName == null ? "" : record.userName) + "用户的" + getKind(record.type);
    }

    @Override
    public RVViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVViewHolder(mInflater.inflate(R.layout.item_dossier_rf, parent, false));
    }

    @Override
    public void onBindViewHolder(RVViewHolder holder, int position) {
        // RecyclerView binds only positions below getItemCount, so get stays in range.
        final ClinicRecordBean record = mRecords.get(position);
        ((TextView) holder.findTargetView(R.id.tv_time)).setText(DateUtil.trans(record.date));
        ((TextView) holder.findTargetView(R.id.tv_content)).setText(getContent(record));
        TextView statusTv = holder.findTargetView(R.id.status_tv);
        // A null status counts as 0 rather than unboxing null, and the same value picks both text
        // and color.
        int status = record.status == null ? 0 : record.status;
        statusTv.setText(record.queryStatus(status));
        statusTv.setTextColor(record.queryTextColor(status));
        // The listener holds this bind's record, so a recycled row reports the record it shows
        // now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, record);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mRecords.size();
    }

    @Override
    public void notifyDataChanged(List<ClinicRecordBean> data, boolean isRefresh) {
        if (isRefresh) {
            mRecords.clear();
        }
        // data must not be null, since ArrayList.addAll throws on null.
        mRecords.addAll(data);
        notifyDataSetChanged();
        // Scrolls only after the notify, so position 0 is the new first row.
        if (isRefresh) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public List<ClinicRecordBean> getData() {
        // Returns the live list, not a copy; changes made to it show only after a notify.
        return mRecords;
    }

    @Override
    public boolean isEmpty() {
        return mRecords.isEmpty();
    }
}
