/*
 * Shows health detail records in a RecyclerView, one row per record, with an avatar, a name, a
 * hospital, and either a course line or a friend-circle marker. Callers feed data through
 * notifyDataChanged, which replaces or appends to the single backing list. getItemCount,
 * onBindViewHolder and getData all read that same list. Row taps go to an optional listener set
 * through setOnItemClickListener. The RecyclerView given to the constructor is used only to scroll
 * back to the top after a refresh.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.R;
import com.obribex.child.ui.entity.healthTeacher.ImecanHealthTeacherListBean;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.widget.zxshizhefei.mvc.IDataAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class ImecanGroupAdapter extends RecyclerView.Adapter<ImecanGroupAdapter.ViewHolder> implements IDataAdapter<ArrayList<ImecanHealthTeacherListBean.HealthDetail>> {
    /**
     * Starts empty and is never reassigned, so every load changes it in place, and the null test
     * in isEmpty never sees null.
     */
    private ArrayList<ImecanHealthTeacherListBean.HealthDetail> mHealthDetails = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener<ImecanHealthTeacherListBean.HealthDetail> mItemClickListener;
    private RecyclerView mRecyclerView;

    public ImecanGroupAdapter(Context mContext, RecyclerView mRecyclerView) {
        this.mContext = mContext;
        mLayoutInflater = LayoutInflater.from(this.mContext);
        this.mRecyclerView = mRecyclerView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent still
        // supplies the layout params.
        return new ViewHolder(this.mLayoutInflater.inflate(R.layout.item_imecan_teacher, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        ImecanHealthTeacherListBean.HealthDetail healthDetail = getData().get(position);
        // A null or empty name is written as "" so that a recycled row does not keep the previous
        // record's text. The hospital name below follows the same pattern.
        if (!TextUtils.isEmpty(healthDetail.getRealName())) {
            holder.tv_imecan_name.setText(healthDetail.getRealName());
        } else {
            holder.tv_imecan_name.setText("");
        }
        if (!TextUtils.isEmpty(healthDetail.getHeadUrl())) {
            ImagePipelineConfigFactory.disPlays(holder.imecan_header_iv, healthDetail.getHeadUrl(), R.drawable.bg_ebebeb, R.drawable.bg_ebebeb);
        } else {
            // Without a head URL a placeholder is shown, so a recycled row never keeps another
            // record's avatar.
            ImagePipelineConfigFactory.disDefaultPlayAvatar(holder.imecan_header_iv, R.drawable.bg_ebebeb);
        }
        if (!TextUtils.isEmpty(healthDetail.getHospitalName())) {
            holder.tv_imecan_department.setText(healthDetail.getHospitalName());
        } else {
            holder.tv_imecan_department.setText("");
        }

        // Status 1 shows the friend marker and hides the course label. Any other value does the
        // reverse. Both branches set both visibilities so that a recycled row switches fully.
        if (healthDetail.friendsCircletServiceDoingStatus == 1) {
            holder.tv_imecan_friend.setVisibility(View.VISIBLE);
            holder.tv_imecan_label.setVisibility(View.GONE);
            holder.tv_imecan_friend.setTextColor(mContext.getResources().getColor(R.color.colorFourLevel));
        } else {
            holder.tv_imecan_label.setText(getCourseStr(healthDetail.course));
            holder.tv_imecan_label.setVisibility(View.VISIBLE);
            holder.tv_imecan_friend.setVisibility(View.GONE);
        }
        // A new listener is attached on every bind. It looks up the record by the position
        // captured at bind time and does nothing while no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.itemView, getData().get(position));
                }
            }
        });
    }

    /**
     * Joins course names after the "课程：" prefix with "、" between them, so ["A","B"] gives
     * "课程：A、B". A null or empty list gives the prefix alone.
     */
    private String getCourseStr(ArrayList<String> strings) {
        StringBuilder stringBuilder = new StringBuilder("课程：");
        if (strings != null) {
            boolean isFist = true;
            for (String course : strings) {
                if (!isFist) {
                    stringBuilder.append("、");
                }
                stringBuilder.append(course);
                isFist = false;
            }
        }
        return stringBuilder.toString();
    }

    public void setOnItemClickListener(OnItemClickListener<ImecanHealthTeacherListBean.HealthDetail> onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mHealthDetails.size();
    }

    @Override
    public void notifyDataChanged(ArrayList<ImecanHealthTeacherListBean.HealthDetail> healthDetails, boolean isRefresh) {
        if (isRefresh) {
            mHealthDetails.clear();
        }
        mHealthDetails.addAll(healthDetails);
        notifyDataSetChanged();
        if (isRefresh) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public ArrayList<ImecanHealthTeacherListBean.HealthDetail> getData() {
        return mHealthDetails;
    }

    @Override
    public boolean isEmpty() {
        return mHealthDetails == null || mHealthDetails.isEmpty();
    }

    /**
     * ButterKnife.bind fills these fields through the generated binding class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imecan_header_iv)
        SimpleDraweeView imecan_header_iv;
        @BindView(R.id.tv_imecan_name)
        TextView tv_imecan_name;
        @BindView(R.id.tv_imecan_department)
        TextView tv_imecan_department;
        @BindView(R.id.tv_imecan_label)
        TextView tv_imecan_label;
        @BindView(R.id.tv_imecan_friend)
        TextView tv_imecan_friend;
        @BindView(R.id.bottom_line)
        View bottom_line;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
