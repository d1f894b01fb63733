/*
 * Binds the views of NewClinicalHistoryActivity's layout into the activity's fields and sends
 * clicks on the back icon and the save label to its onClick method. The constructor does every
 * lookup at once, and unbind undoes them later, so one instance serves exactly one bind followed
 * by one unbind.
 */
package com.obribex.children.ui.user.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.mass.R;

public class NewClinicalHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is caught.
   */
  private NewClinicalHistoryActivity target;

  /**
   * The back and save views are kept here so unbind can remove their click listeners after the
   * activity's fields are cleared.
   */
  private View backView;
  private View saveView;

  @UiThread
  public NewClinicalHistoryActivity_ViewBinding(NewClinicalHistoryActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewClinicalHistoryActivity_ViewBinding(final NewClinicalHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent from the source tree, and the quoted text names
    // the field in that error, so a layout change fails at bind time rather than later as a null
    // field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'mRecyclerView'", RecyclerView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mClinicView = Utils.findRequiredView(source, R.id.clinic_view, "field 'mClinicView'");
    // This view is both a field and a click target, so it is found once and then cast separately.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    // Both listeners forward to the same onClick, so the activity must tell back from save by the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mSmallTitle = Utils.findRequiredViewAsType(source, R.id.small_title, "field 'mSmallTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onClick'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.main_collapsing, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mClinicFrame = Utils.findRequiredViewAsType(source, R.id.clinic_frame, "field 'mClinicFrame'", FrameLayout.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_clinic_time, "field 'mTvTime'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_clinic_name, "field 'mTvName'", TextView.class);
    target.mTvHospital = Utils.findRequiredViewAsType(source, R.id.tv_clinic_hospital, "field 'mTvHospital'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewClinicalHistoryActivity target = this.target;
    // Makes unbind one-shot: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mAppBarLayout = null;
    target.mClinicView = null;
    target.mIvBack = null;
    target.mSmallTitle = null;
    target.mTvSave = null;
    target.mCollapsingToolbarLayout = null;
    target.mClinicFrame = null;
    target.mTvTime = null;
    target.mTvName = null;
    target.mTvHospital = null;

    // Removing the listeners drops the anonymous classes' references to the target activity.
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
