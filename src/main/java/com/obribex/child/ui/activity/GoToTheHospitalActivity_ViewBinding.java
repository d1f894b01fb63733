/*
 * Fills GoToTheHospitalActivity's two @BindView fields by id from a root view and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as the root.
 * findRequiredViewAsType receives the field name to use in its error when a view is missing or of
 * the wrong type.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;

public class GoToTheHospitalActivity_ViewBinding implements Unbinder {
  private GoToTheHospitalActivity target;

  @UiThread
  public GoToTheHospitalActivity_ViewBinding(GoToTheHospitalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoToTheHospitalActivity_ViewBinding(GoToTheHospitalActivity target, View source) {
    this.target = target;

    target.mHeaderLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
    target.mHeaderCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'mHeaderCenterTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoToTheHospitalActivity target = this.target;
    // unbind works only once, because a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderLeftIv = null;
    target.mHeaderCenterTv = null;
  }
}
