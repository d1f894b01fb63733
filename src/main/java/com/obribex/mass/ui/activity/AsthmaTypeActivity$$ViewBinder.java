/*
 * Connects the asthma-type questionnaire layout to fields and click handlers of
 * AsthmaTypeActivity. bind looks up each required view by id in the source, casts it into the
 * matching field on the target, and for tappable views attaches a listener that forwards the click
 * to the target's handler. unbind clears the same fields, so the activity may use them only
 * between bind and unbind. The pairing of ids with handlers is what lets the yes/no icons and the
 * submit button reach their logic in the activity.
 */
package com.obribex.mass.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obribex.mass.R;

public class AsthmaTypeActivity$$ViewBinder<T extends AsthmaTypeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails if the id is absent from source, and the description string
   * names the field and method so the error points at what could not be bound. Because bind stops
   * at the first missing view, every id here must exist in the activity's layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The header back icon is both stored and clickable; its handler finishes the activity without
    // setting a result.
    view = finder.findRequiredView(source, R.id.header_left_iv, "field 'mHeaderLeftIv' and method 'onClickHeaderLeftIv'");
    target.mHeaderLeftIv = finder.castView(view, R.id.header_left_iv, "field 'mHeaderLeftIv'");
    // DebouncingOnClickListener guards against rapid repeat taps reaching the handler; the handler
    // receives the clicked view as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickHeaderLeftIv(p0);
      }
    });
    // The title text view is only stored, with no listener; the activity sets its text in
    // initViews.
    view = finder.findRequiredView(source, R.id.header_center_tv, "field 'mHeaderCenterTv'");
    target.mHeaderCenterTv = finder.castView(view, R.id.header_center_tv, "field 'mHeaderCenterTv'");
    // Each question has a positive and a negative icon. Both are bound and each forwards to its
    // own handler, which the activity uses to keep exactly one icon of the pair selected.
    view = finder.findRequiredView(source, R.id.symptom_positive_iv, "field 'mSymptomPositiveIv' and method 'onClickSymptomPositiveIv'");
    target.mSymptomPositiveIv = finder.castView(view, R.id.symptom_positive_iv, "field 'mSymptomPositiveIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSymptomPositiveIv(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.symptom_negative_iv, "field 'mSymptomNegativeIv' and method 'onClickSymptomNegativeIv'");
    target.mSymptomNegativeIv = finder.castView(view, R.id.symptom_negative_iv, "field 'mSymptomNegativeIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSymptomNegativeIv(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cold_positive_iv, "field 'mColdPositiveIv' and method 'onClickColdPositiveIv'");
    target.mColdPositiveIv = finder.castView(view, R.id.cold_positive_iv, "field 'mColdPositiveIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickColdPositiveIv(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cold_negative_iv, "field 'mColdNegativeIv' and method 'onClickColdNegativeIv'");
    target.mColdNegativeIv = finder.castView(view, R.id.cold_negative_iv, "field 'mColdNegativeIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickColdNegativeIv(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.motion_positive_iv, "field 'mMotionPositiveIv' and method 'onClickMotionPositiveIv'");
    target.mMotionPositiveIv = finder.castView(view, R.id.motion_positive_iv, "field 'mMotionPositiveIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickMotionPositiveIv(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.motion_negative_iv, "field 'mMotionNegativeIv' and method 'onClickMotionNegativeIv'");
    target.mMotionNegativeIv = finder.castView(view, R.id.motion_negative_iv, "field 'mMotionNegativeIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickMotionNegativeIv(p0);
      }
    });
    // The allergy "yes" icon forwards to onClickAllergyIv, which does not follow the Positive
    // naming of the other pairs, so the id-to-method pairing here must change together with any
    // rename in the activity.
    view = finder.findRequiredView(source, R.id.allergy_positive_iv, "field 'mAllergyPositiveIv' and method 'onClickAllergyIv'");
    target.mAllergyPositiveIv = finder.castView(view, R.id.allergy_positive_iv, "field 'mAllergyPositiveIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickAllergyIv(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.allergy_negative_iv, "field 'mAllergyNegativeIv' and method 'onClickAllergyNegativeIv'");
    target.mAllergyNegativeIv = finder.castView(view, R.id.allergy_negative_iv, "field 'mAllergyNegativeIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickAllergyNegativeIv(p0);
      }
    });
    // Submit forwards to onClickSubmit, which reads the selection state of the icons to compute
    // the type code.
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onClickSubmit'");
    target.mSubmitBtn = finder.castView(view, R.id.submit_btn, "field 'mSubmitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSubmit(p0);
      }
    });
  }

  /**
   * Nulls all eleven fields set in bind. The click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.mHeaderLeftIv = null;
    target.mHeaderCenterTv = null;
    target.mSymptomPositiveIv = null;
    target.mSymptomNegativeIv = null;
    target.mColdPositiveIv = null;
    target.mColdNegativeIv = null;
    target.mMotionPositiveIv = null;
    target.mMotionNegativeIv = null;
    target.mAllergyPositiveIv = null;
    target.mAllergyNegativeIv = null;
    target.mSubmitBtn = null;
  }
}
