/*
 * Connects the fragment's layout to its fields. The constructor looks up the recycler view, the
 * pull frame and both buttons by id, and routes clicks on both buttons to handleViewClickEvent.
 * unbind reverses this by clearing the fields and listeners, and it can run only once.
 */
package com.obribex.child.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class DailyMedicationFragment_ViewBinding implements Unbinder {
  private DailyMedicationFragment target;

  private View rightSubmitBtnView;
  private View leftSubmitBtnView;

  @UiThread
  public DailyMedicationFragment_ViewBinding(final DailyMedicationFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has the
    // wrong type, so the layout must contain all four views.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.health_policy_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.right_submit_btn, "field 'mRightSubmitBtn' and method 'handleViewClickEvent'");
    target.mRightSubmitBtn = Utils.castView(view, R.id.right_submit_btn, "field 'mRightSubmitBtn'", Button.class);
    // The button view is kept so that unbind can remove its click listener.
    rightSubmitBtnView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap opens the plan screen or the dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handleViewClickEvent(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_submit_btn, "field 'mLeftSubmitBtn' and method 'handleViewClickEvent'");
    target.mLeftSubmitBtn = Utils.castView(view, R.id.left_submit_btn, "field 'mLeftSubmitBtn'", Button.class);
    leftSubmitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handleViewClickEvent(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyMedicationFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;
    target.mRightSubmitBtn = null;
    target.mLeftSubmitBtn = null;

    // Removing the listeners stops further clicks from reaching a fragment whose fields are now
    // null.
    rightSubmitBtnView.setOnClickListener(null);
    rightSubmitBtnView = null;
    leftSubmitBtnView.setOnClickListener(null);
    leftSubmitBtnView = null;
  }
}
