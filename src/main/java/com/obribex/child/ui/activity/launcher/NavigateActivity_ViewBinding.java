/*
 * Binds the pager, jump button and page indicator from a view tree onto the navigation activity,
 * and routes clicks on the jump button to its click handler. The button view is kept so unbind can
 * remove its listener.
 */
package com.obribex.child.ui.activity.launcher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.flyco.pageindicator.indicator.RoundCornerIndicaor;

public class NavigateActivity_ViewBinding implements Unbinder {
  private NavigateActivity target;

  private View jumpBtnView;

  @UiThread
  public NavigateActivity_ViewBinding(NavigateActivity target) {
    // Uses the window's decor view as the tree to search, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NavigateActivity_ViewBinding(final NavigateActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    View view;
    // The view is fetched once and cast separately because the same button serves both the field
    // and the click handler.
    view = Utils.findRequiredView(source, R.id.jump_btn, "field 'mJumpBtn' and method 'onClickJumpBtn'");
    target.mJumpBtn = Utils.castView(view, R.id.jump_btn, "field 'mJumpBtn'", Button.class);
    jumpBtnView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not start the home screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickJumpBtn(clickedView);
      }
    });
    target.mRoundCornerIndicator = Utils.findRequiredViewAsType(source, R.id.round_corner_indicator, "field 'mRoundCornerIndicator'", RoundCornerIndicaor.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mJumpBtn = null;
    target.mRoundCornerIndicator = null;

    // Removing the listener stops the button from calling into an activity whose bindings are
    // cleared.
    jumpBtnView.setOnClickListener(null);
    jumpBtnView = null;
  }
}
