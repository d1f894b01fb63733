/*
 * Wires the views of an AcuteRAActivity layout into the activity's fields and routes their clicks
 * to the activity's handler methods, then undoes that wiring on unbind. The constructor looks up
 * each required view by id under the source view and casts it to the expected widget type. For
 * clickable views it installs a DebouncingOnClickListener whose doClick forwards to the matching
 * target method. Each clickable view is also kept in its own private field so unbind can detach
 * its listener later. The binding holds the target until unbind, which may run only once and only
 * after the constructor.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;

public class AcuteRAActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the views. unbind sets it to null, and a second unbind call is
   * detected by finding it already null.
   */
  private AcuteRAActivity target;

  /**
   * Clickable view kept only so unbind can remove its click listener. The other View fields below
   * serve the same purpose for their own views.
   */
  private View view2131755620;

  private View view2131755223;

  private View view2131755232;

  private View view2131755249;

  private View view2131755255;

  private View view2131755261;

  private View view2131755222;

  private View view2131755239;

  private View view2131755244;

  @UiThread
  public AcuteRAActivity_ViewBinding(AcuteRAActivity target) {
    // Uses the activity's decor view as the root to search, so the activity's layout must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcuteRAActivity_ViewBinding(final AcuteRAActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field if the id is missing
    // under source or the view has another type, so a layout change fails here rather than as a
    // later null.
    target.mHeaderLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
    target.mHeaderCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'mHeaderCenterTv'", TextView.class);
    target.mAcuteTimeTv = Utils.findRequiredViewAsType(source, R.id.acute_time_tv, "field 'mAcuteTimeTv'", TextView.class);
    target.mPeakValueEt = Utils.findRequiredViewAsType(source, R.id.peak_value_et, "field 'mPeakValueEt'", EditText.class);
    target.mSymptomTv = Utils.findRequiredViewAsType(source, R.id.symptom_tv, "field 'mSymptomTv'", TextView.class);
    target.mHandleTv = Utils.findRequiredViewAsType(source, R.id.handle_tv, "field 'mHandleTv'", TextView.class);
    // A view that is both a field and a click target is found once and then cast. The same
    // instance is stored in the activity field and in the private listener field, and it receives
    // the listener.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onClickSubmitBtn'");
    target.mSubmitBtn = Utils.castView(view, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
    view2131755222 = view;
    // The debouncing listener suppresses rapid repeat clicks before calling doClick, which passes
    // the clicked view on to the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmitBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_rl, "field 'mActionRl' and method 'onClickActionRl'");
    target.mActionRl = Utils.castView(view, R.id.action_rl, "field 'mActionRl'", RelativeLayout.class);
    view2131755239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickActionRl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.emotion_rl, "field 'mEmotionRl' and method 'onClickEmotionRl'");
    target.mEmotionRl = Utils.castView(view, R.id.emotion_rl, "field 'mEmotionRl'", RelativeLayout.class);
    view2131755244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEmotionRl(p0);
      }
    });
    target.mActionTv = Utils.findRequiredViewAsType(source, R.id.action_tv, "field 'mActionTv'", TextView.class);
    target.mEmotionTv = Utils.findRequiredViewAsType(source, R.id.emotion_tv, "field 'mEmotionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.symptom_rl, "field 'mSymptionRl' and method 'onClickSymptomRl'");
    target.mSymptionRl = Utils.castView(view, R.id.symptom_rl, "field 'mSymptionRl'", RelativeLayout.class);
    view2131755232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSymptomRl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.breath_rl, "field 'mBreathRl' and method 'onClickBreathRl'");
    target.mBreathRl = Utils.castView(view, R.id.breath_rl, "field 'mBreathRl'", RelativeLayout.class);
    view2131755249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBreathRl(p0);
      }
    });
    target.mBreathTv = Utils.findRequiredViewAsType(source, R.id.breath_tv, "field 'mBreathTv'", TextView.class);
    target.mReasonTv = Utils.findRequiredViewAsType(source, R.id.reason_tv, "field 'mReasonTv'", TextView.class);
    // The header's right text view sends its clicks to OnDeleteClick.
    view = Utils.findRequiredView(source, R.id.header_right_tv, "field 'mHeaderRightTv' and method 'OnDeleteClick'");
    target.mHeaderRightTv = Utils.castView(view, R.id.header_right_tv, "field 'mHeaderRightTv'", TextView.class);
    view2131755620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnDeleteClick(p0);
      }
    });
    // acute_time_rl, handle_rl and reason_rl have click handlers but no activity field, so each
    // view is held only in its private listener field.
    view = Utils.findRequiredView(source, R.id.acute_time_rl, "method 'onClickAcuteTimeRl'");
    view2131755223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAcuteTimeRl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.handle_rl, "method 'onClickHandleRl'");
    view2131755255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHandleRl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reason_rl, "method 'OnReasonRlOnClick'");
    view2131755261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnReasonRlOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AcuteRAActivity target = this.target;
    // Throws on any call after the first, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the resets below makes the check above fail on any later call.
    this.target = null;

    // Nulling the activity's view fields drops its references to the views, and any access to them
    // after unbind sees null.
    target.mHeaderLeftIv = null;
    target.mHeaderCenterTv = null;
    target.mAcuteTimeTv = null;
    target.mPeakValueEt = null;
    target.mSymptomTv = null;
    target.mHandleTv = null;
    target.mSubmitBtn = null;
    target.mActionRl = null;
    target.mEmotionRl = null;
    target.mActionTv = null;
    target.mEmotionTv = null;
    target.mSymptionRl = null;
    target.mBreathRl = null;
    target.mBreathTv = null;
    target.mReasonTv = null;
    target.mHeaderRightTv = null;

    // Removing each listener drops the anonymous listener and its reference to target, so the view
    // no longer keeps the activity reachable. The private field is then cleared too.
    view2131755222.setOnClickListener(null);
    view2131755222 = null;
    view2131755239.setOnClickListener(null);
    view2131755239 = null;
    view2131755244.setOnClickListener(null);
    view2131755244 = null;
    view2131755232.setOnClickListener(null);
    view2131755232 = null;
    view2131755249.setOnClickListener(null);
    view2131755249 = null;
    view2131755620.setOnClickListener(null);
    view2131755620 = null;
    view2131755223.setOnClickListener(null);
    view2131755223 = null;
    view2131755255.setOnClickListener(null);
    view2131755255 = null;
    view2131755261.setOnClickListener(null);
    view2131755261 = null;
  }
}
