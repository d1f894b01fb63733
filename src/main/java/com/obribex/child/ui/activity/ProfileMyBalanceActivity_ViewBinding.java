/*
 * Connects ProfileMyBalanceActivity's five annotated view fields to views in a given layout tree,
 * and clears them again on unbind. The one-argument constructor searches the activity window's
 * decor view, so setContentView must have run first.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.commons.widget.custom.CustomTitleBar;

public class ProfileMyBalanceActivity_ViewBinding implements Unbinder {

  private ProfileMyBalanceActivity target;

  @UiThread
  public ProfileMyBalanceActivity_ViewBinding(ProfileMyBalanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileMyBalanceActivity_ViewBinding(ProfileMyBalanceActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the expected type. The quoted
    // field name is used in that error message.
    target.mHeaderCtb = Utils.findRequiredViewAsType(source, R.id.header_ctb, "field 'mHeaderCtb'", CustomTitleBar.class);
    target.mBalanceTv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'mBalanceTv'", TextView.class);
    target.mAvailableTv = Utils.findRequiredViewAsType(source, R.id.available_tv, "field 'mAvailableTv'", TextView.class);
    target.mFrozenTv = Utils.findRequiredViewAsType(source, R.id.frozen_tv, "field 'mFrozenTv'", TextView.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileMyBalanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so a second unbind call throws instead of
    // running twice.
    this.target = null;

    target.mHeaderCtb = null;
    target.mBalanceTv = null;
    target.mAvailableTv = null;
    target.mFrozenTv = null;
    target.mSubmitBtn = null;
  }
}
