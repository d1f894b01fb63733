/*
 * Links a HealthInfoFragment's view fields to views in an inflated layout and clears them again.
 * The constructor looks up each field's view by resource id and casts it to the field's type, so a
 * missing id or a view of the wrong type fails at bind time.
 */
package com.obribex.child.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HealthInfoFragment_ViewBinding implements Unbinder {
  private HealthInfoFragment target;

  @UiThread
  public HealthInfoFragment_ViewBinding(HealthInfoFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
    target.add_btn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'add_btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthInfoFragment target = this.target;
    // Unbinding can happen only once: the reference is dropped before the fields are nulled, so a
    // second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;
    target.add_btn = null;
  }
}
