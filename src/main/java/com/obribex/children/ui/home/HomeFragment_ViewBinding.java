/*
 * Looks up each required child view of a home fragment's root view by id and stores it, cast to
 * its expected type, into the fragment's fields. The constructor must run before the fragment uses
 * those fields, and unbind nulls them again. Unbind works once per binding: it clears the stored
 * target, so a second call throws.
 */
package com.obribex.children.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.mass.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null to mark the binding as released.
   */
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent from source or the view
    // has another type, so a layout that drops one of these ids fails here rather than leaving a
    // null field.
    target.layoutCircle = Utils.findRequiredViewAsType(source, R.id.layout_circle, "field 'layoutCircle'", LinearLayout.class);
    target.layoutInquiry = Utils.findRequiredViewAsType(source, R.id.layout_inquiry, "field 'layoutInquiry'", LinearLayout.class);
    target.layoutHealth = Utils.findRequiredViewAsType(source, R.id.layout_health, "field 'layoutHealth'", LinearLayout.class);
    // This id comes from the com.mingle.headsUp R class rather than the app's own, so the layout
    // must use that module's id.
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, com.mingle.headsUp.R.id.ptrFrameLayout, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    target.mDoctorRecycleView = Utils.findRequiredViewAsType(source, R.id.doctor_recycleview, "field 'mDoctorRecycleView'", RecyclerView.class);
    target.rlMedicalService = Utils.findRequiredViewAsType(source, R.id.rl_medical_service, "field 'rlMedicalService'", RelativeLayout.class);
    target.rlPleasureService = Utils.findRequiredViewAsType(source, R.id.rl_pleasure_service, "field 'rlPleasureService'", RelativeLayout.class);
    target.rlImecanService = Utils.findRequiredViewAsType(source, R.id.rl_imecan_service, "field 'rlImecanService'", RelativeLayout.class);
    target.my_doctor_title = Utils.findRequiredViewAsType(source, R.id.my_doctor_title, "field 'my_doctor_title'", TextView.class);
    target.tv_check_doctor = Utils.findRequiredViewAsType(source, R.id.tv_check_doctor, "field 'tv_check_doctor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutCircle = null;
    target.layoutInquiry = null;
    target.layoutHealth = null;
    target.mPtrFrameLayout = null;
    target.mDoctorRecycleView = null;
    target.rlMedicalService = null;
    target.rlPleasureService = null;
    target.rlImecanService = null;
    target.my_doctor_title = null;
    target.tv_check_doctor = null;
  }
}
