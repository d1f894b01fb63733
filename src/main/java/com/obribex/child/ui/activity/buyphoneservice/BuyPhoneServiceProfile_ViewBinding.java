/*
 * Connects the activity's four view fields to views looked up by id, and clears them again on
 * unbind. The one-argument constructor searches from the activity's decor view, and unbind nulls
 * both its target reference and the fields.
 */
package com.obribex.child.ui.activity.buyphoneservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.commons.widget.custom.CustomProfileView;
import com.obribex.commons.widget.custom.CustomRightEditText;
import com.obribex.commons.widget.custom.CustomTitleBar;

public class BuyPhoneServiceProfile_ViewBinding implements Unbinder {
  private BuyPhoneServiceProfile target;

  @UiThread
  public BuyPhoneServiceProfile_ViewBinding(BuyPhoneServiceProfile target) {
    // The window's decor view serves as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyPhoneServiceProfile_ViewBinding(BuyPhoneServiceProfile target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found or the view has another type, and the quoted field
    // name appears in the message.
    target.customTitleBar = Utils.findRequiredViewAsType(source, R.id.common_titlebar, "field 'customTitleBar'", CustomTitleBar.class);
    target.profile_mass_name_view_tv = Utils.findRequiredViewAsType(source, R.id.profile_mass_name_view, "field 'profile_mass_name_view_tv'", CustomRightEditText.class);
    target.profile_sex_view_tv = Utils.findRequiredViewAsType(source, R.id.profile_sex_view, "field 'profile_sex_view_tv'", CustomProfileView.class);
    target.profile_age_view_tv = Utils.findRequiredViewAsType(source, R.id.profile_age_view, "field 'profile_age_view_tv'", CustomProfileView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyPhoneServiceProfile target = this.target;
    // A second unbind fails because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customTitleBar = null;
    target.profile_mass_name_view_tv = null;
    target.profile_sex_view_tv = null;
    target.profile_age_view_tv = null;
  }
}
