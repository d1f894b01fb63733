/*
 * Binds the type dialog's RecyclerView field to the recyclerView id in its layout, failing if the
 * view is missing. unbind clears the field and throws if called a second time, so it can run only
 * once per binding.
 */
package com.obribex.child.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;

public class TypeDialogFragment_ViewBinding implements Unbinder {
  private TypeDialogFragment target;

  @UiThread
  public TypeDialogFragment_ViewBinding(TypeDialogFragment target, View source) {
    this.target = target;

    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
  }
}
