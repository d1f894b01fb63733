/*
 * Binds TaskActivity's recyclerView and ptrFrameLayout and also creates its UserApi through
 * RestClientManager. Because of this, api is ready as soon as ButterKnife.bind runs. unbind clears
 * the two view fields and leaves api set.
 */
package com.obribex.mass.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.obribex.commons.rest.RestClientManager;
import com.obribex.mass.R;
import com.obribex.mass.api.UserApi;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class TaskActivity$$ViewBinder<T extends TaskActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerView'");
        view = (View) finder.findRequiredView(source, R.id.ptrFrameLayout, "field 'ptrFrameLayout'");
        target.ptrFrameLayout = (PtrFrameLayout) finder.castView(view, R.id.ptrFrameLayout, "field 'ptrFrameLayout'");
        // The api field is filled by creating a service, not by looking up a view.
        target.api = RestClientManager.create(target ,UserApi.class);
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.ptrFrameLayout = null;
    }
}
