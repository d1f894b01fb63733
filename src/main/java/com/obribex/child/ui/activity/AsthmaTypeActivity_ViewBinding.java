/*
 * Wires AsthmaTypeActivity's views and clicks with Butterknife. The constructor finds each view
 * under a root, stores it in the activity's field and, for clickable ones, attaches a listener
 * that forwards to the matching handler. Views with listeners are also kept here. unbind nulls the
 * activity's fields, detaches those listeners and clears its own references, and a second call
 * throws.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;

public class AsthmaTypeActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; this is how a repeated unbind is caught.
   */
  private AsthmaTypeActivity target;

  /**
   * Held so unbind can remove listeners even after the activity's fields have been nulled.
   */
  private View headerLeftIvView;
  private View symptomPositiveIvView;
  private View symptomNegativeIvView;
  private View coldPositiveIvView;
  private View coldNegativeIvView;
  private View motionPositiveIvView;
  private View motionNegativeIvView;
  private View allergyPositiveIvView;
  private View allergyNegativeIvView;
  private View submitBtnView;

  /**
   * Uses the window's decor view as root, so setContentView must have run before binding or the
   * lookups fail.
   */
  @UiThread
  public AsthmaTypeActivity_ViewBinding(AsthmaTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AsthmaTypeActivity_ViewBinding(final AsthmaTypeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not found under the root; the text names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.header_left_iv, "field 'mHeaderLeftIv' and method 'onClickHeaderLeftIv'");
    // Throws if the found view is not an ImageView.
    target.mHeaderLeftIv = Utils.castView(view, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
    headerLeftIvView = view;
    // The debouncing listener ignores further clicks until the main thread runs a reset posted
    // after the first one, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHeaderLeftIv(p0);
      }
    });
    // The title has no click handler, so only the field is set and no view is kept for unbind.
    target.mHeaderCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'mHeaderCenterTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.symptom_positive_iv, "field 'mSymptomPositiveIv' and method 'onClickSymptomPositiveIv'");
    target.mSymptomPositiveIv = Utils.castView(view, R.id.symptom_positive_iv, "field 'mSymptomPositiveIv'", ImageView.class);
    symptomPositiveIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSymptomPositiveIv(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.symptom_negative_iv, "field 'mSymptomNegativeIv' and method 'onClickSymptomNegativeIv'");
    target.mSymptomNegativeIv = Utils.castView(view, R.id.symptom_negative_iv, "field 'mSymptomNegativeIv'", ImageView.class);
    symptomNegativeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSymptomNegativeIv(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cold_positive_iv, "field 'mColdPositiveIv' and method 'onClickColdPositiveIv'");
    target.mColdPositiveIv = Utils.castView(view, R.id.cold_positive_iv, "field 'mColdPositiveIv'", ImageView.class);
    coldPositiveIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickColdPositiveIv(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cold_negative_iv, "field 'mColdNegativeIv' and method 'onClickColdNegativeIv'");
    target.mColdNegativeIv = Utils.castView(view, R.id.cold_negative_iv, "field 'mColdNegativeIv'", ImageView.class);
    coldNegativeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickColdNegativeIv(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.motion_positive_iv, "field 'mMotionPositiveIv' and method 'onClickMotionPositiveIv'");
    target.mMotionPositiveIv = Utils.castView(view, R.id.motion_positive_iv, "field 'mMotionPositiveIv'", ImageView.class);
    motionPositiveIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMotionPositiveIv(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.motion_negative_iv, "field 'mMotionNegativeIv' and method 'onClickMotionNegativeIv'");
    target.mMotionNegativeIv = Utils.castView(view, R.id.motion_negative_iv, "field 'mMotionNegativeIv'", ImageView.class);
    motionNegativeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMotionNegativeIv(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.allergy_positive_iv, "field 'mAllergyPositiveIv' and method 'onClickAllergyIv'");
    target.mAllergyPositiveIv = Utils.castView(view, R.id.allergy_positive_iv, "field 'mAllergyPositiveIv'", ImageView.class);
    allergyPositiveIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAllergyIv(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.allergy_negative_iv, "field 'mAllergyNegativeIv' and method 'onClickAllergyNegativeIv'");
    target.mAllergyNegativeIv = Utils.castView(view, R.id.allergy_negative_iv, "field 'mAllergyNegativeIv'", ImageView.class);
    allergyNegativeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAllergyNegativeIv(p0);
      }
    });
    // Debouncing matters most here, since each submit click sends an RPC request.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onClickSubmit'");
    target.mSubmitBtn = Utils.castView(view, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit(p0);
      }
    });
  }

  /**
   * Lets the activity drop all view references and stops the views from calling back into it.
   */
  @Override
  @CallSuper
  public void unbind() {
    AsthmaTypeActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Removing listeners keeps views that outlive the activity from calling its handlers.
    headerLeftIvView.setOnClickListener(null);
    headerLeftIvView = null;
    symptomPositiveIvView.setOnClickListener(null);
    symptomPositiveIvView = null;
    symptomNegativeIvView.setOnClickListener(null);
    symptomNegativeIvView = null;
    coldPositiveIvView.setOnClickListener(null);
    coldPositiveIvView = null;
    coldNegativeIvView.setOnClickListener(null);
    coldNegativeIvView = null;
    motionPositiveIvView.setOnClickListener(null);
    motionPositiveIvView = null;
    motionNegativeIvView.setOnClickListener(null);
    motionNegativeIvView = null;
    allergyPositiveIvView.setOnClickListener(null);
    allergyPositiveIvView = null;
    allergyNegativeIvView.setOnClickListener(null);
    allergyNegativeIvView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
