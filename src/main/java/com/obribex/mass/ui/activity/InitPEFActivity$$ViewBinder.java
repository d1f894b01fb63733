/*
 * Connects InitPEFActivity to its inflated views. bind looks up each required view by id and casts
 * it into the matching field of the target. It also attaches listeners that pass toggle changes
 * and clicks on to the target's handler methods, and it creates the PefApi client for the target.
 * unbind clears the view fields again, so the activity no longer holds them after teardown.
 */
package com.obribex.mass.ui.activity;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obribex.commons.api.PefApi;
import com.obribex.commons.rest.RestClientManager;
import com.obribex.mass.R;

public class InitPEFActivity$$ViewBinder<T extends com.obribex.mass.ui.activity.InitPEFActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object that is searched for views, which for an activity is the activity itself.
   * In each findRequiredView call, the quoted description names the field or method in the error
   * ButterKnife raises when the id is not in the layout. A missing view therefore fails at bind
   * time, not later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_left_iv, "field 'mHeaderLeftIv'");
    target.mHeaderLeftIv = finder.castView(view, R.id.header_left_iv, "field 'mHeaderLeftIv'");
    view = finder.findRequiredView(source, R.id.header_center_tv, "field 'mHeaderCenterTv'");
    target.mHeaderCenterTv = finder.castView(view, R.id.header_center_tv, "field 'mHeaderCenterTv'");
    view = finder.findRequiredView(source, R.id.best_pef_icon, "field 'mBestPefIcon'");
    target.mBestPefIcon = finder.castView(view, R.id.best_pef_icon, "field 'mBestPefIcon'");
    view = finder.findRequiredView(source, R.id.best_pef_title_tv, "field 'mBestPefTitleTv'");
    target.mBestPefTitleTv = finder.castView(view, R.id.best_pef_title_tv, "field 'mBestPefTitleTv'");
    // This one view backs both a field and a listener method, so its lookup description names
    // both. The cast to CompoundButton below relies on best_pef_tgb being a checkable view.
    view = finder.findRequiredView(source, R.id.best_pef_tgb, "field 'mBestPefTgb' and method 'onPefBestTgbCheckedChanged'");
    target.mBestPefTgb = finder.castView(view, R.id.best_pef_tgb, "field 'mBestPefTgb'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton buttonView,
          boolean isChecked
        ) {
          // Passes every checked-state change on to the activity, including changes made by
          // setChecked in code.
          target.onPefBestTgbCheckedChanged(buttonView, isChecked);
        }
      });
    view = finder.findRequiredView(source, R.id.pef_best_tv, "field 'mPefBestTv'");
    target.mPefBestTv = finder.castView(view, R.id.pef_best_tv, "field 'mPefBestTv'");
    view = finder.findRequiredView(source, R.id.pef_value_pre_iv, "field 'mPefValuePreIv'");
    target.mPefValuePreIv = finder.castView(view, R.id.pef_value_pre_iv, "field 'mPefValuePreIv'");
    view = finder.findRequiredView(source, R.id.pef_value_pre_title_tv, "field 'mPefValuePreTitleTv'");
    target.mPefValuePreTitleTv = finder.castView(view, R.id.pef_value_pre_title_tv, "field 'mPefValuePreTitleTv'");
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onClickSubmitBtn'");
    target.mSubmitBtn = finder.castView(view, R.id.submit_btn, "field 'mSubmitBtn'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has run
    // the re-enable it posts after each click. This limits double taps on the submit button, while
    // the activity's submitting flag separately guards the network call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClickSubmitBtn(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.pef_best_rl, "field 'mPefBestRl'");
    target.mPefBestRl = finder.castView(view, R.id.pef_best_rl, "field 'mPefBestRl'");
    view = finder.findRequiredView(source, R.id.pre_pef_tv, "field 'mPrePefTv'");
    target.mPrePefTv = finder.castView(view, R.id.pre_pef_tv, "field 'mPrePefTv'");
    view = finder.findRequiredView(source, R.id.pre_pef_rl, "field 'mPrePefRl'");
    target.mPrePefRl = finder.castView(view, R.id.pre_pef_rl, "field 'mPrePefRl'");
    view = finder.findRequiredView(source, R.id.male_rl, "field 'mMaleRl'");
    target.mMaleRl = finder.castView(view, R.id.male_rl, "field 'mMaleRl'");
    view = finder.findRequiredView(source, R.id.age_rl, "field 'mAgeRl'");
    target.mAgeRl = finder.castView(view, R.id.age_rl, "field 'mAgeRl'");
    view = finder.findRequiredView(source, R.id.height_rl, "field 'mHeightRl'");
    target.mHeightRl = finder.castView(view, R.id.height_rl, "field 'mHeightRl'");
    // pef_pre_tgb and edit_tv only get listeners; no field of the target holds these views.
    view = finder.findRequiredView(source, R.id.pef_pre_tgb, "method 'onPefPreTgbCheckedChanged'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton buttonView,
          boolean isChecked
        ) {
          target.onPefPreTgbCheckedChanged(buttonView, isChecked);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_tv, "method 'onClickEditBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClickEditBtn(clicked);
        }
      });
    // mPefApi is filled here, not by a view lookup, so it is only set once bind has run. Every
    // network call in the activity goes through it.
    target.mPefApi = RestClientManager.create(target, PefApi.class);
  }

  /**
   * Nulls the fifteen view fields that bind assigned. The listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.mHeaderLeftIv = null;
    target.mHeaderCenterTv = null;
    target.mBestPefIcon = null;
    target.mBestPefTitleTv = null;
    target.mBestPefTgb = null;
    target.mPefBestTv = null;
    target.mPefValuePreIv = null;
    target.mPefValuePreTitleTv = null;
    target.mSubmitBtn = null;
    target.mPefBestRl = null;
    target.mPrePefTv = null;
    target.mPrePefRl = null;
    target.mMaleRl = null;
    target.mAgeRl = null;
    target.mHeightRl = null;
  }
}
