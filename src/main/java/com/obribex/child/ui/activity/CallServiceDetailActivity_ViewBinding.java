/*
 * Connects a CallServiceDetailActivity to its layout with ButterKnife. The constructor finds each
 * required view by id and stores it, typed, in the matching activity field, and unbind sets all of
 * those fields back to null. No listeners are attached here, so unbind only clears fields; the
 * activity sets its own click handlers.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.child.ui.widget.HorizontorProgressView;

public class CallServiceDetailActivity_ViewBinding implements Unbinder {
  private CallServiceDetailActivity target;

  @UiThread
  public CallServiceDetailActivity_ViewBinding(CallServiceDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this binding is made, as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallServiceDetailActivity_ViewBinding(CallServiceDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the stated
    // class, so a layout change that drops or retypes a view fails here rather than later.
    target.headerLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'headerLeftIv'", ImageView.class);
    target.headerCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'headerCenterTv'", TextView.class);
    target.headerRightTv = Utils.findRequiredViewAsType(source, R.id.header_right_tv, "field 'headerRightTv'", TextView.class);
    target.headerRightIv = Utils.findRequiredViewAsType(source, R.id.header_right_iv, "field 'headerRightIv'", ImageView.class);
    target.headerRl = Utils.findRequiredViewAsType(source, R.id.header_rl, "field 'headerRl'", RelativeLayout.class);
    target.serviceTv = Utils.findRequiredViewAsType(source, R.id.service_tv, "field 'serviceTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.doctorNameTv = Utils.findRequiredViewAsType(source, R.id.doctor_name_tv, "field 'doctorNameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.horizontal_progress = Utils.findRequiredViewAsType(source, R.id.horizontal_progress, "field 'horizontal_progress'", HorizontorProgressView.class);
    target.answer_detail = Utils.findRequiredViewAsType(source, R.id.answer_detail, "field 'answer_detail'", TextView.class);
    target.mRecycleviewImage = Utils.findRequiredViewAsType(source, R.id.call_service_recycleview_image, "field 'mRecycleviewImage'", RecyclerView.class);
    target.mLlImageList = Utils.findRequiredViewAsType(source, R.id.ll_image_list, "field 'mLlImageList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallServiceDetailActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call before the fields
    // are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected while the activity object lives on; any later
    // use of them in the activity would meet null.
    target.headerLeftIv = null;
    target.headerCenterTv = null;
    target.headerRightTv = null;
    target.headerRightIv = null;
    target.headerRl = null;
    target.serviceTv = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.doctorNameTv = null;
    target.timeTv = null;
    target.horizontal_progress = null;
    target.answer_detail = null;
    target.mRecycleviewImage = null;
    target.mLlImageList = null;
  }
}
