/*
 * Connects an AddMedicineActivity to its inflated layout. bind looks up each required view by
 * resource id and casts it into the matching field of the target. It also attaches click handlers
 * that forward to the target's handler methods, and creates the two REST clients the activity
 * uses. unbind later clears only the view fields. ButterKnife.bind(this) in the activity's
 * onCreate runs bind after setContentView, so every lookup needs that layout in place.
 */
package com.obribex.mass.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obribex.commons.api.MedicineApi;
import com.obribex.commons.rest.RestClientManager;
import com.obribex.mass.R;
import com.obribex.child.api.HomeApi;

/**
 * Generic in T so any subclass of AddMedicineActivity can use it. Every field and handler it
 * touches must stay non-private in the activity, because it writes and calls them directly from
 * this package.
 */
public class AddMedicineActivity$$ViewBinder<T extends AddMedicineActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object views are searched in, the activity here. Each pair of lines looks a view
   * up and then casts it to the field's declared type. The quoted string names the field in any
   * error ButterKnife reports for a missing or wrongly typed view.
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
    view = finder.findRequiredView(source, R.id.drug_name_tv, "field 'mDrugNameTv'");
    target.mDrugNameTv = finder.castView(view, R.id.drug_name_tv, "field 'mDrugNameTv'");
    view = finder.findRequiredView(source, R.id.drug_name_rl, "field 'mDrugNameRl'");
    target.mDrugNameRl = finder.castView(view, R.id.drug_name_rl, "field 'mDrugNameRl'");
    view = finder.findRequiredView(source, R.id.drug_plan_iv, "field 'mDrugPlanIv'");
    target.mDrugPlanIv = finder.castView(view, R.id.drug_plan_iv, "field 'mDrugPlanIv'");
    view = finder.findRequiredView(source, R.id.drug_plan_tv, "field 'mDrugPlanTv'");
    target.mDrugPlanTv = finder.castView(view, R.id.drug_plan_tv, "field 'mDrugPlanTv'");
    view = finder.findRequiredView(source, R.id.drug_plan_rl, "field 'mDrugPlanRl'");
    target.mDrugPlanRl = finder.castView(view, R.id.drug_plan_rl, "field 'mDrugPlanRl'");
    view = finder.findRequiredView(source, R.id.start_drug_time_iv, "field 'mStartDrugTimeIv'");
    target.mStartDrugTimeIv = finder.castView(view, R.id.start_drug_time_iv, "field 'mStartDrugTimeIv'");
    view = finder.findRequiredView(source, R.id.start_drug_time_tv, "field 'mStartDrugTimeTv'");
    target.mStartDrugTimeTv = finder.castView(view, R.id.start_drug_time_tv, "field 'mStartDrugTimeTv'");
    // This view both fills a field and gets a click handler, so its description names both uses.
    view = finder.findRequiredView(source, R.id.start_drug_rl, "field 'mStartDrugRl' and method 'onClickStartDrugRl'");
    target.mStartDrugRl = finder.castView(view, R.id.start_drug_rl, "field 'mStartDrugRl'");
    // target is final so the anonymous listener can call it later. DebouncingOnClickListener
    // passes clicks on through doClick while filtering rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClickStartDrugRl(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.drug_frequency_tv, "field 'mDrugFrequencyTv'");
    target.mDrugFrequencyTv = finder.castView(view, R.id.drug_frequency_tv, "field 'mDrugFrequencyTv'");
    view = finder.findRequiredView(source, R.id.drug_history_tv, "field 'mDrugHistoryTv'");
    target.mDrugHistoryTv = finder.castView(view, R.id.drug_history_tv, "field 'mDrugHistoryTv'");
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onClickSubmitBtn'");
    target.mSubmitBtn = finder.castView(view, R.id.submit_btn, "field 'mSubmitBtn'");
    // Routes to onClickSubmitBtn. A repeat that gets through is also stopped by that method's own
    // isSubmitting flag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClickSubmitBtn(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.drug_name_value_et, "field 'mDrugNameValueEt'");
    target.mDrugNameValueEt = finder.castView(view, R.id.drug_name_value_et, "field 'mDrugNameValueEt'");
    view = finder.findRequiredView(source, R.id.use_et, "field 'mUseEt'");
    target.mUseEt = finder.castView(view, R.id.use_et, "field 'mUseEt'");
    view = finder.findRequiredView(source, R.id.stop_et, "field 'mStopEt'");
    target.mStopEt = finder.castView(view, R.id.stop_et, "field 'mStopEt'");
    view = finder.findRequiredView(source, R.id.stop_ll, "field 'mStopLl'");
    target.mStopLl = finder.castView(view, R.id.stop_ll, "field 'mStopLl'");
    view = finder.findRequiredView(source, R.id.interval_et, "field 'mIntervalEt'");
    target.mIntervalEt = finder.castView(view, R.id.interval_et, "field 'mIntervalEt'");
    view = finder.findRequiredView(source, R.id.interval_ll, "field 'mIntervalLl'");
    target.mIntervalLl = finder.castView(view, R.id.interval_ll, "field 'mIntervalLl'");
    view = finder.findRequiredView(source, R.id.additional_frequency_ll, "field 'mAdditionalFrequencyLl'");
    target.mAdditionalFrequencyLl = finder.castView(view, R.id.additional_frequency_ll, "field 'mAdditionalFrequencyLl'");
    view = finder.findRequiredView(source, R.id.drug_plan_lv, "field 'mDrugPlanLv'");
    target.mDrugPlanLv = finder.castView(view, R.id.drug_plan_lv, "field 'mDrugPlanLv'");
    view = finder.findRequiredView(source, R.id.start_drug_plan_tv, "field 'mStartDrugPlanTv'");
    target.mStartDrugPlanTv = finder.castView(view, R.id.start_drug_plan_tv, "field 'mStartDrugPlanTv'");
    // Views bound only for clicks get no field, so they are looked up but never cast. The activity
    // reaches them only through the clicked View argument.
    view = finder.findRequiredView(source, R.id.drug_frequency_rl, "method 'onClickDrugFrequencyRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClickDrugFrequencyRl(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.drug_history_rl, "method 'onClickDrugHistoryLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClickDrugHistoryLl(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.plan_add_iv, "method 'onClickPlanAddIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClickPlanAddIv(clickedView);
      }
    });
    // The API clients are set here, during ButterKnife.bind, so they exist before the activity's
    // initData issues the detail and server date requests. RestClientManager.create is given the
    // target along with the interface type.
    target.mMedicineApi = RestClientManager.create(target, MedicineApi.class);
    target.mHomeApi = RestClientManager.create(target, HomeApi.class);
  }

  /**
   * Clears only the view fields. The click listeners stay on their views and the two API clients
   * stay set, so code that reads a view field after unbind gets null.
   */
  @Override public void unbind(T target) {
    target.mHeaderLeftIv = null;
    target.mHeaderCenterTv = null;
    target.mHeaderRightTv = null;
    target.mHeaderRightIv = null;
    target.mDrugNameTv = null;
    target.mDrugNameRl = null;
    target.mDrugPlanIv = null;
    target.mDrugPlanTv = null;
    target.mDrugPlanRl = null;
    target.mStartDrugTimeIv = null;
    target.mStartDrugTimeTv = null;
    target.mStartDrugRl = null;
    target.mDrugFrequencyTv = null;
    target.mDrugHistoryTv = null;
    target.mSubmitBtn = null;
    target.mDrugNameValueEt = null;
    target.mUseEt = null;
    target.mStopEt = null;
    target.mStopLl = null;
    target.mIntervalEt = null;
    target.mIntervalLl = null;
    target.mAdditionalFrequencyLl = null;
    target.mDrugPlanLv = null;
    target.mStartDrugPlanTv = null;
  }
}
