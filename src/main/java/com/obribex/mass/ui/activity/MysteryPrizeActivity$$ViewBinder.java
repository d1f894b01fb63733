/*
 * Wires MysteryPrizeActivity's header views and reward text to its fields by resource id, and
 * sends clicks on the submit and share buttons to the activity's handlers through debounced
 * listeners. bind runs when the activity calls ButterKnife.bind(this) in onCreate. unbind runs
 * from ButterKnife.unbind(this) in onDestroy and nulls only the five view fields. The listeners
 * stay attached to the buttons.
 */
package com.obribex.mass.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.obribex.mass.R;

@SuppressWarnings("ALL")
public class MysteryPrizeActivity$$ViewBinder<T extends MysteryPrizeActivity> implements ViewBinder<T> {
  /**
   * Each view is looked up with findRequiredView, so a missing id fails at once. The quoted
   * description names the field or method in that error. castView then converts the found View to
   * the field's declared type.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_left_iv, "field 'mHeaderLeftIv'");
    target.mHeaderLeftIv = finder.castView(view, R.id.header_left_iv, "field 'mHeaderLeftIv'");
    view = finder.findRequiredView(source, R.id.header_center_tv, "field 'mHeaderCenterTv'");
    target.mHeaderCenterTv = finder.castView(view, R.id.header_center_tv, "field 'mHeaderCenterTv'");
    view = finder.findRequiredView(source, R.id.header_right_tv, "field 'mHeaderRightTv'");
    target.mHeaderRightTv = finder.castView(view, R.id.header_right_tv, "field 'mHeaderRightTv'");
    view = finder.findRequiredView(source, R.id.header_right_iv, "field 'mHeaderRightIv'");
    target.mHeaderRightIv = finder.castView(view, R.id.header_right_iv, "field 'mHeaderRightIv'");
    view = finder.findRequiredView(source, R.id.reward_tv, "field 'mRewardTv'");
    target.mRewardTv = finder.castView(view, R.id.reward_tv, "field 'mRewardTv'");
    // The submit and share buttons are looked up only to attach click listeners. No field keeps
    // them, which is why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.submit_btn, "method 'onClickSubmitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickSubmitBtn(v);
      }
    });
    view = finder.findRequiredView(source, R.id.share_btn, "method 'onClickShareBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickShareBtn(v);
      }
    });
  }

  /**
   * Only the fields set in bind are nulled. The debounced listeners on the buttons keep their
   * reference to the target.
   */
  @Override public void unbind(T target) {
    target.mHeaderLeftIv = null;
    target.mHeaderCenterTv = null;
    target.mHeaderRightTv = null;
    target.mHeaderRightIv = null;
    target.mRewardTv = null;
  }
}
