/*
 * Finds the activity's title bar, text field and suggestion list by id and assigns them to its
 * fields; unbind sets those fields back to null. The one-argument constructor searches the
 * window's decor view, so the content view must already be set, as onCreate does before binding.
 */
package com.obribex.children.ui.user.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.mass.R;

public class ClinicSelectedActivity_ViewBinding implements Unbinder {
  private ClinicSelectedActivity target;

  @UiThread
  public ClinicSelectedActivity_ViewBinding(ClinicSelectedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClinicSelectedActivity_ViewBinding(ClinicSelectedActivity target, View source) {
    this.target = target;

    // If a view is missing or has the wrong type, the lookup fails and the error names the field.
    target.mCustomTitleBar = Utils.findRequiredViewAsType(source, R.id.common_titleBar, "field 'mCustomTitleBar'", CustomTitleBar.class);
    target.mEtText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'mEtText'", EditText.class);
    target.mRvSelected = Utils.findRequiredViewAsType(source, R.id.rv_selected, "field 'mRvSelected'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClinicSelectedActivity target = this.target;
    // The first unbind nulls the stored target, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomTitleBar = null;
    target.mEtText = null;
    target.mRvSelected = null;
  }
}
