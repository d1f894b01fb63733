/*
 * Links HealthWeekDataFragment's recycler list and plain PtrFrameLayout to views in its layout,
 * and nulls them on unbind. Each view is checked for its id and type when the fragment is bound.
 * The fragment reference is dropped before the fields are cleared, so unbind can succeed only
 * once.
 */
package com.obribex.child.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class HealthWeekDataFragment_ViewBinding implements Unbinder {
  private HealthWeekDataFragment target;

  @UiThread
  public HealthWeekDataFragment_ViewBinding(HealthWeekDataFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'ptrFrameLayout'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthWeekDataFragment target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ptrFrameLayout = null;
  }
}
