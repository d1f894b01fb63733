/*
 * Wires a DailyTargetActivity's fields to the views in its layout and connects the submit button's
 * click handler. bind looks up each id in source, casts the view to the field's type and assigns
 * it. It also fills mRecoveryApi from RestClientManager rather than from the layout. unbind later
 * sets every view field back to null, but it leaves mRecoveryApi in place.
 */
package com.obribex.mass.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obribex.commons.api.RecoveryApi;
import com.obribex.commons.rest.RestClientManager;
import com.obribex.mass.R;

public class DailyTargetActivity$$ViewBinder<T extends DailyTargetActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from source, so every id used here must exist in
   * the inflated activity_daily_target layout.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.mHeaderLeftIv = finder.castView((View) finder.findRequiredView(source, R.id.header_left_iv, "field 'mHeaderLeftIv'"), R.id.header_left_iv, "field 'mHeaderLeftIv'");
    target.mHeaderCenterTv = finder.castView((View) finder.findRequiredView(source, R.id.header_center_tv, "field 'mHeaderCenterTv'"), R.id.header_center_tv, "field 'mHeaderCenterTv'");
    target.mHeaderRightTv = finder.castView((View) finder.findRequiredView(source, R.id.header_right_tv, "field 'mHeaderRightTv'"), R.id.header_right_tv, "field 'mHeaderRightTv'");
    target.mHeaderRightIv = finder.castView((View) finder.findRequiredView(source, R.id.header_right_iv, "field 'mHeaderRightIv'"), R.id.header_right_iv, "field 'mHeaderRightIv'");
    target.mBreathingRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.breathing_recycler_view, "field 'mBreathingRecyclerView'"), R.id.breathing_recycler_view, "field 'mBreathingRecyclerView'");
    target.mTrainingRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.training_recycler_view, "field 'mTrainingRecyclerView'"), R.id.training_recycler_view, "field 'mTrainingRecyclerView'");
    // The submit view is looked up once and used twice: the cast result goes into mSubmitBtn, and
    // the same view gets the click listener.
    View view = finder.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onClickSubmitBtn'");
    target.mSubmitBtn = finder.castView(view, R.id.submit_btn, "field 'mSubmitBtn'");
    // ButterKnife's debouncing listener drops a second tap that arrives before the first one is
    // handled, so a fast double tap does not call onClickSubmitBtn twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickSubmitBtn(v);
      }
    });
    target.mBreathingLl = finder.castView((View) finder.findRequiredView(source, R.id.breathing_ll, "field 'mBreathingLl'"), R.id.breathing_ll, "field 'mBreathingLl'");
    target.mTrainingLl = finder.castView((View) finder.findRequiredView(source, R.id.training_ll, "field 'mTrainingLl'"), R.id.training_ll, "field 'mTrainingLl'");
    target.mPtrFrameLayout = finder.castView((View) finder.findRequiredView(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'"), R.id.ptr_frame_layout, "field 'mPtrFrameLayout'");
    // The REST client is created for the target itself, not looked up in the view tree, so it does
    // not depend on source.
    target.mRecoveryApi = RestClientManager.create(target, RecoveryApi.class);
  }

  /**
   * Only the view fields are cleared; mRecoveryApi keeps its value after unbind.
   */
  @Override public void unbind(T target) {
    target.mHeaderLeftIv = null;
    target.mHeaderCenterTv = null;
    target.mHeaderRightTv = null;
    target.mHeaderRightIv = null;
    target.mBreathingRecyclerView = null;
    target.mTrainingRecyclerView = null;
    target.mSubmitBtn = null;
    target.mBreathingLl = null;
    target.mTrainingLl = null;
    target.mPtrFrameLayout = null;
  }
}
