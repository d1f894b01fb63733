/*
 * Connects the thirteen @Bind fields of TheClinicRecyclerAdapter.ClinicViewHolder to the views of
 * one row and releases them again. bind looks up each id in source, the row view given to
 * ButterKnife.bind in the holder's constructor, and casts it to the field's type; the quoted field
 * description names the field in the error raised when a view is absent or has the wrong type.
 * unbind sets the same thirteen fields back to null.
 */
package com.obribex.mass.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obribex.mass.R;

/**
 * The type parameter lets one binder serve ClinicViewHolder and any subclass of it.
 */
public class TheClinicRecyclerAdapter$ClinicViewHolder$$ViewBinder<T extends TheClinicRecyclerAdapter.ClinicViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup is required, so item_clinic_layout must contain every one of these ids or
        // binding the row fails.
        target.mDoctorIconIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.doctor_icon_iv, "field 'mDoctorIconIv'"), R.id.doctor_icon_iv, "field 'mDoctorIconIv'");
        target.mDoctorNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.doctor_name_tv, "field 'mDoctorNameTv'"), R.id.doctor_name_tv, "field 'mDoctorNameTv'");
        target.mDoctorTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.doctor_title_tv, "field 'mDoctorTitleTv'"), R.id.doctor_title_tv, "field 'mDoctorTitleTv'");
        target.mGroupTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.group_title_tv, "field 'mGroupTitleTv'"), R.id.group_title_tv, "field 'mGroupTitleTv'");
        target.mHospitalTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.hospital_tv, "field 'mHospitalTv'"), R.id.hospital_tv, "field 'mHospitalTv'");
        target.mGroupTitleLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.group_title_ll, "field 'mGroupTitleLl'"), R.id.group_title_ll, "field 'mGroupTitleLl'");
        target.mSkillTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.skill_tv, "field 'mSkillTv'"), R.id.skill_tv, "field 'mSkillTv'");
        // mLine is declared as a plain View, so no castView step is needed.
        target.mLine = (View) finder.findRequiredView(source, R.id.line, "field 'mLine'");
        target.mClinicTagTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.clinic_tag_tv, "field 'mClinicTagTv'"), R.id.clinic_tag_tv, "field 'mClinicTagTv'");
        target.mClinicDesTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.clinic_des_tv, "field 'mClinicDesTv'"), R.id.clinic_des_tv, "field 'mClinicDesTv'");
        target.mClinicAmountTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.clinic_amount_tv, "field 'mClinicAmountTv'"), R.id.clinic_amount_tv, "field 'mClinicAmountTv'");
        target.mItemClinicRl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.item_clinic_rl, "field 'mItemClinicRl'"), R.id.item_clinic_rl, "field 'mItemClinicRl'");
        target.txtClinicType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtClinicType, "field 'txtClinicType'"), R.id.txtClinicType, "field 'txtClinicType'");
    }

    /**
     * Clears the same fields bind set, so the holder no longer holds on to the row's views; any
     * use of a field after this sees null.
     */
    @Override
    public void unbind(T target) {
        target.mDoctorIconIv = null;
        target.mDoctorNameTv = null;
        target.mDoctorTitleTv = null;
        target.mGroupTitleTv = null;
        target.mHospitalTv = null;
        target.mGroupTitleLl = null;
        target.mSkillTv = null;
        target.mLine = null;
        target.mClinicTagTv = null;
        target.mClinicDesTv = null;
        target.mClinicAmountTv = null;
        target.mItemClinicRl = null;
        target.txtClinicType = null;
    }
}
