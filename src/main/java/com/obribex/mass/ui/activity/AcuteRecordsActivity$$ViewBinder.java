/*
 * Binds AcuteRecordsActivity's header views, list, submit button, bottom bar and pull-to-refresh
 * frame to the target's fields, hooks the header back icon and the submit button to their click
 * handlers, and creates the seizure REST service for the target. Each lookup is required, so a
 * layout lacking any of these ids fails here, with the description string used in the error
 * message.
 */
package com.obribex.mass.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obribex.commons.api.SeizureApi;
import com.obribex.commons.rest.RestClientManager;
import com.obribex.mass.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

// Generated code from Butter Knife. Do not modify!
public class AcuteRecordsActivity$$ViewBinder<T extends AcuteRecordsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A single lookup serves both the field and the click listener of the back icon.
    view = finder.findRequiredView(source, R.id.header_left_iv, "field 'mHeaderLeftIv' and method 'onClickHeaderLeftIv'");
    target.mHeaderLeftIv = finder.castView(view, R.id.header_left_iv, "field 'mHeaderLeftIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickHeaderLeftIv(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.header_center_tv, "field 'mHeaderCenterTv'");
    target.mHeaderCenterTv = finder.castView(view, R.id.header_center_tv, "field 'mHeaderCenterTv'");
    view = finder.findRequiredView(source, R.id.header_right_tv, "field 'mHeaderRightTv'");
    target.mHeaderRightTv = finder.castView(view, R.id.header_right_tv, "field 'mHeaderRightTv'");
    view = finder.findRequiredView(source, R.id.header_right_iv, "field 'mHeaderRightIv'");
    target.mHeaderRightIv = finder.castView(view, R.id.header_right_iv, "field 'mHeaderRightIv'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onClickSubmitBtn'");
    target.mSubmitBtn = finder.castView(view, R.id.submit_btn, "field 'mSubmitBtn'");
    // Debounced, so rapid repeated taps on the submit button lead to one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickSubmitBtn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_ll, "field 'mBottomLl'");
    target.mBottomLl = finder.castView(view, R.id.bottom_ll, "field 'mBottomLl'");
    view = finder.findRequiredView(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'");
    // The REST service is created during bind, so the activity can only use mSeizureApi after
    // ButterKnife.bind; unbind leaves this field set.
    target.mSeizureApi = RestClientManager.create(target, SeizureApi.class);
  }

  /**
   * Views are released here, but the click listeners stay attached to them.
   */
  @Override public void unbind(T target) {
    target.mHeaderLeftIv = null;
    target.mHeaderCenterTv = null;
    target.mHeaderRightTv = null;
    target.mHeaderRightIv = null;
    target.mRecyclerView = null;
    target.mSubmitBtn = null;
    target.mBottomLl = null;
    target.mPtrFrameLayout = null;
  }
}
