/*
 * Connects HealthPolicyDetailActivity's view fields to its inflated layout and wires its click
 * handlers and REST services. bind looks up each required view by id in source and casts it into
 * the matching target field. For the header share icon and the submit button, it also attaches a
 * debounced click listener that forwards taps to the activity. It then creates both service
 * proxies through RestClientManager. unbind clears only the view fields; mUserApi and mRecoveryApi
 * stay set.
 */
package com.obribex.mass.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obribex.commons.api.RecoveryApi;
import com.obribex.commons.rest.RestClientManager;
import com.obribex.mass.R;
import com.obribex.child.api.UserApi;

public class HealthPolicyDetailActivity$$ViewBinder<T extends HealthPolicyDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Finder hides what kind of object source is (activity, view or dialog), so the same lookup code
   * works for any of them.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only feeds the exception message that findRequiredView raises when
    // the id is absent from the layout, so a missing view fails here rather than later as a null
    // field.
    view = finder.findRequiredView(source, R.id.header_left_iv, "field 'mHeaderLeftIv'");
    target.mHeaderLeftIv = finder.castView(view, R.id.header_left_iv, "field 'mHeaderLeftIv'");
    view = finder.findRequiredView(source, R.id.header_center_tv, "field 'mHeaderCenterTv'");
    target.mHeaderCenterTv = finder.castView(view, R.id.header_center_tv, "field 'mHeaderCenterTv'");
    // This view is both a field and a click target, so its description names both in case the
    // lookup fails.
    view = finder.findRequiredView(source, R.id.header_right_iv, "field 'mHeaderRightIv' and method 'onClickShareIcon'");
    target.mHeaderRightIv = finder.castView(view, R.id.header_right_iv, "field 'mHeaderRightIv'");
    // The debouncing listener collapses rapid repeated taps, so onClickShareIcon does not run
    // twice for one burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShareIcon(v);
      }
    });
    view = finder.findRequiredView(source, R.id.header_banner_iv, "field 'mHeaderBannerIv'");
    target.mHeaderBannerIv = finder.castView(view, R.id.header_banner_iv, "field 'mHeaderBannerIv'");
    view = finder.findRequiredView(source, R.id.policy_name_tv, "field 'mPolicyNameTv'");
    target.mPolicyNameTv = finder.castView(view, R.id.policy_name_tv, "field 'mPolicyNameTv'");
    view = finder.findRequiredView(source, R.id.policy_fee_tv, "field 'mPolicyFeeTv'");
    target.mPolicyFeeTv = finder.castView(view, R.id.policy_fee_tv, "field 'mPolicyFeeTv'");
    view = finder.findRequiredView(source, R.id.brief_iv, "field 'mBriefIv'");
    target.mBriefIv = finder.castView(view, R.id.brief_iv, "field 'mBriefIv'");
    view = finder.findRequiredView(source, R.id.brief_tv, "field 'mBriefTv'");
    target.mBriefTv = finder.castView(view, R.id.brief_tv, "field 'mBriefTv'");
    view = finder.findRequiredView(source, R.id.brief_content_tv, "field 'mBriefContentTv'");
    target.mBriefContentTv = finder.castView(view, R.id.brief_content_tv, "field 'mBriefContentTv'");
    view = finder.findRequiredView(source, R.id.content_iv, "field 'mContentIv'");
    target.mContentIv = finder.castView(view, R.id.content_iv, "field 'mContentIv'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id.content_tv, "field 'mContentTv'");
    view = finder.findRequiredView(source, R.id.content_detail_tv, "field 'mContentDetailTv'");
    target.mContentDetailTv = finder.castView(view, R.id.content_detail_tv, "field 'mContentDetailTv'");
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onSubmitBtn'");
    target.mSubmitBtn = finder.castView(view, R.id.submit_btn, "field 'mSubmitBtn'");
    // The submit button gets the same debounced forwarding; the activity keeps its own in-flight
    // flags as a second guard against duplicate orders.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitBtn(v);
      }
    });
    view = finder.findRequiredView(source, R.id.item_bottom, "field 'mItemBottom'");
    target.mItemBottom = finder.castView(view, R.id.item_bottom, "field 'mItemBottom'");
    // Proxies are created with the activity as owner, so they exist as soon as bind returns and
    // before any request is made.
    target.mUserApi = RestClientManager.create(target, UserApi.class);
    target.mRecoveryApi = RestClientManager.create(target, RecoveryApi.class);
  }

  /**
   * Nulling the views drops the activity's references to the layout on destroy; the two service
   * fields are deliberately left untouched.
   */
  @Override public void unbind(T target) {
    target.mHeaderLeftIv = null;
    target.mHeaderCenterTv = null;
    target.mHeaderRightIv = null;
    target.mHeaderBannerIv = null;
    target.mPolicyNameTv = null;
    target.mPolicyFeeTv = null;
    target.mBriefIv = null;
    target.mBriefTv = null;
    target.mBriefContentTv = null;
    target.mContentIv = null;
    target.mContentTv = null;
    target.mContentDetailTv = null;
    target.mSubmitBtn = null;
    target.mItemBottom = null;
  }
}
