/*
 * Connects the asthma result layout to fields of AsthmaTypeResultActivity. Click listeners forward
 * the back icon and submit button to the target's handlers, and a UserApi instance is created
 * through RestClientManager and stored on the target. unbind clears only the eight view fields;
 * userApi keeps its value after unbind.
 */
package com.obribex.mass.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obribex.commons.rest.RestClientManager;
import com.obribex.mass.R;
import com.obribex.mass.api.UserApi;

public class AsthmaTypeResultActivity$$ViewBinder<T extends AsthmaTypeResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back icon forwards to onClickHeaderLeftIv, which finishes without setting a result.
    view = finder.findRequiredView(source, R.id.header_left_iv, "field 'mHeaderLeftIv' and method 'onClickHeaderLeftIv'");
    target.mHeaderLeftIv = finder.castView(view, R.id.header_left_iv, "field 'mHeaderLeftIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickHeaderLeftIv(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.header_center_tv, "field 'mHeaderCenterTv'");
    target.mHeaderCenterTv = finder.castView(view, R.id.header_center_tv, "field 'mHeaderCenterTv'");
    // The right-hand header text and icon, the result container and the bottom layout are stored
    // without listeners, but each must still exist in the layout or bind fails.
    view = finder.findRequiredView(source, R.id.header_right_tv, "field 'mHeaderRightTv'");
    target.mHeaderRightTv = finder.castView(view, R.id.header_right_tv, "field 'mHeaderRightTv'");
    view = finder.findRequiredView(source, R.id.header_right_iv, "field 'mHeaderRightIv'");
    target.mHeaderRightIv = finder.castView(view, R.id.header_right_iv, "field 'mHeaderRightIv'");
    view = finder.findRequiredView(source, R.id.result_rl, "field 'mResultRl'");
    target.mResultRl = finder.castView(view, R.id.result_rl, "field 'mResultRl'");
    // Submit forwards to onClickSubmitBtn, which returns the type code as the result.
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onClickSubmitBtn'");
    target.mSubmitBtn = finder.castView(view, R.id.submit_btn, "field 'mSubmitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSubmitBtn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_ll, "field 'mBottomLl'");
    target.mBottomLl = finder.castView(view, R.id.bottom_ll, "field 'mBottomLl'");
    view = finder.findRequiredView(source, R.id.result_tv, "field 'mResultTv'");
    target.mResultTv = finder.castView(view, R.id.result_tv, "field 'mResultTv'");
    // userApi is filled during bind, so it is set once ButterKnife.bind returns in onCreate; the
    // target itself is passed to create.
    target.userApi = RestClientManager.create(target, UserApi.class);
  }

  @Override public void unbind(T target) {
    target.mHeaderLeftIv = null;
    target.mHeaderCenterTv = null;
    target.mHeaderRightTv = null;
    target.mHeaderRightIv = null;
    target.mResultRl = null;
    target.mSubmitBtn = null;
    target.mBottomLl = null;
    target.mResultTv = null;
  }
}
