/*
 * Wires MultiDrugActivity to its layout and its network client. bind looks up each view by id in
 * source, casts it to the type of its field and stores it on the target. It also attaches
 * debounced click listeners that forward to the target's click handlers for the submit button and
 * the count, time and reason rows. Last, it fills the target's MedicineApi field. unbind sets
 * every view field back to null but leaves mMedicineApi in place.
 */
package com.obribex.mass.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obribex.commons.api.MedicineApi;
import com.obribex.commons.rest.RestClientManager;
import com.obribex.mass.R;

public class MultiDrugActivity$$ViewBinder<T extends MultiDrugActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the description string names
    // the field in that error. castView checks that the found view fits the field's type.
    view = finder.findRequiredView(source, R.id.header_left_iv, "field 'mHeaderLeftIv'");
    target.mHeaderLeftIv = finder.castView(view, R.id.header_left_iv, "field 'mHeaderLeftIv'");
    view = finder.findRequiredView(source, R.id.header_center_tv, "field 'mHeaderCenterTv'");
    target.mHeaderCenterTv = finder.castView(view, R.id.header_center_tv, "field 'mHeaderCenterTv'");
    view = finder.findRequiredView(source, R.id.header_right_tv, "field 'mHeaderRightTv'");
    target.mHeaderRightTv = finder.castView(view, R.id.header_right_tv, "field 'mHeaderRightTv'");
    view = finder.findRequiredView(source, R.id.header_right_iv, "field 'mHeaderRightIv'");
    target.mHeaderRightIv = finder.castView(view, R.id.header_right_iv, "field 'mHeaderRightIv'");
    view = finder.findRequiredView(source, R.id.drug_name_iv, "field 'mDrugNameIv'");
    target.mDrugNameIv = finder.castView(view, R.id.drug_name_iv, "field 'mDrugNameIv'");
    view = finder.findRequiredView(source, R.id.drug_name_title_tv, "field 'mDrugNameTitleTv'");
    target.mDrugNameTitleTv = finder.castView(view, R.id.drug_name_title_tv, "field 'mDrugNameTitleTv'");
    view = finder.findRequiredView(source, R.id.drug_amount_iv, "field 'mDrugAmountIv'");
    target.mDrugAmountIv = finder.castView(view, R.id.drug_amount_iv, "field 'mDrugAmountIv'");
    view = finder.findRequiredView(source, R.id.drug_amount_title_tv, "field 'mDrugAmountTitleTv'");
    target.mDrugAmountTitleTv = finder.castView(view, R.id.drug_amount_title_tv, "field 'mDrugAmountTitleTv'");
    view = finder.findRequiredView(source, R.id.drug_amount_tv, "field 'mDrugAmountTv'");
    target.mDrugAmountTv = finder.castView(view, R.id.drug_amount_tv, "field 'mDrugAmountTv'");
    view = finder.findRequiredView(source, R.id.drug_time_iv, "field 'mDrugTimeIv'");
    target.mDrugTimeIv = finder.castView(view, R.id.drug_time_iv, "field 'mDrugTimeIv'");
    view = finder.findRequiredView(source, R.id.drug_time_title_tv, "field 'mDrugTimeTitleTv'");
    target.mDrugTimeTitleTv = finder.castView(view, R.id.drug_time_title_tv, "field 'mDrugTimeTitleTv'");
    view = finder.findRequiredView(source, R.id.drug_time_tv, "field 'mDrugTimeTv'");
    target.mDrugTimeTv = finder.castView(view, R.id.drug_time_tv, "field 'mDrugTimeTv'");
    view = finder.findRequiredView(source, R.id.drug_reason_iv, "field 'mDrugReasonIv'");
    target.mDrugReasonIv = finder.castView(view, R.id.drug_reason_iv, "field 'mDrugReasonIv'");
    view = finder.findRequiredView(source, R.id.drug_reason_title_tv, "field 'mDrugReasonTitleTv'");
    target.mDrugReasonTitleTv = finder.castView(view, R.id.drug_reason_title_tv, "field 'mDrugReasonTitleTv'");
    view = finder.findRequiredView(source, R.id.drug_reason_tv, "field 'mDrugReasonTv'");
    target.mDrugReasonTv = finder.castView(view, R.id.drug_reason_tv, "field 'mDrugReasonTv'");
    // One lookup serves both the mSubmitBtn field and the click handler, so the description names
    // both.
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onClickSubmitBtn'");
    target.mSubmitBtn = finder.castView(view, R.id.submit_btn, "field 'mSubmitBtn'");
    // DebouncingOnClickListener drops a click that follows another too closely, so quick repeated
    // taps on submit reach onClickSubmitBtn fewer times. The activity's own submitting flag also
    // guards against a second post.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSubmitBtn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.drug_name_value_et, "field 'mDrugNameValueEt'");
    target.mDrugNameValueEt = finder.castView(view, R.id.drug_name_value_et, "field 'mDrugNameValueEt'");
    // Tapping the count row opens the dose and unit picker in the activity.
    view = finder.findRequiredView(source, R.id.drug_count_rl, "field 'mDrugCountRl' and method 'onClickDrugCountRl'");
    target.mDrugCountRl = finder.castView(view, R.id.drug_count_rl, "field 'mDrugCountRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickDrugCountRl(p0);
      }
    });
    // Tapping the time row opens the time picker in the activity.
    view = finder.findRequiredView(source, R.id.drug_time_rl, "field 'mDrugTimeRl' and method 'onClickDrugTimeRl'");
    target.mDrugTimeRl = finder.castView(view, R.id.drug_time_rl, "field 'mDrugTimeRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickDrugTimeRl(p0);
      }
    });
    // The reason row is bound only for its click and has no field, which is why unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.drug_reason_rl, "method 'onClickDrugReasonRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickDrugReasonRl(p0);
      }
    });
    // The API client is created with the target passed in, so mMedicineApi is ready by the time
    // onCreate returns from ButterKnife.bind.
    target.mMedicineApi = RestClientManager.create(target, MedicineApi.class);
  }

  /**
   * Clears the view fields so the activity stops holding views after onDestroy. mMedicineApi is
   * not cleared here.
   */
  @Override public void unbind(T target) {
    target.mHeaderLeftIv = null;
    target.mHeaderCenterTv = null;
    target.mHeaderRightTv = null;
    target.mHeaderRightIv = null;
    target.mDrugNameIv = null;
    target.mDrugNameTitleTv = null;
    target.mDrugAmountIv = null;
    target.mDrugAmountTitleTv = null;
    target.mDrugAmountTv = null;
    target.mDrugTimeIv = null;
    target.mDrugTimeTitleTv = null;
    target.mDrugTimeTv = null;
    target.mDrugReasonIv = null;
    target.mDrugReasonTitleTv = null;
    target.mDrugReasonTv = null;
    target.mSubmitBtn = null;
    target.mContainer = null;
    target.mDrugNameValueEt = null;
    target.mDrugCountRl = null;
    target.mDrugTimeRl = null;
  }
}
