/*
 * Links the fragment's annotated view fields to the inflated layout and sends clicks on date_ll to
 * onClickDateLl. The constructor looks up each view by id, and each lookup throws if the view is
 * missing or has the wrong type. unbind sets the same fields to null and removes the click
 * listener, and it can succeed only once per binding.
 */
package com.obribex.child.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.commons.widget.flow.RippleRelativeLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HistoryMedicationFragment_ViewBinding implements Unbinder {
  private HistoryMedicationFragment target;

  private View dateLlView;

  @UiThread
  public HistoryMedicationFragment_ViewBinding(final HistoryMedicationFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.health_policy_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'mDateTv'", TextView.class);
    target.mArrowIv = Utils.findRequiredViewAsType(source, R.id.arrow_iv, "field 'mArrowIv'", ImageView.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
    target.rippleRrl = Utils.findRequiredViewAsType(source, R.id.ripple_rrl, "field 'rippleRrl'", RippleRelativeLayout.class);
    View view = Utils.findRequiredView(source, R.id.date_ll, "method 'onClickDateLl'");
    dateLlView = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap
    // opens the date picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickDateLl(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryMedicationFragment target = this.target;
    // target is cleared first, so a second unbind call always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;
    target.mDateTv = null;
    target.mArrowIv = null;
    target.mSubmitBtn = null;
    target.rippleRrl = null;

    // Removing the listener stops the date row from keeping a reference to the fragment after
    // unbind.
    dateLlView.setOnClickListener(null);
    dateLlView = null;
  }
}
