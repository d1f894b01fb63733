/*
 * Binds the web-video screen's header views and content container into the activity's fields. It
 * also wires the left and right header icons to the activity's click methods, and creates the
 * activity's self-test REST client. bind looks up each view in source by id, casts it to the
 * field's type and assigns it. unbind clears only the view fields; the REST client is left in
 * place.
 */
package com.obribex.mass.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obribex.commons.api.HealthSelfTestApi;
import com.obribex.commons.rest.RestClientManager;
import com.obribex.mass.R;

public class HTML5WebViewVideoActivity$$ViewBinder<T extends HTML5WebViewVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from source, so a
    // layout without these views stops binding here. The debouncing listener drops rapid repeat
    // taps before onClickHeaderLeftIv is called.
    view = finder.findRequiredView(source, R.id.header_left_iv, "field 'mHeaderLeftIv' and method 'onClickHeaderLeftIv'");
    target.mHeaderLeftIv = finder.castView(view, R.id.header_left_iv, "field 'mHeaderLeftIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHeaderLeftIv(v);
      }
    });
    view = finder.findRequiredView(source, R.id.header_center_tv, "field 'mHeaderCenterTv'");
    target.mHeaderCenterTv = finder.castView(view, R.id.header_center_tv, "field 'mHeaderCenterTv'");
    view = finder.findRequiredView(source, R.id.header_right_tv, "field 'mHeaderRightTv'");
    target.mHeaderRightTv = finder.castView(view, R.id.header_right_tv, "field 'mHeaderRightTv'");
    // The right image, not the right text view, carries the share click; it is routed to
    // onClickHeaderRightTv on the target.
    view = finder.findRequiredView(source, R.id.header_right_iv, "field 'mHeaderRightIv' and method 'onClickHeaderRightTv'");
    target.mHeaderRightIv = finder.castView(view, R.id.header_right_iv, "field 'mHeaderRightIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHeaderRightTv(v);
      }
    });
    view = finder.findRequiredView(source, R.id.content_ll, "field 'mContentLl'");
    target.mContentLl = finder.castView(view, R.id.content_ll, "field 'mContentLl'");
    view = finder.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
    target.mHeaderLayout = finder.castView(view, R.id.header_layout, "field 'mHeaderLayout'");
    
    // The API client is created during binding rather than found in the layout, so it exists only
    // after bind runs.
    target.mHealthSelfTestApi = RestClientManager.create(target,HealthSelfTestApi.class);
  }

  @Override
  public void unbind(T target) {
    // Dropping view references after unbind lets the detached views be collected even if the
    // activity object lingers.
    target.mHeaderLeftIv = null;
    target.mHeaderCenterTv = null;
    target.mHeaderRightTv = null;
    target.mHeaderRightIv = null;
    target.mContentLl = null;
    target.mHeaderLayout = null;
  }
}
