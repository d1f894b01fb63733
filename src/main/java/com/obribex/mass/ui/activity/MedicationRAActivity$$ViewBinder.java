/*
 * Wires MedicationRAActivity's layout to its fields and click handlers. bind looks up each view by
 * id in source and casts it into the matching field on target, then attaches debounced click
 * listeners that forward to the target's handler methods. unbind clears the same fourteen fields.
 * Every lookup goes through findRequiredView, which fails when the id is absent, so every id
 * listed here must exist in the inflated layout. Five ids (header_left_iv, plan_add_iv,
 * start_drug_rl, drug_frequency_rl, drug_history_rl) get only a listener and no field.
 */
package com.obribex.mass.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obribex.mass.R;

public class MedicationRAActivity$$ViewBinder<T extends MedicationRAActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder abstracts where views are searched, and source is the object searched: the activity
   * itself when ButterKnife.bind(this) is used. The description string in each call appears only
   * in the error raised when the view is missing or has the wrong type, naming the field or method
   * that needed it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The single view variable is reused for every lookup, and each setOnClickListener applies to
    // the view found just before it, so a lookup and the listener that follows it must stay
    // together.
    View view;
    view = finder.findRequiredView(source, R.id.header_center_tv, "field 'mHeaderCenterTv'");
    target.mHeaderCenterTv = finder.castView(view, R.id.header_center_tv, "field 'mHeaderCenterTv'");
    view = finder.findRequiredView(source, R.id.start_drug_time_tv, "field 'mStartDrugTimeTv'");
    target.mStartDrugTimeTv = finder.castView(view, R.id.start_drug_time_tv, "field 'mStartDrugTimeTv'");
    view = finder.findRequiredView(source, R.id.drug_frequency_tv, "field 'mDrugFrequencyTv'");
    target.mDrugFrequencyTv = finder.castView(view, R.id.drug_frequency_tv, "field 'mDrugFrequencyTv'");
    // submit_btn is both a field and a click target, so one lookup serves both, and the
    // description names both for the error text.
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onClickSubmitBtn'");
    target.mSubmitBtn = finder.castView(view, R.id.submit_btn, "field 'mSubmitBtn'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a fast double tap on submit reaches onClickSubmitBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // target is final so the anonymous listener can capture it; the handler runs later, on
        // each click, not during bind.
        target.onClickSubmitBtn(v);
      }
    });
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
    view = finder.findRequiredView(source, R.id.drug_name_value_et, "field 'mDrugNameValueEt'");
    target.mDrugNameValueEt = finder.castView(view, R.id.drug_name_value_et, "field 'mDrugNameValueEt'");
    view = finder.findRequiredView(source, R.id.drug_history_tv, "field 'mDrugHistoryTv'");
    target.mDrugHistoryTv = finder.castView(view, R.id.drug_history_tv, "field 'mDrugHistoryTv'");
    // From here on, the ids are bound for their click methods only, and the activity keeps no
    // field for them.
    view = finder.findRequiredView(source, R.id.header_left_iv, "method 'onClickHeaderLeftIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickHeaderLeftIv(v);
      }
    });
    view = finder.findRequiredView(source, R.id.plan_add_iv, "method 'onClickPlanAddIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickPlanAddIv(v);
      }
    });
    view = finder.findRequiredView(source, R.id.start_drug_rl, "method 'onClickStartDrugRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickStartDrugRl(v);
      }
    });
    view = finder.findRequiredView(source, R.id.drug_frequency_rl, "method 'onClickDrugFrequencyRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickDrugFrequencyRl(v);
      }
    });
    view = finder.findRequiredView(source, R.id.drug_history_rl, "method 'onClickDrugHistoryLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickDrugHistoryLl(v);
      }
    });
  }

  /**
   * Only fields are nulled; the listeners set in bind remain attached to their views.
   */
  @Override public void unbind(T target) {
    target.mHeaderCenterTv = null;
    target.mStartDrugTimeTv = null;
    target.mDrugFrequencyTv = null;
    target.mSubmitBtn = null;
    target.mUseEt = null;
    target.mStopEt = null;
    target.mStopLl = null;
    target.mIntervalEt = null;
    target.mIntervalLl = null;
    target.mAdditionalFrequencyLl = null;
    target.mDrugPlanLv = null;
    target.mStartDrugPlanTv = null;
    target.mDrugNameValueEt = null;
    target.mDrugHistoryTv = null;
  }
}
