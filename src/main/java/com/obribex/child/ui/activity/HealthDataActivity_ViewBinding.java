/*
 * Binds HealthDataActivity's views: the constructor finds tabs, pager and iv_im in the source view
 * and assigns them to the target's fields. It also routes debounced clicks on iv_im to onIMClick.
 * unbind clears those fields and the listener.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.commons.widget.PagerSlidingTabStrip;

public class HealthDataActivity_ViewBinding implements Unbinder {
  private HealthDataActivity target;

  private View ivImClick;

  @UiThread
  public HealthDataActivity_ViewBinding(HealthDataActivity target) {
    // Looks the views up in the window's decor view, so the content view must already be set, or
    // the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthDataActivity_ViewBinding(final HealthDataActivity target, View source) {
    this.target = target;

    View view;
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabStrip'", PagerSlidingTabStrip.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_im, "field 'iv_im' and method 'onIMClick'");
    target.iv_im = Utils.castView(view, R.id.iv_im, "field 'iv_im'", ImageView.class);
    ivImClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onIMClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthDataActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabStrip = null;
    target.pager = null;
    target.iv_im = null;

    ivImClick.setOnClickListener(null);
    ivImClick = null;
  }
}
