/*
 * Binds the header title text view and the left image view of a DiseaseGuidanceActivity, then
 * clears them on unbind. Each lookup is required, so a missing id or a wrong view type throws
 * during construction. A second unbind throws IllegalStateException because the target is already
 * null.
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

public class DiseaseGuidanceActivity_ViewBinding implements Unbinder {
  private DiseaseGuidanceActivity target;

  @UiThread
  public DiseaseGuidanceActivity_ViewBinding(DiseaseGuidanceActivity target) {
    // Falls back to the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiseaseGuidanceActivity_ViewBinding(DiseaseGuidanceActivity target, View source) {
    this.target = target;

    target.mHeaderCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'mHeaderCenterTv'", TextView.class);
    target.mHeaderLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiseaseGuidanceActivity target = this.target;
    // The first unbind nulls target, so calling unbind twice fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderCenterTv = null;
    target.mHeaderLeftIv = null;
  }
}
