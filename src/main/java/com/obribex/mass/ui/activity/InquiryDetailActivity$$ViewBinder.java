package com.obribex.mass.ui.activity;

import butterknife.ButterKnife;

import com.obribex.commons.api.OrderApi;
import com.obribex.commons.rest.RestClientManager;

/**
 * Generated binder that wires the REST service field; it binds no views.
 */
public class InquiryDetailActivity$$ViewBinder<T extends InquiryDetailActivity>
    implements ButterKnife.ViewBinder<T>
{


    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The order API client is created here, when bind runs, and unbind leaves it in place.
        target.mOrderApi = RestClientManager.create(target, OrderApi.class);
    }

    @Override
    public void unbind(T target) {
    }

}
