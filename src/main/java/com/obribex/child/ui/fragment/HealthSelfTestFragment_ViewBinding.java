/*
 * Links HealthSelfTestFragment's recycler list and pull-to-refresh container to views in its
 * layout, and nulls them on unbind. Each lookup checks the resource id and the view type when the
 * fragment is bound. unbind works once only: the fragment reference is cleared first, so a
 * repeated call throws IllegalStateException.
 */
package com.obribex.child.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HealthSelfTestFragment_ViewBinding implements Unbinder {
  private HealthSelfTestFragment target;

  @UiThread
  public HealthSelfTestFragment_ViewBinding(HealthSelfTestFragment target, View source) {
    this.target = target;

    target.mHealthPolicyRecyclerView = Utils.findRequiredViewAsType(source, R.id.health_policy_recycler_view, "field 'mHealthPolicyRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthSelfTestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHealthPolicyRecyclerView = null;
    target.mPtrFrameLayout = null;
  }
}
