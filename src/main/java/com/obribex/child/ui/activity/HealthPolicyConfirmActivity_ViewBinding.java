/*
 * Connects the activity's annotated view fields to layout views by id, and routes clicks on
 * select_doctor_rl and right_submit_btn to onClickView through debouncing listeners. unbind clears
 * every field and detaches both listeners. Each instance can be unbound only once.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;

public class HealthPolicyConfirmActivity_ViewBinding implements Unbinder {
  private HealthPolicyConfirmActivity target;

  /**
   * Keeps the two clickable views so that unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View view2131755799;

  private View view2131755805;

  @UiThread
  public HealthPolicyConfirmActivity_ViewBinding(HealthPolicyConfirmActivity activity) {
    // Looks views up under the window's decor view, so the content view must be set before this
    // runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public HealthPolicyConfirmActivity_ViewBinding(final HealthPolicyConfirmActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has a different type, so
    // layout changes must keep these ids and types.
    target.mHeaderLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
    target.mHeaderCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'mHeaderCenterTv'", TextView.class);
    target.mHeaderRightTv = Utils.findRequiredViewAsType(source, R.id.header_right_tv, "field 'mHeaderRightTv'", TextView.class);
    target.mHeaderRightIv = Utils.findRequiredViewAsType(source, R.id.header_right_iv, "field 'mHeaderRightIv'", ImageView.class);
    target.mSelectDoctorTitleTv = Utils.findRequiredViewAsType(source, R.id.select_doctor_title_tv, "field 'mSelectDoctorTitleTv'", TextView.class);
    target.mDoctorTitleTv = Utils.findRequiredViewAsType(source, R.id.doctor_title_tv, "field 'mDoctorTitleTv'", TextView.class);
    target.mDrugAmountRightIv = Utils.findRequiredViewAsType(source, R.id.drug_amount_right_iv, "field 'mDrugAmountRightIv'", ImageView.class);
    // The view is found and cast in separate steps so that the raw view can be stored for
    // unbinding and given a listener.
    view = Utils.findRequiredView(source, R.id.select_doctor_rl, "field 'mSelectDoctorRl' and method 'onClickView'");
    target.mSelectDoctorRl = Utils.castView(view, R.id.select_doctor_rl, "field 'mSelectDoctorRl'", RelativeLayout.class);
    view2131755799 = view;
    // DebouncingOnClickListener ignores a rapid second click until the next frame, which keeps one
    // tap from reaching onClickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    target.mSelectPeriodRl = Utils.findRequiredViewAsType(source, R.id.select_period_rl, "field 'mSelectPeriodRl'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTotalTv = Utils.findRequiredViewAsType(source, R.id.total_tv, "field 'mTotalTv'", TextView.class);
    target.mTotalResultTv = Utils.findRequiredViewAsType(source, R.id.total_result_tv, "field 'mTotalResultTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_submit_btn, "field 'mRightSubmitBtn' and method 'onClickView'");
    target.mRightSubmitBtn = Utils.castView(view, R.id.right_submit_btn, "field 'mRightSubmitBtn'", Button.class);
    view2131755805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    target.mBottomRl = Utils.findRequiredViewAsType(source, R.id.bottom_rl, "field 'mBottomRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthPolicyConfirmActivity target = this.target;
    // A second call throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderLeftIv = null;
    target.mHeaderCenterTv = null;
    target.mHeaderRightTv = null;
    target.mHeaderRightIv = null;
    target.mSelectDoctorTitleTv = null;
    target.mDoctorTitleTv = null;
    target.mDrugAmountRightIv = null;
    target.mSelectDoctorRl = null;
    target.mSelectPeriodRl = null;
    target.mRecyclerView = null;
    target.mTotalTv = null;
    target.mTotalResultTv = null;
    target.mRightSubmitBtn = null;
    target.mBottomRl = null;

    // Removing the listeners drops their references to the activity.
    view2131755799.setOnClickListener(null);
    view2131755799 = null;
    view2131755805.setOnClickListener(null);
    view2131755805 = null;
  }
}
