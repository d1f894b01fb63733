/*
 * Connects InducingFactorContactActivity to its layout. bind looks up each view by id and casts it
 * into the matching field. It attaches debounced click listeners for the header-right text, the
 * smoking row and the submit button, then fills mAsthmaApi through RestClientManager. unbind
 * clears only the view fields, so mAsthmaApi stays set after the views are released.
 */
package com.obribex.mass.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obribex.commons.api.AsthmaApi;
import com.obribex.commons.rest.RestClientManager;
import com.obribex.mass.R;

public class InducingFactorContactActivity$$ViewBinder<T extends InducingFactorContactActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the
    // inflated layout, so each of these ids must exist in activity_inducing_factor_contact.
    view = finder.findRequiredView(source, R.id.header_left_iv, "field 'mHeaderLeftIv'");
    target.mHeaderLeftIv = finder.castView(view, R.id.header_left_iv, "field 'mHeaderLeftIv'");
    view = finder.findRequiredView(source, R.id.header_center_tv, "field 'mHeaderCenterTv'");
    target.mHeaderCenterTv = finder.castView(view, R.id.header_center_tv, "field 'mHeaderCenterTv'");
    view = finder.findRequiredView(source, R.id.header_right_tv, "field 'mHeaderRightTv' and method 'onClickHeaderRightTv'");
    target.mHeaderRightTv = finder.castView(view, R.id.header_right_tv, "field 'mHeaderRightTv'");
    // The listener calls back into the target's handler, and the debouncing drops extra clicks
    // that land before the pending one is released.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickHeaderRightTv(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.header_right_iv, "field 'mHeaderRightIv'");
    target.mHeaderRightIv = finder.castView(view, R.id.header_right_iv, "field 'mHeaderRightIv'");
    view = finder.findRequiredView(source, R.id.smoking_tv, "field 'mSmokingTv'");
    target.mSmokingTv = finder.castView(view, R.id.smoking_tv, "field 'mSmokingTv'");
    view = finder.findRequiredView(source, R.id.smoking_ll, "field 'mSmokingLl' and method 'onClickSmokingRl'");
    target.mSmokingLl = finder.castView(view, R.id.smoking_ll, "field 'mSmokingLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickSmokingRl(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.contact_ll, "field 'mContactLl'");
    target.mContactLl = finder.castView(view, R.id.contact_ll, "field 'mContactLl'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onClickSubmitView'");
    target.mSubmitBtn = finder.castView(view, R.id.submit_btn, "field 'mSubmitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickSubmitView(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_ll, "field 'mBottomLl'");
    target.mBottomLl = finder.castView(view, R.id.bottom_ll, "field 'mBottomLl'");
    // The API field is filled here, after the views, not in the activity itself; the activity's
    // fetch and submit calls both go through it.
    target.mAsthmaApi = RestClientManager.create(target, AsthmaApi.class);
  }

  /**
   * Nulls the views so the activity no longer holds them after ButterKnife.unbind in onDestroy;
   * the click listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.mHeaderLeftIv = null;
    target.mHeaderCenterTv = null;
    target.mHeaderRightTv = null;
    target.mHeaderRightIv = null;
    target.mSmokingTv = null;
    target.mSmokingLl = null;
    target.mContactLl = null;
    target.mRecyclerView = null;
    target.mSubmitBtn = null;
    target.mBottomLl = null;
  }
}
