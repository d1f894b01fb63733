/*
 * Fills DoctorFeedbackActivity's view fields and REST clients when ButterKnife.bind(this) runs
 * after its layout is set. bind looks up each required view by id and casts it to the field's
 * type. It attaches a debounced click handler that calls onBtnClick to the inquiry button. It then
 * creates both API clients through RestClientManager. unbind clears only the view fields and
 * leaves the two API clients assigned.
 */
package com.obribex.mass.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obribex.commons.api.RecoveryApi;
import com.obribex.commons.rest.RestClientManager;
import com.obribex.mass.R;
import com.obribex.child.api.PlanHealthApi;

public class DoctorFeedbackActivity$$ViewBinder<T extends com.obribex.mass.ui.activity.DoctorFeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the inflated layout, and the quoted text
    // names the field in that error, so a layout without common_titlebar breaks binding here.
    view = finder.findRequiredView(source, R.id.common_titlebar, "field 'commonTitlebar'");
    target.commonTitlebar = finder.castView(view, R.id.common_titlebar, "field 'commonTitlebar'");
    view = finder.findRequiredView(source, R.id.customProfileView_text1, "field 'customProfileViewText1'");
    target.customProfileViewText1 = finder.castView(view, R.id.customProfileView_text1, "field 'customProfileViewText1'");
    view = finder.findRequiredView(source, R.id.customProfileView_text2, "field 'customProfileViewText2'");
    target.customProfileViewText2 = finder.castView(view, R.id.customProfileView_text2, "field 'customProfileViewText2'");
    view = finder.findRequiredView(source, R.id.customProfileView_text3, "field 'customProfileViewText3'");
    target.customProfileViewText3 = finder.castView(view, R.id.customProfileView_text3, "field 'customProfileViewText3'");
    view = finder.findRequiredView(source, R.id.customProfileView_line, "field 'customProfileViewLine'");
    // The field is declared as a plain View, so no cast is needed.
    target.customProfileViewLine = view;
    view = finder.findRequiredView(source, R.id.customProfileView_tip, "field 'customProfileViewTip'");
    target.customProfileViewTip = finder.castView(view, R.id.customProfileView_tip, "field 'customProfileViewTip'");
    // One lookup serves both the field and the click method, so the description names both.
    view = finder.findRequiredView(source, R.id.btnInquiry, "field 'btnInquiry' and method 'onBtnClick'");
    target.btnInquiry = finder.castView(view, R.id.btnInquiry, "field 'btnInquiry'");
    // The debouncing listener drops rapid repeated taps, so a double tap does not send two
    // contact-status requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onBtnClick();
        }
      });
    view = finder.findRequiredView(source, R.id.linearLayout6, "field 'linearLayout6'");
    target.linearLayout6 = finder.castView(view, R.id.linearLayout6, "field 'linearLayout6'");
    // The clients are assigned during bind, so the activity can call mPlanHealthApi immediately
    // after ButterKnife.bind in onCreate.
    target.mPlanHealthApi = RestClientManager.create(target, PlanHealthApi.class);
    target.mRecoveryApi = RestClientManager.create(target, RecoveryApi.class);
  }

  @Override
  public void unbind(T target) {
    // Only views are nulled; mPlanHealthApi and mRecoveryApi keep their values after unbind.
    target.commonTitlebar = null;
    target.customProfileViewText1 = null;
    target.customProfileViewText2 = null;
    target.customProfileViewText3 = null;
    target.customProfileViewLine = null;
    target.customProfileViewTip = null;
    target.btnInquiry = null;
    target.linearLayout6 = null;
  }
}
