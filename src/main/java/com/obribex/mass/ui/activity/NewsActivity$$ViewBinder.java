/*
 * Binds NewsActivity's header, RecyclerView and pull-to-refresh views by resource id. It also
 * creates the SearchApi instance for the @RestService field. This means mSearchApi exists only
 * after ButterKnife.bind has run in onCreate. unbind clears the five view fields but leaves
 * mSearchApi set.
 */
package com.obribex.mass.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.obribex.commons.api.SearchApi;
import com.obribex.commons.rest.RestClientManager;
import com.obribex.mass.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

@SuppressWarnings("ALL")
public class NewsActivity$$ViewBinder<T extends NewsActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_left_iv, "field 'mHeaderLeftIv'");
    target.mHeaderLeftIv = finder.castView(view, R.id.header_left_iv, "field 'mHeaderLeftIv'");
    view = finder.findRequiredView(source, R.id.header_center_tv, "field 'mHeaderCenterTv'");
    target.mHeaderCenterTv = finder.castView(view, R.id.header_center_tv, "field 'mHeaderCenterTv'");
    view = finder.findRequiredView(source, R.id.header_right_tv, "field 'mHeaderRightTv'");
    target.mHeaderRightTv = finder.castView(view, R.id.header_right_tv, "field 'mHeaderRightTv'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.ptrFrameLayout, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, R.id.ptrFrameLayout, "field 'mPtrFrameLayout'");
    // RestClientManager builds the SearchApi client with the activity as first argument. loadData
    // later calls it for every page.
    target.mSearchApi = RestClientManager.create(target, SearchApi.class);
  }

  /**
   * mSearchApi is not cleared here, only the bound views.
   */
  @Override public void unbind(T target) {
    target.mHeaderLeftIv = null;
    target.mHeaderCenterTv = null;
    target.mHeaderRightTv = null;
    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;
  }
}
