/*
 * Gives the activity its REST service at bind time: bind sets target.api from RestClientManager
 * for ClinicApi, ignoring finder and source, and unbind does nothing.
 */
package com.obribex.mass.ui.activity;

import butterknife.ButterKnife;

import com.obribex.commons.api.ClinicApi;
import com.obribex.commons.rest.RestClientManager;

public class ChatForFollowupActivity$$ViewBinder<T extends ChatForFollowupActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.api = RestClientManager.create(target, ClinicApi.class);
    }

    @Override
    public void unbind(T target) {
    }
}
