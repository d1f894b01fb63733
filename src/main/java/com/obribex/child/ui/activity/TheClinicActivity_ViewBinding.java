/*
 * Looks up the three views of TheClinicActivity by id and stores them in its fields; unbind sets
 * them back to null.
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

public class TheClinicActivity_ViewBinding implements Unbinder {
  private TheClinicActivity target;

  @UiThread
  public TheClinicActivity_ViewBinding(TheClinicActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TheClinicActivity_ViewBinding(TheClinicActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the given field description when an id is missing or has a
    // different view type.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", CustomTitleBar.class);
    target.mClinicRv = Utils.findRequiredViewAsType(source, R.id.clinic_rv, "field 'mClinicRv'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TheClinicActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mClinicRv = null;
    target.mPtrFrameLayout = null;
  }
}
