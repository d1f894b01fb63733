/*
 * Wires a ReviewYesterdayActivity to its layout. It finds ten views by id, stores them in the
 * activity's fields, and gives five of them click listeners. The submit button calls onClick and
 * the four rows call OnClick. unbind nulls the activity's fields and removes each listener it set,
 * and may run only once per binding.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.commons.widget.custom.CustomTitleBar;

public class ReviewYesterdayActivity_ViewBinding implements Unbinder {
  private ReviewYesterdayActivity target;

  /**
   * These five clickable views are kept here so unbind can detach their listeners after the
   * activity's own fields are already nulled.
   */
  private View submitBtnView;
  private View rlFeelingView;
  private View ivAddView;
  private View rlMedTakestateView;
  private View rlSleepView;

  @UiThread
  public ReviewYesterdayActivity_ViewBinding(ReviewYesterdayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviewYesterdayActivity_ViewBinding(final ReviewYesterdayActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_titleBar, "field 'commonTitleBar'", CustomTitleBar.class);
    // The view is found untyped first so the same reference can both be cast for the field and
    // receive the click listener; the message names both the field and the handler method.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a double tap cannot start two saves or two action sheets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The submit button goes to onClick (lower case); the four row views below go to OnClick.
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvFeeling = Utils.findRequiredViewAsType(source, R.id.tv_feeling, "field 'tvFeeling'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_feeling, "field 'rlFeeling' and method 'OnClick'");
    target.rlFeeling = Utils.castView(view, R.id.rl_feeling, "field 'rlFeeling'", RelativeLayout.class);
    rlFeelingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'OnClick'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvMedTakestate = Utils.findRequiredViewAsType(source, R.id.tv_medTakestate, "field 'tvMedTakestate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_medTakestate, "field 'rlMedTakestate' and method 'OnClick'");
    target.rlMedTakestate = Utils.castView(view, R.id.rl_medTakestate, "field 'rlMedTakestate'", RelativeLayout.class);
    rlMedTakestateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvSleep = Utils.findRequiredViewAsType(source, R.id.tv_sleep, "field 'tvSleep'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sleep, "field 'rlSleep' and method 'OnClick'");
    target.rlSleep = Utils.castView(view, R.id.rl_sleep, "field 'rlSleep'", RelativeLayout.class);
    rlSleepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewYesterdayActivity target = this.target;
    // A second unbind fails here because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.submitBtn = null;
    target.recyclerView = null;
    target.tvFeeling = null;
    target.rlFeeling = null;
    target.ivAdd = null;
    target.tvMedTakestate = null;
    target.rlMedTakestate = null;
    target.tvSleep = null;
    target.rlSleep = null;

    // Removing the listeners drops their references to the activity, which the anonymous listener
    // classes hold through target.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    rlFeelingView.setOnClickListener(null);
    rlFeelingView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    rlMedTakestateView.setOnClickListener(null);
    rlMedTakestateView = null;
    rlSleepView.setOnClickListener(null);
    rlSleepView = null;
  }
}
