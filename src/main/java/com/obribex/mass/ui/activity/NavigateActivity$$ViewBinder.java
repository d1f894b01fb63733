/*
 * Binds NavigateActivity's pager and jump button by resource id. The button's clicks are routed
 * through a debounced listener to onClickJumpBtn. unbind nulls both fields when the activity calls
 * ButterKnife.unbind in onDestroy.
 */
package com.obribex.mass.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.obribex.mass.R;

@SuppressWarnings("ALL")
public class NavigateActivity$$ViewBinder<T extends NavigateActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    // The jump button is both kept as a field and given the click listener. The field is needed
    // because onPageScrolled changes the button's visibility and alpha.
    view = finder.findRequiredView(source, R.id.jump_btn, "field 'mJumpBtn' and method 'onClickJumpBtn'");
    target.mJumpBtn = finder.castView(view, R.id.jump_btn, "field 'mJumpBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickJumpBtn(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mJumpBtn = null;
  }
}
