/*
 * Looks up the recycler view, time label and back button of a HealthDataEditActivity by id, and
 * also creates its UserApi client through RestClientManager. unbind clears only the three views
 * and leaves api in place.
 */
package com.obribex.mass.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obribex.commons.rest.RestClientManager;
import com.obribex.commons.widget.BtnBack;
import com.obribex.mass.R;
import com.obribex.mass.api.UserApi;

public class HealthDataEditActivity$$ViewBinder<T extends com.obribex.mass.ui.activity.HealthDataEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back'");
    target.btn_back = finder.castView(view, R.id.btn_back, "field 'btn_back'");
    // api is filled during bind, so it can be used after ButterKnife.bind in onCreate, for example
    // by the save request.
    target.api = RestClientManager.create(target, UserApi.class);
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.tv_time = null;
    target.btn_back = null;
  }
}
