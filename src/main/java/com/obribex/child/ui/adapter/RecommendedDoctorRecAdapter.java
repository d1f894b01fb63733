/*
 * Lists up to five recommended doctors from a DiseaseSummaryBean, each row showing avatar, name
 * and clinic level. setRecommendedBeans replaces the list and redraws. One shared
 * View.OnClickListener, set through the chainable setOnClickListener, is attached to each row's
 * item layout. That layout carries the row's bean as its tag, so the listener can tell which
 * doctor was tapped.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.R;
import com.obribex.commons.entity.response.DiseaseSummaryBean;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;

import java.util.List;

public class RecommendedDoctorRecAdapter extends RecyclerView.Adapter<RecommendedDoctorRecAdapter.DoctorHeaderViewHolder> {

    private List<DiseaseSummaryBean.RecommendedBean> mRecommendedBeans;
    private View.OnClickListener mOnClickListener;
    private Context mContext;

    public void setRecommendedBeans(List<DiseaseSummaryBean.RecommendedBean> recommendedBeans) {
        this.mRecommendedBeans = recommendedBeans;
        notifyDataSetChanged();
    }

    public RecommendedDoctorRecAdapter(Context context) {
        this.mContext = context;
    }

    public RecommendedDoctorRecAdapter setOnClickListener(View.OnClickListener onClickListener){
        mOnClickListener = onClickListener;
        return this;
    }

    @Override
    public DoctorHeaderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_doctor_layout, parent,false);
        DoctorHeaderViewHolder holder = new DoctorHeaderViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(DoctorHeaderViewHolder holder, int position) {
        // The list-and-index checkObject returns null for a null list or an out-of-range position,
        // and then the row is left as it was.
        DiseaseSummaryBean.RecommendedBean doctorBean = checkObject(mRecommendedBeans, position);
        if(doctorBean != null){
            holder.mDoctorItemLl.setTag(doctorBean);

            // Null fields become empty strings, so setText never sees null and the avatar loader
            // gets an empty URL.
            String doctorName = checkObject(doctorBean.doctorName, "");
            String doctorTitle = checkObject(doctorBean.clinicLevel, "");
            String iconUrl = checkObject(doctorBean.headUrl, "");

            holder.mDoctorNameTv.setText(doctorName);
            ImagePipelineConfigFactory.disPlayAvatar(holder.mDoctorIconIv, iconUrl);
            holder.mDoctorTitleTv.setText(doctorTitle);
            // Attached only when a listener exists at bind time.
            if(mOnClickListener != null)holder.mDoctorItemLl.setOnClickListener(mOnClickListener);
        }
    }

    @Override
    public int getItemCount() {
        // Caps the row count at five: a list of 8 beans gives 5 rows, a list of 3 gives 3, and a
        // null list gives 0.
        return mRecommendedBeans == null?0:Math.min(mRecommendedBeans.size(), 5);
    }

    public static class DoctorHeaderViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.doctor_icon_iv)
        ImageView mDoctorIconIv;
        @BindView(R.id.doctor_name_tv)
        TextView mDoctorNameTv;
        @BindView(R.id.doctor_title_tv)
        TextView mDoctorTitleTv;
        @BindView(R.id.doctor_item_ll)
        LinearLayout mDoctorItemLl;
        public DoctorHeaderViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }

    private <T> T checkObject(List<T> list, int position){
        if(list == null || position < 0 || position >= list.size()){
            return null;
        }
        return list.get(position);
    }

    /**
     * Returns object unless it is null, in which case it returns d.
     */
    private <T> T checkObject(T object, T d){
        return object != null?object:d;
    }
}
