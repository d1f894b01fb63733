/*
 * Connects PEVideoListActivity's header views, recycler view and pull-to-refresh frame to their
 * layout ids, and creates its AdvertorialApi client. bind must run after setContentView because
 * every view is required. unbind drops the view references but keeps the API client.
 */
package com.obribex.mass.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obribex.commons.api.AdvertorialApi;
import com.obribex.commons.rest.RestClientManager;
import com.obribex.mass.R;

public class PEVideoListActivity$$ViewBinder<T extends PEVideoListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mHeaderLeftIv = finder.castView((View) finder.findRequiredView(source, R.id.header_left_iv, "field 'mHeaderLeftIv'"), R.id.header_left_iv, "field 'mHeaderLeftIv'");
    target.mHeaderCenterTv = finder.castView((View) finder.findRequiredView(source, R.id.header_center_tv, "field 'mHeaderCenterTv'"), R.id.header_center_tv, "field 'mHeaderCenterTv'");
    target.mHeaderRightTv = finder.castView((View) finder.findRequiredView(source, R.id.header_right_tv, "field 'mHeaderRightTv'"), R.id.header_right_tv, "field 'mHeaderRightTv'");
    target.mHeaderRightIv = finder.castView((View) finder.findRequiredView(source, R.id.header_right_iv, "field 'mHeaderRightIv'"), R.id.header_right_iv, "field 'mHeaderRightIv'");
    // A missing id makes findRequiredView throw with the field description, so the layout used
    // must contain both the list and the refresh frame.
    target.mHealthPolicyRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.health_policy_recycler_view, "field 'mHealthPolicyRecyclerView'"), R.id.health_policy_recycler_view, "field 'mHealthPolicyRecyclerView'");
    target.mPtrFrameLayout = finder.castView((View) finder.findRequiredView(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'"), R.id.ptr_frame_layout, "field 'mPtrFrameLayout'");
    target.mAdvertorialApi = RestClientManager.create(target, AdvertorialApi.class);
  }

  @Override public void unbind(T target) {
    target.mHeaderLeftIv = null;
    target.mHeaderCenterTv = null;
    target.mHeaderRightTv = null;
    target.mHeaderRightIv = null;
    target.mHealthPolicyRecyclerView = null;
    target.mPtrFrameLayout = null;
  }
}
