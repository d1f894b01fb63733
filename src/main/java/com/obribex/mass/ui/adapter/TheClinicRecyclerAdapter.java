/*
 * Presents ClinicDoctorBean entries as RecyclerView rows and reports taps on a row or on its
 * doctor icon to one listener together with the row's bean. Data enters through IDataAdapter:
 * notifyDataChanged passes the list to updateDoctors, which replaces or appends to clinicDoctors,
 * redraws and, on refresh, scrolls back to the top. Each holder created registers the adapter
 * itself as click listener on two views, and every bind stores the current bean in those views'
 * tags, which is how onClick finds the bean without knowing the position.
 */
package com.obribex.mass.ui.adapter;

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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obribex.commons.entity.response.ClinicDoctorBean;
import com.obribex.commons.manager.ImageLoadManager;
import com.obribex.commons.widget.zxshizhefei.mvc.IDataAdapter;
import com.obribex.mass.R;

import java.util.ArrayList;
import java.util.List;

public class TheClinicRecyclerAdapter extends RecyclerView.Adapter implements View.OnClickListener, IDataAdapter {

    private Context context;

    /**
     * Created once and never reassigned here; getClinicDoctors and getData hand out this same
     * list, so edits made through it are not followed by a redraw.
     */
    private List<ClinicDoctorBean> clinicDoctors = new ArrayList<>();
    private OnRecyclerViewItemClickListener itemClickListener = null;
    /**
     * Held only so updateDoctors can scroll to position 0 after a refresh.
     */
    private RecyclerView recyclerView;

    public TheClinicRecyclerAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onClick(View v) {
        // The tag was set by bindClinicViewHolder; a row bound with a null bean passes null to the
        // listener.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, (ClinicDoctorBean) v.getTag());
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, ClinicDoctorBean data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createClinicViewHolder(parent, viewType);
    }

    public ClinicViewHolder createClinicViewHolder(ViewGroup parent, int viewType) {
        View v;
        // viewType is not read: every row uses item_clinic_layout.
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clinic_layout, parent, false);
        ClinicViewHolder vh = new ClinicViewHolder(v);
        // Listeners are attached once per holder, not per bind, since the bean itself travels in
        // the view tag.
        vh.mItemClinicRl.setOnClickListener(this);
        vh.mDoctorIconIv.setOnClickListener(this);
        return vh;
    }

    public static class ClinicViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.doctor_icon_iv)
        ImageView mDoctorIconIv;
        @Bind(R.id.doctor_name_tv)
        TextView mDoctorNameTv;
        @Bind(R.id.doctor_title_tv)
        TextView mDoctorTitleTv;
        @Bind(R.id.group_title_tv)
        TextView mGroupTitleTv;
        @Bind(R.id.hospital_tv)
        TextView mHospitalTv;
        @Bind(R.id.group_title_ll)
        LinearLayout mGroupTitleLl;
        @Bind(R.id.skill_tv)
        TextView mSkillTv;
        @Bind(R.id.line)
        View mLine;
        @Bind(R.id.clinic_tag_tv)
        TextView mClinicTagTv;
        @Bind(R.id.clinic_des_tv)
        TextView mClinicDesTv;
        @Bind(R.id.clinic_amount_tv)
        TextView mClinicAmountTv;
        @Bind(R.id.item_clinic_rl)
        RelativeLayout mItemClinicRl;
        @Bind(R.id.txtClinicType)
        TextView txtClinicType;

        public ClinicViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields; this must run before createClinicViewHolder touches
            // mItemClinicRl and mDoctorIconIv.
            ButterKnife.bind(this, itemView);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindClinicViewHolder((ClinicViewHolder) holder, position);
    }

    public void bindClinicViewHolder(ClinicViewHolder mHolder, int position) {
        mHolder.mItemClinicRl.setTag(clinicDoctors.get(position));
        mHolder.mDoctorIconIv.setTag(clinicDoctors.get(position));
        ClinicDoctorBean mClinicDoctorBean = clinicDoctors.get(position);
        // With a null bean none of the views below are touched, so they keep whatever the previous
        // binding of this holder put there.
        if (mClinicDoctorBean != null) {
            mHolder.mDoctorNameTv.setText(nullToEmpty(mClinicDoctorBean.doctorName));
            mHolder.mDoctorTitleTv.setText(nullToEmpty(mClinicDoctorBean.clinicLevel));
            // A null keyword hides the group title; otherwise each "&&" becomes a space, so "a&&b"
            // shows as "a b".
            if (mClinicDoctorBean.keyword == null) {
                mHolder.mGroupTitleTv.setVisibility(View.GONE);
            } else {
                mHolder.mGroupTitleTv.setVisibility(View.VISIBLE);
                mHolder.mGroupTitleTv.setText(mClinicDoctorBean.keyword == null ? "" : mClinicDoctorBean.keyword.replace("&&", " "));
            }
            mHolder.mHospitalTv.setText(nullToEmpty(mClinicDoctorBean.hospitalName));
            String clinicAmountTips;
            // Only a count above zero gets the text with a colon; a null, zero or negative count
            // gets the other text, where indexOf returns -1 and no colour is applied. For 5 the
            // text is "剩余名额 : 5" and the span runs from just after the colon to the end, colouring
            // " 5".
            if (mClinicDoctorBean.remainderNum != null && mClinicDoctorBean.remainderNum > 0) {
                clinicAmountTips = "剩余名额 : " + mClinicDoctorBean.remainderNum;
            } else {
                clinicAmountTips = "已抢光";
            }
            int foregroundStart = clinicAmountTips.indexOf(":");
            SpannableString amountStr = new SpannableString(clinicAmountTips);
            // only the part after ":" is highlighted
            if (foregroundStart >= 0) {
                amountStr.setSpan(new ForegroundColorSpan(Color.parseColor("#39bfad")), clinicAmountTips.indexOf(":") + 1, clinicAmountTips.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mHolder.mClinicAmountTv.setText(amountStr);
            // Only a price equal to 0 shows "免费"; any other price, or none, empties the view so a
            // recycled row loses its old text.
            if (mClinicDoctorBean.price != null) {
                if (mClinicDoctorBean.price == 0) {
                    mHolder.mClinicDesTv.setText("免费");
                } else {
                    mHolder.mClinicDesTv.setText("");
                }
            } else {
                mHolder.mClinicDesTv.setText("");
            }
            String imagePath = mClinicDoctorBean.doctorHeadUrl;
            // A null or empty URL sets the placeholder explicitly, which also replaces an avatar
            // left in a recycled icon view.
            if (!TextUtils.isEmpty(imagePath)) {
                ImageLoadManager.getInstance(context)
                        .loadAvatarImage(mHolder.mDoctorIconIv, imagePath);
            } else {
                mHolder.mDoctorIconIv.setImageResource(R.drawable.userhead_none);
            }
            if (!TextUtils.isEmpty(mClinicDoctorBean.drLabel)) {
                mHolder.mSkillTv.setVisibility(View.VISIBLE);
                mHolder.mSkillTv.setText("擅长:" + nullToEmpty(mClinicDoctorBean.drLabel));
            } else {
                mHolder.mSkillTv.setVisibility(View.GONE);
            }
            if (mClinicDoctorBean.drType == 1) {
                mHolder.txtClinicType.setVisibility(View.VISIBLE);
            } else {
                mHolder.txtClinicType.setVisibility(View.GONE);
            }
        }
    }

    private String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    @Override
    public int getItemCount() {
        return clinicDoctors == null ? 0 : clinicDoctors.size();
    }

    public void updateDoctors(List<ClinicDoctorBean> doctorsData, boolean refresh) {
        if (refresh)
            clinicDoctors.clear();
        // doctorsData must be non-null, since addAll throws NullPointerException on null. With
        // refresh false, 10 rows plus 10 more gives 20 and the scroll position is kept.
        clinicDoctors.addAll(doctorsData);
        notifyDataSetChanged();
        if (refresh) {
            recyclerView.scrollToPosition(0);
        }
    }

    public List<ClinicDoctorBean> getClinicDoctors() {
        return clinicDoctors;
    }

    @Override
    public Object getData() {
        return getClinicDoctors();
    }

    @Override
    public void notifyDataChanged(Object data, boolean isRefresh) {
        // The cast is unchecked; the list's elements are read as ClinicDoctorBean only when a row
        // is bound.
        updateDoctors((List) data, isRefresh);
    }

    @Override
    public boolean isEmpty() {
        return clinicDoctors == null || clinicDoctors.isEmpty();
    }
}
