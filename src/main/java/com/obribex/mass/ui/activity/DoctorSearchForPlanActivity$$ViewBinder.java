/*
 * Supplies the ButterKnife binding for the doctor search screen: bind creates the SearchApi REST
 * client on the target activity, and unbind releases nothing.
 */
package com.obribex.mass.ui.activity;

import butterknife.ButterKnife;

import com.obribex.commons.api.SearchApi;
import com.obribex.commons.rest.RestClientManager;

public class DoctorSearchForPlanActivity$$ViewBinder<T extends DoctorSearchForPlanActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mSearchApi = RestClientManager.create(target, SearchApi.class);
    }

    @Override
    public void unbind(T target) {
    }
}
