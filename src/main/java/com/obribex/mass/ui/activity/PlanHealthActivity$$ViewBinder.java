/*
 * Stores the recycler view from the layout into the activity's field and creates the activity's
 * PlanHealthApi through RestClientManager. unbind clears only the view.
 */
package com.obribex.mass.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obribex.commons.rest.RestClientManager;
import com.obribex.mass.R;
import com.obribex.mass.api.PlanHealthApi;

public class PlanHealthActivity$$ViewBinder<T extends com.obribex.mass.ui.activity.PlanHealthActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerview, "field 'recyclerView'");
    // The API field is set in bind but not cleared in unbind.
    target.api = RestClientManager.create(target, PlanHealthApi.class);
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
