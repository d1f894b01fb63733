/*
 * Binds the clinic screen's three required views into the activity's fields, casting each one to
 * its widget type. It then fills the two REST service fields through RestClientManager, passing
 * the target. unbind clears only the three view fields, so the API fields keep their instances.
 */
package com.obribex.mass.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.obribex.commons.api.ClinicApi;
import com.obribex.commons.api.OrderApi;
import com.obribex.commons.rest.RestClientManager;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.mass.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class TheClinicActivity$$ViewBinder<T extends TheClinicActivity> implements ButterKnife.ViewBinder<T> {

    @Override 
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when source has no view with
        // this id, so the layout must contain all three ids.
        view = finder.findRequiredView(source, R.id.top_bar, "field 'mTopBar'");
        target.mTopBar = (CustomTitleBar) finder.castView(view, R.id.top_bar, "field 'mTopBar'");

        view = finder.findRequiredView(source, R.id.clinic_rv, "field 'mClinicRv'");
        target.mClinicRv = (RecyclerView) finder.castView(view, R.id.clinic_rv, "field 'mClinicRv'");

        view = finder.findRequiredView(source, R.id.ptrFrameLayout, "field 'mPtrFrameLayout'");
        target.mPtrFrameLayout = (PtrClassicFrameLayout) finder.castView(view, R.id.ptrFrameLayout, "field 'mPtrFrameLayout'");

        target.mClinicApi = RestClientManager.create(target, ClinicApi.class);

        target.mOrderApi = RestClientManager.create(target, OrderApi.class);
    }

    /**
     * Runs from ButterKnife.unbind in the activity's onDestroy, after the helper that still wraps
     * these views is destroyed.
     */
    @Override public void unbind(T target) {
        target.mTopBar = null;
        target.mClinicRv = null;
        target.mPtrFrameLayout = null;

    }
}
