/*
 * Looks up each view of a clinic list row by its id and stores it in the matching field of a
 * ClinicRecyclerAdapter.ClinicViewHolder, then clears those fields again on unbind. The
 * constructor does every lookup at once against the row's root view. unbind can run only once,
 * because it drops the held target and throws if that target is already gone.
 */
package com.obribex.child.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;

public class ClinicRecyclerAdapter$ClinicViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set to null by unbind, which marks the bindings as cleared.
   */
  private ClinicRecyclerAdapter.ClinicViewHolder target;

  @UiThread
  public ClinicRecyclerAdapter$ClinicViewHolder_ViewBinding(ClinicRecyclerAdapter.ClinicViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is only used in the error ButterKnife raises when the id is absent
    // from the row layout or the view has another type.
    target.mDoctorIconIv = Utils.findRequiredViewAsType(source, R.id.doctor_icon_iv, "field 'mDoctorIconIv'", ImageView.class);
    target.mDoctorNameTv = Utils.findRequiredViewAsType(source, R.id.doctor_name_tv, "field 'mDoctorNameTv'", TextView.class);
    target.mDoctorTitleTv = Utils.findRequiredViewAsType(source, R.id.doctor_title_tv, "field 'mDoctorTitleTv'", TextView.class);
    target.mGroupTitleTv = Utils.findRequiredViewAsType(source, R.id.group_title_tv, "field 'mGroupTitleTv'", TextView.class);
    target.mHospitalTv = Utils.findRequiredViewAsType(source, R.id.hospital_tv, "field 'mHospitalTv'", TextView.class);
    target.mGroupTitleLl = Utils.findRequiredViewAsType(source, R.id.group_title_ll, "field 'mGroupTitleLl'", LinearLayout.class);
    target.mSkillTv = Utils.findRequiredViewAsType(source, R.id.skill_tv, "field 'mSkillTv'", TextView.class);
    // Typed as a plain View, so the untyped lookup is enough and no cast check applies.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mClinicTagTv = Utils.findRequiredViewAsType(source, R.id.clinic_tag_tv, "field 'mClinicTagTv'", TextView.class);
    target.mClinicDesTv = Utils.findRequiredViewAsType(source, R.id.clinic_des_tv, "field 'mClinicDesTv'", TextView.class);
    target.mClinicAmountTv = Utils.findRequiredViewAsType(source, R.id.clinic_amount_tv, "field 'mClinicAmountTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClinicRecyclerAdapter.ClinicViewHolder target = this.target;
    // A second unbind call lands here, since the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before its fields are cleared, so any later call fails fast at the
    // check above.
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
  }
}
