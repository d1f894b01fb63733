/*
 * Looks up the group RecyclerView and the pull-to-refresh frame of an ImecanGroupActivity and
 * stores them in its fields. The one-argument constructor searches the window's decor view, so the
 * layout must already be set. A required view that is missing, or is of another type, makes the
 * lookup throw.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ImecanGroupActivity_ViewBinding implements Unbinder {
  private ImecanGroupActivity target;

  @UiThread
  public ImecanGroupActivity_ViewBinding(ImecanGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImecanGroupActivity_ViewBinding(ImecanGroupActivity target, View source) {
    this.target = target;

    target.rv_group = Utils.findRequiredViewAsType(source, R.id.rv_group, "field 'rv_group'", RecyclerView.class);
    target.mPtrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImecanGroupActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_group = null;
    target.mPtrLayout = null;
  }
}
