/*
 * Binds each view field of a clinic list row holder to the matching view inside the row, and
 * clears those fields again on release. The constructor fills all thirteen fields from the row's
 * root view using Butter Knife's required lookups. unbind() nulls them and may be called only once
 * per binding.
 */
package com.obribex.child.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;

public class TheClinicRecyclerAdapter$ClinicViewHolder_ViewBinding implements Unbinder {
  private TheClinicRecyclerAdapter.ClinicViewHolder target;

  /**
   * Each lookup fails with an exception naming the field if its id is missing from the row or has
   * the wrong view type. So the layout must contain every id listed here.
   */
  @UiThread
  public TheClinicRecyclerAdapter$ClinicViewHolder_ViewBinding(TheClinicRecyclerAdapter.ClinicViewHolder target,
      View source) {
    this.target = target;

    target.mDoctorIconIv = Utils.findRequiredViewAsType(source, R.id.doctor_icon_iv, "field 'mDoctorIconIv'", ImageView.class);
    target.mDoctorNameTv = Utils.findRequiredViewAsType(source, R.id.doctor_name_tv, "field 'mDoctorNameTv'", TextView.class);
    target.mDoctorTitleTv = Utils.findRequiredViewAsType(source, R.id.doctor_title_tv, "field 'mDoctorTitleTv'", TextView.class);
    target.mGroupTitleTv = Utils.findRequiredViewAsType(source, R.id.group_title_tv, "field 'mGroupTitleTv'", TextView.class);
    target.mHospitalTv = Utils.findRequiredViewAsType(source, R.id.hospital_tv, "field 'mHospitalTv'", TextView.class);
    target.mGroupTitleLl = Utils.findRequiredViewAsType(source, R.id.group_title_ll, "field 'mGroupTitleLl'", LinearLayout.class);
    target.mSkillTv = Utils.findRequiredViewAsType(source, R.id.skill_tv, "field 'mSkillTv'", TextView.class);
    // This divider is kept as a plain View, so it is looked up without a type check.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mClinicTagTv = Utils.findRequiredViewAsType(source, R.id.clinic_tag_tv, "field 'mClinicTagTv'", TextView.class);
    target.mClinicDesTv = Utils.findRequiredViewAsType(source, R.id.clinic_des_tv, "field 'mClinicDesTv'", TextView.class);
    target.mClinicAmountTv = Utils.findRequiredViewAsType(source, R.id.clinic_amount_tv, "field 'mClinicAmountTv'", TextView.class);
    target.mItemClinicRl = Utils.findRequiredViewAsType(source, R.id.item_clinic_rl, "field 'mItemClinicRl'", RelativeLayout.class);
    target.txtClinicType = Utils.findRequiredViewAsType(source, R.id.txtClinicType, "field 'txtClinicType'", TextView.class);
  }

  /**
   * The target reference is cleared before the fields are, so a second call sees null and throws
   * instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    TheClinicRecyclerAdapter.ClinicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
