/*
 * Binds HealthDataEditActivity's recycler view, time text and back button from its layout, with no
 * click handlers; unbind clears the three fields and throws if the bindings were already cleared.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.commons.widget.BtnBack;

public class HealthDataEditActivity_ViewBinding implements Unbinder {
  private HealthDataEditActivity target;

  @UiThread
  public HealthDataEditActivity_ViewBinding(HealthDataEditActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthDataEditActivity_ViewBinding(HealthDataEditActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", BtnBack.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthDataEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_time = null;
    target.btn_back = null;
  }
}
