/*
 * Fills Main3Activity's pager, tab layout, main content container, a frame layout and a tip label
 * from the window's view tree, and nulls all five on unbind. Every lookup is required, so a layout
 * missing any of these ids fails at construction, with the field name in the error message.
 */
package com.obribex.children.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.ui.widget.JazzyViewPager;
import com.obribex.mass.R;

public class Main3Activity_ViewBinding implements Unbinder {
  private Main3Activity target;

  @UiThread
  public Main3Activity_ViewBinding(Main3Activity target) {
    // The decor view spans the whole window, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Main3Activity_ViewBinding(Main3Activity target, View source) {
    this.target = target;

    // The view with this id must be a JazzyViewPager or a subclass of it, or the typed lookup
    // throws.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'mViewPager'", JazzyViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    // main_content resolves through com.mingle.headsUp.R, while the other ids use
    // com.obribex.mass.R.
    target.mainContent = Utils.findRequiredViewAsType(source, com.mingle.headsUp.R.id.main_content, "field 'mainContent'", RelativeLayout.class);
    target.mLayoutMyCenter = Utils.findRequiredViewAsType(source, R.id.layout_my_center, "field 'mLayoutMyCenter'", FrameLayout.class);
    target.mKaquanTip = Utils.findRequiredViewAsType(source, R.id.kaquan_tip, "field 'mKaquanTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Main3Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind throws above rather than running
    // twice.
    this.target = null;

    target.mViewPager = null;
    target.tabLayout = null;
    target.mainContent = null;
    target.mLayoutMyCenter = null;
    target.mKaquanTip = null;
  }
}
