/*
 * Binds PropertyDetailsActivity's two view fields to their views by id and clears them again on
 * unbind.
 */
package com.obribex.mass.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obribex.mass.R;

public class PropertyDetailsActivity$$ViewBinder<T extends PropertyDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptrFrameLayout, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = finder.castView(view, R.id.ptrFrameLayout, "field 'ptrFrameLayout'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerview, "field 'recyclerView'");
  }

  /**
   * Nulls both fields so the activity no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.ptrFrameLayout = null;
    target.recyclerView = null;
  }
}
