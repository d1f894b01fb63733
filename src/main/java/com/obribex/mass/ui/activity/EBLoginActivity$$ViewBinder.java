/*
 * Binder that ButterKnife.bind runs for EBLoginActivity. It only fills the activity's api field
 * with a UserApi created by RestClientManager, and unbind does nothing.
 */
package com.obribex.mass.ui.activity;

import butterknife.ButterKnife;

import com.obribex.commons.rest.RestClientManager;
import com.obribex.mass.api.UserApi;

public class EBLoginActivity$$ViewBinder<T extends EBLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.api = RestClientManager.create(target, UserApi.class);
  }

  @Override public void unbind(T target) {
  }
}
