/*
 * Binds PlanHealthActivity's recyclerView field to the R.id.recyclerView view under the source
 * (the window's decor view by default). unbind sets the field back to null and drops the target,
 * so a second unbind throws IllegalStateException.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;

public class PlanHealthActivity_ViewBinding implements Unbinder {
  private PlanHealthActivity target;

  @UiThread
  public PlanHealthActivity_ViewBinding(PlanHealthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlanHealthActivity_ViewBinding(PlanHealthActivity target, View source) {
    this.target = target;

    // Throws at bind time if the view is missing or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanHealthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
