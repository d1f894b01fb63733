/*
 * Butter Knife view binding for the self-test screen. The constructor finds six required views by
 * id under the given root, casts each to its declared type and stores it in the activity. unbind()
 * nulls those fields once and throws on a second call. There are no click listeners here, so
 * unbind() has no views to detach.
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

public class HealthSelfTestingActivity_ViewBinding
  implements Unbinder
{
  private HealthSelfTestingActivity target;
  
  @UiThread
  public HealthSelfTestingActivity_ViewBinding(HealthSelfTestingActivity activity)
  {
    // The activity's decor view is the search root, so the ids are looked up across the whole
    // window.
    this(activity, activity.getWindow().getDecorView());
  }
  
  @UiThread
  public HealthSelfTestingActivity_ViewBinding(HealthSelfTestingActivity target, View source)
  {
    this.target = target;
    // A missing view or one of another type fails at once, and the quoted field name appears in
    // the error.
    target.mHeaderLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
    target.mHeaderCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'mHeaderCenterTv'", TextView.class);
    target.mHeaderRightTv = Utils.findRequiredViewAsType(source, R.id.header_right_tv, "field 'mHeaderRightTv'", TextView.class);
    target.mHeaderRightIv = Utils.findRequiredViewAsType(source, R.id.header_right_iv, "field 'mHeaderRightIv'", ImageView.class);
    target.mHealthPolicyRecyclerView = Utils.findRequiredViewAsType(source, R.id.health_policy_recycler_view, "field 'mHealthPolicyRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
  }
  
  @CallSuper
  public void unbind()
  {
    HealthSelfTestingActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.mHeaderLeftIv = null;
    target.mHeaderCenterTv = null;
    target.mHeaderRightTv = null;
    target.mHeaderRightIv = null;
    target.mHealthPolicyRecyclerView = null;
    target.mPtrFrameLayout = null;
  }
}
