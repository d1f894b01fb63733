/*
 * Wires PEFRecordsActivity's header views, swipe list and submit button to their layout ids, and
 * supplies its PefApi client. bind must run after the layout is set, because every lookup is
 * required. unbind clears the view fields so the activity no longer holds its views after
 * teardown.
 */
package com.obribex.mass.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obribex.commons.api.PefApi;
import com.obribex.commons.rest.RestClientManager;
import com.obribex.mass.R;

public class PEFRecordsActivity$$ViewBinder<T extends PEFRecordsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each findRequiredView throws an exception naming the field if the id is absent from the
    // layout. castView then converts the found view to the field's declared type.
    target.mHeaderLeftIv = finder.castView((View) finder.findRequiredView(source, R.id.header_left_iv, "field 'mHeaderLeftIv'"), R.id.header_left_iv, "field 'mHeaderLeftIv'");
    target.mHeaderCenterTv = finder.castView((View) finder.findRequiredView(source, R.id.header_center_tv, "field 'mHeaderCenterTv'"), R.id.header_center_tv, "field 'mHeaderCenterTv'");
    target.mHeaderRightTv = finder.castView((View) finder.findRequiredView(source, R.id.header_right_tv, "field 'mHeaderRightTv'"), R.id.header_right_tv, "field 'mHeaderRightTv'");
    target.mHeaderRightIv = finder.castView((View) finder.findRequiredView(source, R.id.header_right_iv, "field 'mHeaderRightIv'"), R.id.header_right_iv, "field 'mHeaderRightIv'");
    target.mSwipeRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.swipe_recycler_view, "field 'mSwipeRecyclerView'"), R.id.swipe_recycler_view, "field 'mSwipeRecyclerView'");
    View view;
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onClickSubmitBtn'");
    target.mSubmitBtn = finder.castView(view, R.id.submit_btn, "field 'mSubmitBtn'");
    // The debouncing listener drops clicks that arrive before the previous one has been
    // dispatched, so a quick double tap calls onClickSubmitBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClickSubmitBtn(v);
      }
    });
    // The REST client is created here along with the views. unbind leaves it set.
    target.mPefApi = RestClientManager.create(target, PefApi.class);
  }

  @Override public void unbind(T target) {
    target.mHeaderLeftIv = null;
    target.mHeaderCenterTv = null;
    target.mHeaderRightTv = null;
    target.mHeaderRightIv = null;
    target.mSwipeRecyclerView = null;
    target.mSubmitBtn = null;
  }
}
