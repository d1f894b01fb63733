/*
 * Connects a ContractDoctorActivity's view fields to the views found in source and wires its two
 * buttons to the activity's click handlers. bind looks up each view by id, casts it to the field's
 * type and assigns it, then creates the RecoveryApi client for the target. unbind later clears the
 * view fields so the activity no longer holds those views.
 */
package com.obribex.mass.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obribex.commons.api.RecoveryApi;
import com.obribex.commons.rest.RestClientManager;
import com.obribex.mass.R;

public class ContractDoctorActivity$$ViewBinder<T extends com.obribex.mass.ui.activity.ContractDoctorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without one of these ids fails here instead of leaving
    // a null field. The description string only names the field and method for that error.
    view = finder.findRequiredView(source, R.id.num_tv, "field 'mNumTv'");
    target.mNumTv = finder.castView(view, R.id.num_tv, "field 'mNumTv'");
    view = finder.findRequiredView(source, R.id.center_line, "field 'mCenterLine'");
    target.mCenterLine = view;
    view = finder.findRequiredView(source, R.id.cancel_btn, "field 'mCancelBtn' and method 'onClickCancelBtn'");
    target.mCancelBtn = finder.castView(view, R.id.cancel_btn, "field 'mCancelBtn'");
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // onClickCancelBtn only once. The submit button below works the same way.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickCancelBtn(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onClickSubmitBtn'");
    target.mSubmitBtn = finder.castView(view, R.id.submit_btn, "field 'mSubmitBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickSubmitBtn(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_layout, "field 'mImgLayout'");
    target.mImgLayout = finder.castView(view, R.id.img_layout, "field 'mImgLayout'");
    target.mRecoveryApi = RestClientManager.create(target, RecoveryApi.class);
  }

  @Override
  public void unbind(T target) {
    target.mNumTv = null;
    target.mCenterLine = null;
    target.mCancelBtn = null;
    target.mSubmitBtn = null;
    target.mImgLayout = null;
  }
}
