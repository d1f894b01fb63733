/*
 * Looks up the status label in the fragment's inflated root view and nulls it on unbind. A second
 * unbind throws.
 */
package com.obribex.children.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.mass.R;

public class LoadingFragment_ViewBinding implements Unbinder {
  private LoadingFragment target;

  /**
   * There is no window-based constructor here, so the caller must pass the fragment's root view as
   * source.
   */
  @UiThread
  public LoadingFragment_ViewBinding(LoadingFragment target, View source) {
    this.target = target;

    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
  }
}
