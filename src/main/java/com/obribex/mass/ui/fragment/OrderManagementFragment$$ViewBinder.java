/*
 * Butter Knife binder that, on bind, fills the fragment's OrderApi field from
 * RestClientManager.create, passing the fragment as the first argument. Its unbind does nothing,
 * so the field keeps its value after unbinding.
 */
package com.obribex.mass.ui.fragment;

import butterknife.ButterKnife;

import com.obribex.commons.api.OrderApi;
import com.obribex.commons.rest.RestClientManager;

public class OrderManagementFragment$$ViewBinder<T extends com.obribex.mass.ui.fragment.OrderManagementFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.mOrderApi = RestClientManager.create(target, OrderApi.class);
  }

  @Override
  public void unbind(T target) {
  }
}
