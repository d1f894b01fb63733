/*
 * Shows a list of clinic doctors in a RecyclerView and reports taps on a row or its avatar to one
 * listener. notifyDataChanged() either replaces or appends to the adapter's own list of beans and
 * redraws the list. onCreateViewHolder() registers this adapter as the click handler for both
 * views. onBindViewHolder() stores the row's bean as each view's tag, so onClick() can hand the
 * bean back to the listener without looking up a position.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.R;
import com.obribex.commons.entity.response.ClinicDoctorBean;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.widget.zxshizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

public class TheClinicRecyclerAdapter extends RecyclerView.Adapter<TheClinicRecyclerAdapter.ClinicViewHolder> implements View.OnClickListener,IDataAdapter<List<ClinicDoctorBean>> {

    /**
     * Created empty in the constructor and never reassigned, so it is never null here. The null
     * checks in getItemCount() and isEmpty() never trigger.
     */
    private List<ClinicDoctorBean> mClinicDoctorBeans;
    private Context mContext;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * Used only to jump back to the top after a refreshing load.
     */
    private RecyclerView mRecyclerView;

    public TheClinicRecyclerAdapter(Context context,RecyclerView recyclerView) {
        super();
        mClinicDoctorBeans = new ArrayList<>();
        mContext = context;
        mRecyclerView=recyclerView;
    }

    /**
     * The tag is the bean stored in onBindViewHolder(). A view that was never bound would pass a
     * null bean.
     */
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意这里使用tag来传递数据
            mOnItemClickListener.onItemClick(v, (ClinicDoctorBean) v.getTag());
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public ClinicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clinic_layout, parent, false);
        ClinicViewHolder holder = new ClinicViewHolder(view);
        //将创建的View注册点击事件
        holder.mItemClinicRl.setOnClickListener(this);
        holder.mDoctorIconIv.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ClinicViewHolder holder, int position) {
        //将数据保存在itemView的Tag中，以便点击时进行获取
        holder.mItemClinicRl.setTag(mClinicDoctorBeans.get(position));
        holder.mDoctorIconIv.setTag(mClinicDoctorBeans.get(position));

        ClinicDoctorBean clinicDoctorBean = mClinicDoctorBeans.get(position);
        // A null entry skips every view update, so the recycled holder keeps whatever it showed
        // for its previous row.
        if (clinicDoctorBean != null) {
            holder.mDoctorNameTv.setText(checkNull(clinicDoctorBean.doctorName));
            holder.mDoctorTitleTv.setText(checkNull(clinicDoctorBean.clinicLevel));
            if (clinicDoctorBean.keyword == null) {
                holder.mGroupTitleTv.setVisibility(View.GONE);
            } else {
                holder.mGroupTitleTv.setVisibility(View.VISIBLE);
                // Each "&&" becomes a space, so a keyword "A&&B" shows as "A B".
                holder.mGroupTitleTv.setText(clinicDoctorBean.keyword == null ? "" : clinicDoctorBean.keyword.replace("&&", " "));
            }
            holder.mHospitalTv.setText(checkNull(clinicDoctorBean.hospitalName));

            String condition = "";
            // With remainderNum 5 the text becomes the label, " : 5". The colon is found and the
            // span colours the part after it, " 5". The sold-out text has no colon, so indexOf
            // returns -1 and no span is added.
            if (clinicDoctorBean.remainderNum != null && clinicDoctorBean.remainderNum.intValue() > 0) {
                condition = "剩余名额 : " + clinicDoctorBean.remainderNum;
            } else {
                condition = "已抢光";
            }
            int condition_begin = condition.indexOf(":");
            SpannableString styledText = new SpannableString(condition);
            if (condition_begin >= 0)
                styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#39bfad")), condition.indexOf(":") + 1, condition.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.mClinicAmountTv.setText(styledText);
            // Only a price of exactly zero writes text. A non-zero price or a null price clears
            // it.
            if (clinicDoctorBean.price != null) {
                double cost = clinicDoctorBean.price.doubleValue();
                if (cost == 0) {
                    holder.mClinicDesTv.setText("免费");
                } else {
                    holder.mClinicDesTv.setText("");
                }
            } else {
                holder.mClinicDesTv.setText("");
            }
            String pic=clinicDoctorBean.doctorHeadUrl;
            // An empty or null URL shows the default avatar. This also overwrites any image left
            // by a recycled row.
            if(!TextUtils.isEmpty(pic)){

                ImagePipelineConfigFactory.disPlayAvatar(holder.mDoctorIconIv,pic);
            }else{
                ImagePipelineConfigFactory.disDefaultPlayAvatar(holder.mDoctorIconIv);

            }
            if (!TextUtils.isEmpty(clinicDoctorBean.drLabel)) {
                holder.mSkillTv.setVisibility(View.VISIBLE);
                holder.mSkillTv.setText("擅长:" + checkNull(clinicDoctorBean.drLabel));
            } else {
                holder.mSkillTv.setVisibility(View.GONE);
            }

            // The type label is shown only when drType is exactly 1 and is hidden for any other
            // value.
            if (clinicDoctorBean.drType == 1) {
                holder.txtClinicType.setVisibility(View.VISIBLE);
            } else {
                holder.txtClinicType.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Turns null into "" so setText never receives null.
     */
    private String checkNull(String old) {
        return old == null ? "" : old;
    }

    @Override
    public int getItemCount() {
        return mClinicDoctorBeans == null ? 0 : mClinicDoctorBeans.size();
    }


    /**
     * Butter Knife fills the annotated fields through the binding class. The fields stay
     * package-private so the binder can assign them.
     */
    public static class ClinicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.doctor_icon_iv)
        ImageView mDoctorIconIv;
        @BindView(R.id.doctor_name_tv)
        TextView mDoctorNameTv;
        @BindView(R.id.doctor_title_tv)
        TextView mDoctorTitleTv;
        @BindView(R.id.group_title_tv)
        TextView mGroupTitleTv;
        @BindView(R.id.hospital_tv)
        TextView mHospitalTv;
        @BindView(R.id.group_title_ll)
        LinearLayout mGroupTitleLl;
        @BindView(R.id.skill_tv)
        TextView mSkillTv;
        @BindView(R.id.line)
        View mLine;
        @BindView(R.id.clinic_tag_tv)
        TextView mClinicTagTv;
        @BindView(R.id.clinic_des_tv)
        TextView mClinicDesTv;
        @BindView(R.id.clinic_amount_tv)
        TextView mClinicAmountTv;
        @BindView(R.id.item_clinic_rl)
        RelativeLayout mItemClinicRl;
        @BindView(R.id.txtClinicType)
        TextView txtClinicType;

        public ClinicViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * When isRefresh is true the list is cleared first, replacing the data; otherwise the new
     * beans are appended after the existing ones. newData must not be null, because addAll would
     * throw.
     */
    @Override
    public void notifyDataChanged(List<ClinicDoctorBean> newData, boolean isRefresh) {
        if(isRefresh) {
            mClinicDoctorBeans.clear();
        }
        mClinicDoctorBeans.addAll(newData);
        notifyDataSetChanged();
        if(isRefresh) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public List<ClinicDoctorBean> getData() {
        // Returns the adapter's live list, so changes made through it show only after a notify
        // call.
        return mClinicDoctorBeans;
    }

    @Override
    public boolean isEmpty() {
        return mClinicDoctorBeans == null || mClinicDoctorBeans.isEmpty();
    }

    /**
     * 自定义的一个接口
     * <p>
     * 自定义监听器，当点击发生时，将被点击的View及其对应的数据返回出去。
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, ClinicDoctorBean clinicDoctorBean);
    }

}
