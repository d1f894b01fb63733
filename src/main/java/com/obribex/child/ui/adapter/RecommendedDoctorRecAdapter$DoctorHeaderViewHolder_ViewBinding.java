/*
 * Connects the four views of a RecommendedDoctorRecAdapter.DoctorHeaderViewHolder to its fields.
 * The constructor finds each view by id under the source view and casts it to the field's type,
 * and unbind clears the fields again. ButterKnife's findRequiredViewAsType throws when a view is
 * missing, naming the field from the description string.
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

public class RecommendedDoctorRecAdapter$DoctorHeaderViewHolder_ViewBinding implements Unbinder {
  private RecommendedDoctorRecAdapter.DoctorHeaderViewHolder target;

  @UiThread
  public RecommendedDoctorRecAdapter$DoctorHeaderViewHolder_ViewBinding(RecommendedDoctorRecAdapter.DoctorHeaderViewHolder target, View source) {
    this.target = target;

    target.mDoctorIconIv = Utils.findRequiredViewAsType(source, R.id.doctor_icon_iv, "field 'mDoctorIconIv'", ImageView.class);
    target.mDoctorNameTv = Utils.findRequiredViewAsType(source, R.id.doctor_name_tv, "field 'mDoctorNameTv'", TextView.class);
    target.mDoctorTitleTv = Utils.findRequiredViewAsType(source, R.id.doctor_title_tv, "field 'mDoctorTitleTv'", TextView.class);
    target.mDoctorItemLl = Utils.findRequiredViewAsType(source, R.id.doctor_item_ll, "field 'mDoctorItemLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendedDoctorRecAdapter.DoctorHeaderViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, and the fields are then nulled through the local copy.
    this.target = null;

    target.mDoctorIconIv = null;
    target.mDoctorNameTv = null;
    target.mDoctorTitleTv = null;
    target.mDoctorItemLl = null;
  }
}
