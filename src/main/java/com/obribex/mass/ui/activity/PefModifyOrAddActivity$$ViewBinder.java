/*
 * Binds the add-or-edit peak-flow screen to its layout and wires its click handlers. Each view is
 * looked up by id, cast to the type of the matching activity field, and stored there. The time row
 * and the submit button also get click listeners that call back into the activity. unbind later
 * clears the view fields but leaves the listeners and the API client in place.
 */
package com.obribex.mass.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obribex.commons.api.PefApi;
import com.obribex.commons.rest.RestClientManager;
import com.obribex.mass.R;

/**
 * The type parameter lets the same binder serve PefModifyOrAddActivity or any subclass of it.
 */
public class PefModifyOrAddActivity$$ViewBinder<T extends com.obribex.mass.ui.activity.PefModifyOrAddActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is missing from the inflated layout, so every id below must
   * exist in the layout the activity sets. The quoted text names the field or method in the error
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_left_iv, "field 'mHeaderLeftIv'");
    target.mHeaderLeftIv = finder.castView(view, R.id.header_left_iv, "field 'mHeaderLeftIv'");
    view = finder.findRequiredView(source, R.id.header_center_tv, "field 'mHeaderCenterTv'");
    target.mHeaderCenterTv = finder.castView(view, R.id.header_center_tv, "field 'mHeaderCenterTv'");
    view = finder.findRequiredView(source, R.id.header_right_tv, "field 'mHeaderRightTv'");
    target.mHeaderRightTv = finder.castView(view, R.id.header_right_tv, "field 'mHeaderRightTv'");
    view = finder.findRequiredView(source, R.id.header_right_iv, "field 'mHeaderRightIv'");
    target.mHeaderRightIv = finder.castView(view, R.id.header_right_iv, "field 'mHeaderRightIv'");
    view = finder.findRequiredView(source, R.id.pef_icon, "field 'mPefIcon'");
    target.mPefIcon = finder.castView(view, R.id.pef_icon, "field 'mPefIcon'");
    view = finder.findRequiredView(source, R.id.pef_title_tv, "field 'mPefTitleTv'");
    target.mPefTitleTv = finder.castView(view, R.id.pef_title_tv, "field 'mPefTitleTv'");
    view = finder.findRequiredView(source, R.id.pef_value_et, "field 'mPefValueEt'");
    target.mPefValueEt = finder.castView(view, R.id.pef_value_et, "field 'mPefValueEt'");
    view = finder.findRequiredView(source, R.id.pef_value_tv, "field 'mPefValueTv'");
    target.mPefValueTv = finder.castView(view, R.id.pef_value_tv, "field 'mPefValueTv'");
    view = finder.findRequiredView(source, R.id.time_icon, "field 'mTimeIcon'");
    target.mTimeIcon = finder.castView(view, R.id.time_icon, "field 'mTimeIcon'");
    view = finder.findRequiredView(source, R.id.time_title_tv, "field 'mTimeTitleTv'");
    target.mTimeTitleTv = finder.castView(view, R.id.time_title_tv, "field 'mTimeTitleTv'");
    // This view is both stored in a field and given a listener, so the lookup message names both
    // targets.
    view = finder.findRequiredView(source, R.id.time_value_tv, "field 'mTimeValueTv' and method 'onClickTimeTv'");
    target.mTimeValueTv = finder.castView(view, R.id.time_value_tv, "field 'mTimeValueTv'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // opens the time picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClickTimeTv(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.time_value_iv, "field 'mTimeValueIv'");
    target.mTimeValueIv = finder.castView(view, R.id.time_value_iv, "field 'mTimeValueIv'");
    view = finder.findRequiredView(source, R.id.time_value_ll, "field 'mTimeValueLl'");
    target.mTimeValueLl = finder.castView(view, R.id.time_value_ll, "field 'mTimeValueLl'");
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onClickSubmitBtn'");
    target.mSubmitBtn = finder.castView(view, R.id.submit_btn, "field 'mSubmitBtn'");
    // Debouncing also cuts down repeat taps on submit; the activity's isSubmitting flag guards the
    // request itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClickSubmitBtn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_ll, "field 'mBottomLl'");
    target.mBottomLl = finder.castView(view, R.id.bottom_ll, "field 'mBottomLl'");
    // The surrounding row is not kept in a field but routes to the same handler as the time text,
    // so tapping anywhere in the row opens the picker.
    view = finder.findRequiredView(source, R.id.time_value_rl, "method 'onClickTimeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClickTimeTv(p0);
      }
    });
    // The activity's PefApi comes from RestClientManager.create, given the activity and the
    // interface class. It is assigned here, after the views, and is not cleared in unbind.
    target.mPefApi = RestClientManager.create(target, PefApi.class);
  }

  /**
   * Only the fields set in bind are nulled. Listeners stay on the views, and mPefApi keeps its
   * value.
   */
  @Override public void unbind(T target) {
    target.mHeaderLeftIv = null;
    target.mHeaderCenterTv = null;
    target.mHeaderRightTv = null;
    target.mHeaderRightIv = null;
    target.mPefIcon = null;
    target.mPefTitleTv = null;
    target.mPefValueEt = null;
    target.mPefValueTv = null;
    target.mTimeIcon = null;
    target.mTimeTitleTv = null;
    target.mTimeValueTv = null;
    target.mTimeValueIv = null;
    target.mTimeValueLl = null;
    target.mSubmitBtn = null;
    target.mBottomLl = null;
  }
}
