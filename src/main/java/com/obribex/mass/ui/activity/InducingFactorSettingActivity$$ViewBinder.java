/*
 * Connects InducingFactorSettingActivity to its layout. bind finds each view and casts it into its
 * field, hooks a debounced click on the submit button to onClickSubmitView and fills mAsthmaApi
 * through RestClientManager; unbind nulls only the view fields. Unlike the contact screen's
 * binder, this one gives the header-right text no listener.
 */
package com.obribex.mass.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obribex.commons.api.AsthmaApi;
import com.obribex.commons.rest.RestClientManager;
import com.obribex.mass.R;

public class InducingFactorSettingActivity$$ViewBinder<T extends InducingFactorSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an error naming the field if the id is missing from
    // activity_recycler_view.
    view = finder.findRequiredView(source, R.id.header_left_iv, "field 'mHeaderLeftIv'");
    target.mHeaderLeftIv = finder.castView(view, R.id.header_left_iv, "field 'mHeaderLeftIv'");
    view = finder.findRequiredView(source, R.id.header_center_tv, "field 'mHeaderCenterTv'");
    target.mHeaderCenterTv = finder.castView(view, R.id.header_center_tv, "field 'mHeaderCenterTv'");
    view = finder.findRequiredView(source, R.id.header_right_tv, "field 'mHeaderRightTv'");
    target.mHeaderRightTv = finder.castView(view, R.id.header_right_tv, "field 'mHeaderRightTv'");
    view = finder.findRequiredView(source, R.id.header_right_iv, "field 'mHeaderRightIv'");
    target.mHeaderRightIv = finder.castView(view, R.id.header_right_iv, "field 'mHeaderRightIv'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onClickSubmitView'");
    target.mSubmitBtn = finder.castView(view, R.id.submit_btn, "field 'mSubmitBtn'");
    // Submit is the only view this binder makes clickable; back handling comes from getBackView
    // and onKeyDown in the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickSubmitView(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_ll, "field 'mBottomLl'");
    target.mBottomLl = finder.castView(view, R.id.bottom_ll, "field 'mBottomLl'");
    // The API field is filled here rather than in the activity, and unbind leaves it set.
    target.mAsthmaApi = RestClientManager.create(target, AsthmaApi.class);
  }

  /**
   * Runs from ButterKnife.unbind in onDestroy.
   */
  @Override public void unbind(T target) {
    target.mHeaderLeftIv = null;
    target.mHeaderCenterTv = null;
    target.mHeaderRightTv = null;
    target.mHeaderRightIv = null;
    target.mRecyclerView = null;
    target.mSubmitBtn = null;
    target.mBottomLl = null;
  }
}
