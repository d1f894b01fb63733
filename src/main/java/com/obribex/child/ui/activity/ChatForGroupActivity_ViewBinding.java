/*
 * Connects ChatForGroupActivity's tab layout, pager, title text and share button fields to views
 * under a root view, and wires header_left_iv to onHeaderLeftClick. Every lookup is required, so a
 * missing id fails while the binding is built. unbind clears the fields and the listener, and it
 * may run only once.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;

public class ChatForGroupActivity_ViewBinding implements Unbinder {
  private ChatForGroupActivity target;

  private View headerLeftView;

  @UiThread
  public ChatForGroupActivity_ViewBinding(ChatForGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatForGroupActivity_ViewBinding(final ChatForGroupActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.top_doctor_name_tv, "field 'txtTitle'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'rightBtn'", ImageView.class);
    // The back icon is not stored in any field; only its click is bound, and the view is kept here
    // so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.header_left_iv, "method 'onHeaderLeftClick'");
    headerLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeaderLeftClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatForGroupActivity target = this.target;
    // Calling unbind again after the fields were cleared throws instead of doing nothing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.txtTitle = null;
    target.rightBtn = null;

    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
  }
}
