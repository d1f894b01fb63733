/*
 * Copies the RecyclerView and the pull-to-refresh layout of a HealthWeekDataFragment into its
 * fields by id and builds its REST client. A missing view fails with the quoted field name; unbind
 * clears only the two view fields, leaving api set after the views are gone.
 */
package com.obribex.mass.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.obribex.commons.rest.RestClientManager;
import com.obribex.mass.R;
import com.obribex.mass.api.UserApi;

public class HealthWeekDataFragment$$ViewBinder<T extends HealthWeekDataFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ptrFrameLayout, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = finder.castView(view, R.id.ptrFrameLayout, "field 'ptrFrameLayout'");
    target.api = RestClientManager.create(target, UserApi.class);
  }

  @Override public void unbind(final T target) {
    target.recyclerView = null;
    target.ptrFrameLayout = null;
  }
}
