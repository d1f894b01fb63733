/*
 * Binds ClinicRecordActivity's views and REST service: bind looks up the title bar, RecyclerView
 * and pull-to-refresh layout by id, requiring each one to exist, and creates the ClinicApi through
 * RestClientManager for the target; unbind clears the three view fields but leaves mClinicApi set.
 */
package com.obribex.mass.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.obribex.commons.api.ClinicApi;
import com.obribex.commons.rest.RestClientManager;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.mass.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ClinicRecordActivity$$ViewBinder<T extends ClinicRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTopBar = (CustomTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.top_bar, "field 'mTopBar'"), R.id.top_bar, "field 'mTopBar'");
    target.mClinicRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.clinic_rv, "field 'mClinicRv'"), R.id.clinic_rv, "field 'mClinicRv'");
    target.mPtrFrameLayout = (PtrClassicFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.ptrFrameLayout, "field 'mPtrFrameLayout'"), R.id.ptrFrameLayout, "field 'mPtrFrameLayout'");
    target.mClinicApi = RestClientManager.create(target, ClinicApi.class);
  }

  @Override public void unbind(T target) {
    target.mTopBar = null;
    target.mClinicRv = null;
    target.mPtrFrameLayout = null;
  }
}
