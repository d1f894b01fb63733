/*
 * Creates the OrderApi client for the activity's @RestService field through RestClientManager when
 * ButterKnife binds it, and leaves the field as it is when unbinding.
 */
package com.obribex.mass.ui.activity;

import butterknife.ButterKnife;

import com.obribex.commons.api.OrderApi;
import com.obribex.commons.rest.RestClientManager;

public class InquiryDetailNewActivity$$ViewBinder<T extends InquiryDetailNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mOrderApi = RestClientManager.create(target, OrderApi.class);
  }

  @Override
  public void unbind(T target) {
  }
}
