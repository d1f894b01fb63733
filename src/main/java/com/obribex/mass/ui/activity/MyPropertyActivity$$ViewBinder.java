/*
 * Binds MyPropertyActivity's pager and page indicator from the layout by id, and unbind clears
 * both fields.
 */
package com.obribex.mass.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obribex.mass.R;

public class MyPropertyActivity$$ViewBinder<T extends MyPropertyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mJazzy'");
    target.mJazzy = finder.castView(view, R.id.viewpager, "field 'mJazzy'");
    view = finder.findRequiredView(source, R.id.indicator_circle, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator_circle, "field 'indicator'");
  }

  @Override public void unbind(T target) {
    target.mJazzy = null;
    target.indicator = null;
  }
}
