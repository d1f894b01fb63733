/*
 * ButterKnife binding for HealthTeacherActivity: it finds the three required views by id and
 * assigns them to the activity's fields. findRequiredViewAsType throws if a view is missing or has
 * the wrong type. unbind clears the fields and the stored target.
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

public class HealthTeacherActivity_ViewBinding implements Unbinder {
  private HealthTeacherActivity target;

  @UiThread
  public HealthTeacherActivity_ViewBinding(HealthTeacherActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthTeacherActivity_ViewBinding(HealthTeacherActivity target, View source) {
    this.target = target;

    target.mIMecanRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_helth_fragment, "field 'mIMecanRecycleView'", RecyclerView.class);
    target.mPtrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrLayout'", PtrClassicFrameLayout.class);
    target.mCustomTitleBar = Utils.findRequiredViewAsType(source, R.id.common_titleBar, "field 'mCustomTitleBar'", CustomTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthTeacherActivity target = this.target;
    // Because target is nulled below, a second unbind on the same instance throws instead of
    // silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIMecanRecycleView = null;
    target.mPtrLayout = null;
    target.mCustomTitleBar = null;
  }
}
