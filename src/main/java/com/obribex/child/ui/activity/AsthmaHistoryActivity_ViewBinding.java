/*
 * Finds AsthmaHistoryActivity's four required views by id and stores them in its fields. When only
 * the activity is given, the search starts at the window's decor view. A missing id or a view of
 * the wrong type makes the lookup throw. unbind clears those fields and the target, and a second
 * call throws IllegalStateException.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class AsthmaHistoryActivity_ViewBinding implements Unbinder {
  private AsthmaHistoryActivity target;

  @UiThread
  public AsthmaHistoryActivity_ViewBinding(AsthmaHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AsthmaHistoryActivity_ViewBinding(AsthmaHistoryActivity target, View source) {
    this.target = target;

    target.mHeaderLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
    target.mHeaderCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'mHeaderCenterTv'", TextView.class);
    target.mHealthPolicyRecyclerView = Utils.findRequiredViewAsType(source, R.id.health_policy_recycler_view, "field 'mHealthPolicyRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AsthmaHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so any later unbind call hits the check above.
    this.target = null;

    target.mHeaderLeftIv = null;
    target.mHeaderCenterTv = null;
    target.mHealthPolicyRecyclerView = null;
    target.mPtrFrameLayout = null;
  }
}
