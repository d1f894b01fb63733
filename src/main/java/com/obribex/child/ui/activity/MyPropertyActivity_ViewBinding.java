/*
 * Looks up the view pager and the round-corner indicator in a MyPropertyActivity's view tree,
 * stores them in the activity's fields, and clears those fields again on unbind.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.child.ui.widget.JazzyViewPager;
import com.flyco.pageindicator.indicator.RoundCornerIndicaor;

public class MyPropertyActivity_ViewBinding implements Unbinder {
  private MyPropertyActivity target;

  @UiThread
  public MyPropertyActivity_ViewBinding(MyPropertyActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's layout must
    // already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPropertyActivity_ViewBinding(MyPropertyActivity target, View source) {
    this.target = target;

    target.mJazzy = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mJazzy'", JazzyViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator_circle, "field 'indicator'", RoundCornerIndicaor.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPropertyActivity target = this.target;
    // A second unbind on the same binding fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJazzy = null;
    target.indicator = null;
  }
}
