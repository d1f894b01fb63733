/*
 * Finds the title bar, the list and the pull-to-refresh layout under a root view and stores them
 * in the activity. findRequiredViewAsType fails when an id is missing or the view has a different
 * type. unbind clears the three fields.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.commons.widget.custom.CustomTitleBar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ClinicRecordActivity_ViewBinding implements Unbinder {
  private ClinicRecordActivity target;

  @UiThread
  public ClinicRecordActivity_ViewBinding(ClinicRecordActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClinicRecordActivity_ViewBinding(ClinicRecordActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", CustomTitleBar.class);
    target.mClinicRv = Utils.findRequiredViewAsType(source, R.id.clinic_rv, "field 'mClinicRv'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClinicRecordActivity target = this.target;
    // Unbinding can happen only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mClinicRv = null;
    target.mPtrFrameLayout = null;
  }
}
