/*
 * Binds an AcuteRAActivity to its inflated layout. Each bound field is looked up by resource id
 * through the Finder and cast to the field's declared type. Clickable rows get debounced listeners
 * that forward to the activity's handler methods. bind also creates the SeizureApi client through
 * RestClientManager, and unbind clears only the view fields. The activity drives both through
 * ButterKnife.bind in onCreate and ButterKnife.unbind in onDestroy.
 */
package com.obribex.mass.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obribex.commons.api.SeizureApi;
import com.obribex.commons.rest.RestClientManager;
import com.obribex.mass.R;

public class AcuteRAActivity$$ViewBinder<T extends com.obribex.mass.ui.activity.AcuteRAActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public  void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the source, so
    // every id bound here must exist in the activity's layout.
    target.mHeaderLeftIv = finder.castView(finder.findRequiredView(source, R.id.header_left_iv, "field 'mHeaderLeftIv'"), R.id.header_left_iv, "field 'mHeaderLeftIv'");
    target.mHeaderCenterTv = finder.castView(finder.findRequiredView(source, R.id.header_center_tv, "field 'mHeaderCenterTv'"), R.id.header_center_tv, "field 'mHeaderCenterTv'");
    target.mAcuteTimeTv = finder.castView(finder.findRequiredView(source, R.id.acute_time_tv, "field 'mAcuteTimeTv'"), R.id.acute_time_tv, "field 'mAcuteTimeTv'");
    target.mPeakValueEt = finder.castView(finder.findRequiredView(source, R.id.peak_value_et, "field 'mPeakValueEt'"), R.id.peak_value_et, "field 'mPeakValueEt'");
    target.mSymptomTv = finder.castView(finder.findRequiredView(source, R.id.symptom_tv, "field 'mSymptomTv'"), R.id.symptom_tv, "field 'mSymptomTv'");
    target.mHandleTv = finder.castView(finder.findRequiredView(source, R.id.handle_tv, "field 'mHandleTv'"), R.id.handle_tv, "field 'mHandleTv'");
    // One lookup serves both the field and the click handler, so the description names both uses.
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onClickSubmitBtn'");
    target.mSubmitBtn = finder.castView(view, R.id.submit_btn, "field 'mSubmitBtn'");
    // ButterKnife's debouncing listener collapses rapid repeated taps, so one tap reaches
    // onClickSubmitBtn once. The submitting flag then guards the request itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSubmitBtn(v);
      }
    });
    target.mPtrFrameLayout = finder.castView(finder.findRequiredView(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'"), R.id.ptr_frame_layout, "field 'mPtrFrameLayout'");
    view = finder.findRequiredView(source, R.id.action_rl, "field 'mActionRl' and method 'onClickActionRl'");
    target.mActionRl = finder.castView(view, R.id.action_rl, "field 'mActionRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickActionRl(v);
      }
    });
    view = finder.findRequiredView(source, R.id.emotion_rl, "field 'mEmotionRl' and method 'onClickEmotionRl'");
    target.mEmotionRl = finder.castView(view, R.id.emotion_rl, "field 'mEmotionRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEmotionRl(v);
      }
    });
    target.mActionTv = finder.castView(finder.findRequiredView(source, R.id.action_tv, "field 'mActionTv'"), R.id.action_tv, "field 'mActionTv'");
    target.mEmotionTv = finder.castView(finder.findRequiredView(source, R.id.emotion_tv, "field 'mEmotionTv'"), R.id.emotion_tv, "field 'mEmotionTv'");
    view = finder.findRequiredView(source, R.id.symptom_rl, "field 'mSymptionRl' and method 'onClickSymptomRl'");
    target.mSymptionRl = finder.castView(view, R.id.symptom_rl, "field 'mSymptionRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSymptomRl(v);
      }
    });
    view = finder.findRequiredView(source, R.id.breath_rl, "field 'mBreathRl' and method 'onClickBreathRl'");
    target.mBreathRl = finder.castView(view, R.id.breath_rl, "field 'mBreathRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBreathRl(v);
      }
    });
    target.mBreathTv = finder.castView(finder.findRequiredView(source, R.id.breath_tv, "field 'mBreathTv'"), R.id.breath_tv, "field 'mBreathTv'");
    // acute_time_rl and handle_rl are bound only for their click handlers. No field is assigned
    // for them, and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.acute_time_rl, "method 'onClickAcuteTimeRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAcuteTimeRl(v);
      }
    });
    view = finder.findRequiredView(source, R.id.handle_rl, "method 'onClickHandleRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHandleRl(v);
      }
    });
    
    // The REST client is created during binding with the activity as its first argument, so
    // mSeizureApi is set before onCreate reaches initialize().
    target.mSeizureApi = RestClientManager.create(target,SeizureApi.class);
    
  }

  @Override
  public  void unbind(T target) {
    // Only the view fields are nulled here, so mSeizureApi keeps its client after unbind.
    target.mHeaderLeftIv = null;
    target.mHeaderCenterTv = null;
    target.mAcuteTimeTv = null;
    target.mPeakValueEt = null;
    target.mSymptomTv = null;
    target.mHandleTv = null;
    target.mSubmitBtn = null;
    target.mPtrFrameLayout = null;
    target.mActionRl = null;
    target.mEmotionRl = null;
    target.mActionTv = null;
    target.mEmotionTv = null;
    target.mSymptionRl = null;
    target.mBreathRl = null;
    target.mBreathTv = null;
    
  }
}
