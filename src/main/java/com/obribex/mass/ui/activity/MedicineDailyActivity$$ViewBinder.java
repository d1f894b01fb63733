/*
 * Binds MedicineDailyActivity's header views, record list and pull-to-refresh frame to fields, and
 * forwards clicks on header_right_tv and submit_btn to their handlers through debounced listeners.
 * It also creates the mMedicineApi client for the target. Every lookup uses findRequiredView, so
 * each id must be present in the inflated layout.
 */
package com.obribex.mass.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obribex.commons.api.MedicineApi;
import com.obribex.commons.rest.RestClientManager;
import com.obribex.mass.R;

public class MedicineDailyActivity$$ViewBinder<T extends MedicineDailyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_left_iv, "field 'mHeaderLeftIv'");
    target.mHeaderLeftIv = finder.castView(view, R.id.header_left_iv, "field 'mHeaderLeftIv'");
    view = finder.findRequiredView(source, R.id.header_center_tv, "field 'mHeaderCenterTv'");
    target.mHeaderCenterTv = finder.castView(view, R.id.header_center_tv, "field 'mHeaderCenterTv'");
    // header_right_tv doubles as a field and as the click target for onClickHeaderRightIv.
    view = finder.findRequiredView(source, R.id.header_right_tv, "field 'mHeaderRightTv' and method 'onClickHeaderRightIv'");
    target.mHeaderRightTv = finder.castView(view, R.id.header_right_tv, "field 'mHeaderRightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickHeaderRightIv(v);
      }
    });
    view = finder.findRequiredView(source, R.id.header_right_iv, "field 'mHeaderRightIv'");
    target.mHeaderRightIv = finder.castView(view, R.id.header_right_iv, "field 'mHeaderRightIv'");
    view = finder.findRequiredView(source, R.id.medication_records_rv, "field 'mMedicationRecordsRv'");
    target.mMedicationRecordsRv = finder.castView(view, R.id.medication_records_rv, "field 'mMedicationRecordsRv'");
    view = finder.findRequiredView(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'");
    // submit_btn is looked up only for its click handler, and no field holds it.
    view = finder.findRequiredView(source, R.id.submit_btn, "method 'onClickSubmitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickSubmitBtn(v);
      }
    });
    // The REST client is built during bind, after the views, with the target passed to
    // RestClientManager.create, so the activity can issue requests only after ButterKnife.bind has
    // run.
    target.mMedicineApi = RestClientManager.create(target, MedicineApi.class);
  }

  /**
   * Nulls only the six view fields; mMedicineApi stays set after unbind.
   */
  @Override public void unbind(T target) {
    target.mHeaderLeftIv = null;
    target.mHeaderCenterTv = null;
    target.mHeaderRightTv = null;
    target.mHeaderRightIv = null;
    target.mMedicationRecordsRv = null;
    target.mPtrFrameLayout = null;

  }
}
