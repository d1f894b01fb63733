/*
 * Fills the fragment's RecyclerView and refresh-frame fields from the inflated root view, and
 * clears both on unbind. ButterKnife's required lookup fails with a message naming the field if a
 * view is missing or has the wrong type.
 */
package com.obribex.children.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.mass.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HealthTeacherFragment_ViewBinding implements Unbinder {
  private HealthTeacherFragment target;

  @UiThread
  public HealthTeacherFragment_ViewBinding(HealthTeacherFragment target, View source) {
    this.target = target;

    target.mIMecanRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_helth_fragment, "field 'mIMecanRecycleView'", RecyclerView.class);
    target.mPtrLayout = Utils.findRequiredViewAsType(source, com.mingle.headsUp.R.id.ptr_frame_layout, "field 'mPtrLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthTeacherFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIMecanRecycleView = null;
    target.mPtrLayout = null;
  }
}
