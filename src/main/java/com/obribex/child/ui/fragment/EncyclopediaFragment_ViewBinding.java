/*
 * Looks up the fragment's recycler view and pull-to-refresh frame in the inflated layout and
 * stores them in its fields; unbind clears those fields and the stored fragment again.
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

public class EncyclopediaFragment_ViewBinding implements Unbinder {
  private EncyclopediaFragment target;

  @UiThread
  public EncyclopediaFragment_ViewBinding(EncyclopediaFragment target, View source) {
    this.target = target;

    target.mHealthPolicyRecyclerView = Utils.findRequiredViewAsType(source, R.id.health_policy_recycler_view, "field 'mHealthPolicyRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EncyclopediaFragment target = this.target;
    // A second unbind throws, because the first one has already nulled target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, so this binder cannot be unbound twice for the same
    // fragment.
    this.target = null;

    target.mHealthPolicyRecyclerView = null;
    target.mPtrFrameLayout = null;
  }
}
