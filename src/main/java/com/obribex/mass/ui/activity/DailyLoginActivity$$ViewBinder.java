/*
 * Connects a DailyLoginActivity instance to its inflated layout. bind looks up each required view
 * by id and casts it into the matching activity field. It also attaches a debounced click handler
 * to the left header icon and creates the sign REST client. unbind clears the view fields again.
 */
package com.obribex.mass.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obribex.commons.api.SignApi;
import com.obribex.commons.rest.RestClientManager;
import com.obribex.mass.R;

public class DailyLoginActivity$$ViewBinder<T extends DailyLoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws with the given description when the id is absent from the layout, so
   * every listed view must exist in the activity's layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_left_iv, "field 'mHeaderLeftIv' and method 'onClickHeaderLeftIv'");
    target.mHeaderLeftIv = finder.castView(view, R.id.header_left_iv, "field 'mHeaderLeftIv'");
    // ButterKnife's debouncing listener collapses rapid repeated taps, so one burst of taps does
    // not run onClickHeaderLeftIv several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClickHeaderLeftIv(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.header_center_tv, "field 'mHeaderCenterTv'");
    target.mHeaderCenterTv = finder.castView(view, R.id.header_center_tv, "field 'mHeaderCenterTv'");
    view = finder.findRequiredView(source, R.id.header_right_tv, "field 'mHeaderRightTv'");
    target.mHeaderRightTv = finder.castView(view, R.id.header_right_tv, "field 'mHeaderRightTv'");
    view = finder.findRequiredView(source, R.id.header_right_iv, "field 'mHeaderRightIv'");
    target.mHeaderRightIv = finder.castView(view, R.id.header_right_iv, "field 'mHeaderRightIv'");
    view = finder.findRequiredView(source, R.id.daily_recycler_view, "field 'mDailyRecyclerView'");
    target.mDailyRecyclerView = finder.castView(view, R.id.daily_recycler_view, "field 'mDailyRecyclerView'");
    view = finder.findRequiredView(source, R.id.root_rl, "field 'mRelativeLayout'");
    target.mRelativeLayout = finder.castView(view, R.id.root_rl, "field 'mRelativeLayout'");
    // The REST client is made here rather than looked up, so mSignApi is ready as soon as bind
    // returns; the sign requests in the activity depend on it.
    target.mSignApi = RestClientManager.create(target, SignApi.class);
  }

  /**
   * Only the view fields are cleared; mSignApi keeps its value.
   */
  @Override public void unbind(T target) {
    target.mHeaderLeftIv = null;
    target.mHeaderCenterTv = null;
    target.mHeaderRightTv = null;
    target.mHeaderRightIv = null;
    target.mDailyRecyclerView = null;
    target.mRelativeLayout = null;
  }
}
