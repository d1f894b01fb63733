/*
 * Connects the activity's annotated fields to its content views and creates the REST service
 * fields before the activity uses them. bind looks up six views by id, casts each to its field's
 * type, then assigns three REST API instances built from the target. unbind clears only the six
 * view fields; the three API fields keep their values after unbinding.
 */
package com.obribex.mass.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obribex.commons.api.DiseaseSelfTestApi;
import com.obribex.commons.api.HealthSelfTestApi;
import com.obribex.commons.api.RecoveryApi;
import com.obribex.commons.rest.RestClientManager;
import com.obribex.mass.R;

public class HealthSelfTestingActivity$$ViewBinder<T extends HealthSelfTestingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails if the id is absent from the bound layout, and the quoted field name
    // goes into that error, so a layout missing any of these ids stops binding here.
    view = finder.findRequiredView(source, R.id.header_left_iv, "field 'mHeaderLeftIv'");
    target.mHeaderLeftIv = finder.castView(view, R.id.header_left_iv, "field 'mHeaderLeftIv'");
    view = finder.findRequiredView(source, R.id.header_center_tv, "field 'mHeaderCenterTv'");
    target.mHeaderCenterTv = finder.castView(view, R.id.header_center_tv, "field 'mHeaderCenterTv'");
    view = finder.findRequiredView(source, R.id.header_right_tv, "field 'mHeaderRightTv'");
    target.mHeaderRightTv = finder.castView(view, R.id.header_right_tv, "field 'mHeaderRightTv'");
    view = finder.findRequiredView(source, R.id.header_right_iv, "field 'mHeaderRightIv'");
    target.mHeaderRightIv = finder.castView(view, R.id.header_right_iv, "field 'mHeaderRightIv'");
    view = finder.findRequiredView(source, R.id.health_policy_recycler_view, "field 'mHealthPolicyRecyclerView'");
    target.mHealthPolicyRecyclerView = finder.castView(view, R.id.health_policy_recycler_view, "field 'mHealthPolicyRecyclerView'");
    view = finder.findRequiredView(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'");
      // The target is passed in along with each API interface, so the three services are built for
      // this activity rather than shared across bindings.
      target.mDiseaseSelfTestApi = RestClientManager.create(target, DiseaseSelfTestApi.class);
      target.mRecoveryApi = RestClientManager.create(target, RecoveryApi.class);
      target.mHealthSelfTestApi = RestClientManager.create(target, HealthSelfTestApi.class);
  }

  @Override
  public void unbind(T target) {
    // Nulling the views lets the activity drop its layout references once it is unbound.
    target.mHeaderLeftIv = null;
    target.mHeaderCenterTv = null;
    target.mHeaderRightTv = null;
    target.mHeaderRightIv = null;
    target.mHealthPolicyRecyclerView = null;
    target.mPtrFrameLayout = null;
  }
}
