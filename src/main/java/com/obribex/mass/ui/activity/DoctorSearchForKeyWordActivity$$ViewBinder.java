/*
 * Fills the activity's search REST client when ButterKnife binds it, using the activity as the
 * client's context; unbinding leaves that field set.
 */
package com.obribex.mass.ui.activity;

import butterknife.ButterKnife;

import com.obribex.commons.api.SearchApi;
import com.obribex.commons.rest.RestClientManager;

public class DoctorSearchForKeyWordActivity$$ViewBinder<T extends DoctorSearchForKeyWordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mSearchApi = RestClientManager.create(target, SearchApi.class);
    }

    @Override
    public void unbind(T target) {
    }
}
