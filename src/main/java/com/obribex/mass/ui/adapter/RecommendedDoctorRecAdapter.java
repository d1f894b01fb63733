/*
 * Shows up to five recommended doctors in a RecyclerView, each with avatar, name and clinic level.
 * setDoctors swaps in the list and refreshes every row. onCreateViewHolder and onBindViewHolder
 * delegate to createDoctorViewHolder and bindDoctorViewHolder. The bind step reads the doctor
 * through safeGet and stores it as the row layout's tag, so the shared click listener can tell
 * which doctor a click belongs to.
 */
package com.obribex.mass.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obribex.commons.entity.response.DiseaseSummaryBean;
import com.obribex.commons.manager.ImageLoadManager;
import com.obribex.commons.widget.CircleImageView;
import com.obribex.mass.R;

import java.util.List;

public class RecommendedDoctorRecAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<DiseaseSummaryBean.RecommendedBean> doctors;

    private View.OnClickListener clickListener;

    public RecommendedDoctorRecAdapter(Context context) {
        this.context = context;
    }

    public RecommendedDoctorRecAdapter setOnItemClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public int getItemCount() {
        // The count is capped at five: a list of 8 gives 5, a list of 3 gives 3, and a null list
        // gives 0.
        return doctors == null ? 0 : Math.min(doctors.size(), 5);
    }

    public static class DoctorHeaderViewHolder extends RecyclerView.ViewHolder  {

        @Bind(R.id.doctor_icon_iv)
        CircleImageView mDoctorIconIv;
        @Bind(R.id.doctor_name_tv)
        TextView mDoctorNameTv;
        @Bind(R.id.doctor_title_tv)
        TextView mDoctorTitleTv;
        @Bind(R.id.doctor_item_ll)
        LinearLayout mDoctorItemLl;

        public DoctorHeaderViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @Bind fields through the generated ViewBinder, which
            // fails if any of the four ids is missing from itemView.
            ButterKnife.bind(this, itemView);
        }
    }


    public DoctorHeaderViewHolder createDoctorViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_doctor_layout, parent, false);
        return new DoctorHeaderViewHolder(itemView);
    }

    public void bindDoctorViewHolder(DoctorHeaderViewHolder holder, final int position) {
        // safeGet returns null for a null list or an out-of-range position, and in that case the
        // holder keeps whatever it showed before.
        final DiseaseSummaryBean.RecommendedBean recommendedBean = safeGet(doctors, position);
        if (recommendedBean != null) {
            // The bean goes on the same view that receives the click listener, so the listener can
            // read the clicked doctor from the view's tag.
            holder.mDoctorItemLl.setTag(recommendedBean);
            // Null fields become empty strings, so setText and the avatar loader never receive
            // null.
            String doctorName = coalesce(recommendedBean.doctorName, "");
            String title = coalesce(recommendedBean.clinicLevel, "");
            String headUrl = coalesce(recommendedBean.headUrl, "");
            holder.mDoctorNameTv.setText(doctorName);
            Log.i("HOLDER.DOCTORICONIV", holder.mDoctorIconIv+"");
            Log.i("HOLDER.HEADERICONURL", headUrl+"");
            ImageLoadManager.getInstance(context).disPlayAvatar(holder.mDoctorIconIv, headUrl);
            holder.mDoctorTitleTv.setText(title);
            // One listener instance serves every row. It is attached only when one has been set.
            if (clickListener != null) {
                holder.mDoctorItemLl.setOnClickListener(clickListener);
            }

        }
    }


    /**
     * Checks for null and for both bounds before calling get, so it never throws for a bad
     * position.
     */
    private <T> T safeGet(List<T> list, int position) {
        return null == list || position < 0 || position >= list.size() ? null : list.get(position);
    }

    public void setDoctors(List<DiseaseSummaryBean.RecommendedBean> doctors) {
        this.doctors = doctors;
        // Rebinds all rows, because the old and new lists are not compared.
        notifyDataSetChanged();
    }

    /**
     * Passing null as the default means obj is returned unchanged.
     */
    private <T> T valueOrNull(T obj) {
        return coalesce(obj, null);
    }

    private <T> T coalesce(T obj, T defaultValue) {
        return null != obj ? obj : defaultValue;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // There is only one view type, so every holder here came from createDoctorViewHolder and
        // the cast holds.
        bindDoctorViewHolder((DoctorHeaderViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDoctorViewHolder(parent, viewType);
    }
}
