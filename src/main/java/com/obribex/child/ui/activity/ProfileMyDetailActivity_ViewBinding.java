/*
 * Fills ProfileMyDetailActivity's headerViews list from five required CustomProfileView views and
 * clears it on unbind. When no source view is given, it searches the window's decor view.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.commons.widget.custom.CustomProfileView;

public class ProfileMyDetailActivity_ViewBinding implements Unbinder {

  private ProfileMyDetailActivity target;

  @UiThread
  public ProfileMyDetailActivity_ViewBinding(ProfileMyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileMyDetailActivity_ViewBinding(ProfileMyDetailActivity target, View source) {
    this.target = target;

    // List order follows the arguments: index 0 is profile_name_view, followed by
    // profile_sex_view, profile_age_view and profile_pwd_view, with profile_mass_name_view at
    // index 4. Code that indexes headerViews depends on this order.
    target.headerViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.profile_name_view, "field 'headerViews'", CustomProfileView.class),
        Utils.findRequiredViewAsType(source, R.id.profile_sex_view, "field 'headerViews'", CustomProfileView.class),
        Utils.findRequiredViewAsType(source, R.id.profile_age_view, "field 'headerViews'", CustomProfileView.class),
        Utils.findRequiredViewAsType(source, R.id.profile_pwd_view, "field 'headerViews'", CustomProfileView.class),
        Utils.findRequiredViewAsType(source, R.id.profile_mass_name_view, "field 'headerViews'", CustomProfileView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileMyDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw IllegalStateException.
    this.target = null;

    target.headerViews = null;
  }
}
