/*
 * Assigns PropertyDetailsActivity's pull-to-refresh frame and recycler view from a source view,
 * using the activity's decor view when only the activity is given. Each lookup throws if the view
 * is missing or of another type.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.commons.widget.EBRecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class PropertyDetailsActivity_ViewBinding implements Unbinder {
  private PropertyDetailsActivity target;

  @UiThread
  public PropertyDetailsActivity_ViewBinding(PropertyDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PropertyDetailsActivity_ViewBinding(PropertyDetailsActivity target, View source) {
    this.target = target;

    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'ptrFrameLayout'", PtrFrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EBRecyclerView.class);
  }

  /**
   * Clears both fields and the stored target; calling it a second time throws because target is
   * already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    PropertyDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrFrameLayout = null;
    target.recyclerView = null;
  }
}
