/*
 * Connects PromoteExpertActivity's three header fields to views found in a source view, and wires
 * the right header text to onViewClickHandler. The one-argument constructor uses the activity's
 * window decor view as that source. Each Utils lookup throws an exception naming the field when a
 * required view is absent or of the wrong type.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;

public class PromoteExpertActivity_ViewBinding implements Unbinder {
  private PromoteExpertActivity target;

  private View headerRightTvView;

  @UiThread
  public PromoteExpertActivity_ViewBinding(PromoteExpertActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromoteExpertActivity_ViewBinding(final PromoteExpertActivity target, View source) {
    this.target = target;

    View view;
    target.headerLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'headerLeftIv'", ImageView.class);
    target.headerCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'headerCenterTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right_tv, "field 'headerRightTv' and method 'onViewClickHandler'");
    target.headerRightTv = Utils.castView(view, R.id.header_right_tv, "field 'headerRightTv'", TextView.class);
    headerRightTvView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before it resets, so a quick
    // double tap does not open doctor search twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClickHandler(clicked);
      }
    });
  }

  /**
   * A second call throws because target is already null; the click view is kept only so its
   * listener can be removed here.
   */
  @Override
  @CallSuper
  public void unbind() {
    PromoteExpertActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerLeftIv = null;
    target.headerCenterTv = null;
    target.headerRightTv = null;

    headerRightTvView.setOnClickListener(null);
    headerRightTvView = null;
  }
}
