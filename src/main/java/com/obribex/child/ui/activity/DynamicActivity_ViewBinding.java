/*
 * Connects DynamicActivity's header image, header title, text and time fields to their layout
 * views, searching the window's decor view by default. unbind nulls the four fields and throws if
 * called a second time.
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

public class DynamicActivity_ViewBinding implements Unbinder {
  private DynamicActivity target;

  @UiThread
  public DynamicActivity_ViewBinding(DynamicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicActivity_ViewBinding(DynamicActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws IllegalStateException naming the quoted
    // field, so the layout must supply all four views.
    target.headerLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'headerLeftIv'", ImageView.class);
    target.headerCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'headerCenterTv'", TextView.class);
    target.dynamicTv = Utils.findRequiredViewAsType(source, R.id.dynamic_tv, "field 'dynamicTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicActivity target = this.target;
    // The first unbind clears this.target on the next line, so any repeat call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerLeftIv = null;
    target.headerCenterTv = null;
    target.dynamicTv = null;
    target.timeTv = null;
  }
}
