/*
 * Looks up the tab strip, the pager and the chat icon of a HealthDataActivity by id and stores
 * them in its fields, then sends clicks on the icon to onIMClick. unbind clears the same three
 * fields.
 */
package com.obribex.mass.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obribex.commons.widget.PagerSlidingTabStrip;
import com.obribex.mass.R;

public class HealthDataActivity$$ViewBinder<T extends com.obribex.mass.ui.activity.HealthDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout. The quoted text only names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabStrip'");
    target.tabStrip = finder.castView(view, R.id.tabs, "field 'tabStrip'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.iv_im, "field 'iv_im' and method 'onIMClick'");
    target.iv_im = finder.castView(view, R.id.iv_im, "field 'iv_im'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the main thread has handled
    // the first, so a double tap runs onIMClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIMClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tabStrip = null;
    target.pager = null;
    target.iv_im = null;
  }
}
