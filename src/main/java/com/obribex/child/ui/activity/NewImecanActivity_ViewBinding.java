/*
 * Binds NewImecanActivity's list, layout, text and image fields to views in a layout, and sends
 * taps on four views to the activity's click method. The constructor looks up each required id in
 * source, checks its class where a type is given, and stores the view on the target. The four
 * clickable views are also kept in this object's own fields so that unbind can detach their
 * listeners. unbind nulls the target reference, every bound field and the four listeners, and a
 * second call throws IllegalStateException.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class NewImecanActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null here is how a repeated unbind is
   * detected.
   */
  private NewImecanActivity target;

  /**
   * The views that hold click listeners are kept here so unbind can remove the listener from the
   * same view object it was set on.
   */
  private View view2131755464;

  private View view2131755603;

  private View view2131756047;

  private View view2131756048;

  @UiThread
  public NewImecanActivity_ViewBinding(NewImecanActivity target) {
    // The decor view contains the whole window, so lookups reach any view in the content set by
    // setContentView; before that the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewImecanActivity_ViewBinding(final NewImecanActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is of another class; the quoted text
    // only names the field in that error.
    target.rv_project = Utils.findRequiredViewAsType(source, R.id.rv_new_imecan_project, "field 'rv_project'", RecyclerView.class);
    target.rv_message = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rv_message'", RecyclerView.class);
    target.rv_mien = Utils.findRequiredViewAsType(source, R.id.rv_mien, "field 'rv_mien'", RecyclerView.class);
    target.ll_growth_record = Utils.findRequiredViewAsType(source, R.id.ll_growth_record, "field 'll_growth_record'", LinearLayout.class);
    target.tv_growth_detail_time = Utils.findRequiredViewAsType(source, R.id.tv_growth_detail_time, "field 'tv_growth_detail_time'", TextView.class);
    target.sdf_record_avatar = Utils.findRequiredViewAsType(source, R.id.sdf_record_avatar, "field 'sdf_record_avatar'", SimpleDraweeView.class);
    target.tv_record_score = Utils.findRequiredViewAsType(source, R.id.tv_record_score, "field 'tv_record_score'", TextView.class);
    target.tv_record_kill = Utils.findRequiredViewAsType(source, R.id.tv_record_kill, "field 'tv_record_kill'", TextView.class);
    target.ll_performance = Utils.findRequiredViewAsType(source, R.id.ll_performance, "field 'll_performance'", LinearLayout.class);
    target.tv_performance_time = Utils.findRequiredViewAsType(source, R.id.tv_performance_time, "field 'tv_performance_time'", TextView.class);
    target.sdf_performance_avatar = Utils.findRequiredViewAsType(source, R.id.sdf_performance_avatar, "field 'sdf_performance_avatar'", SimpleDraweeView.class);
    target.tv_coach_speak = Utils.findRequiredViewAsType(source, R.id.tv_coach_speak, "field 'tv_coach_speak'", TextView.class);
    target.tv_performance_evaluate = Utils.findRequiredViewAsType(source, R.id.tv_performance_evaluate, "field 'tv_performance_evaluate'", TextView.class);
    // The local view is reused for each clickable id, so it is copied into its own field before
    // the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.header_left_iv, "method 'click'");
    view2131755464 = view;
    // The debouncing listener ignores further taps until the main thread re-enables it, so a fast
    // double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views call the same target.click, which has to tell them apart by the view
        // passed in.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_custom_service, "method 'click'");
    view2131755603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_all, "method 'click'");
    view2131756047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mien_more, "method 'click'");
    view2131756048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewImecanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a failure in the steps below still leaves the object marked as unbound.
    this.target = null;

    // Dropping these references lets the views be collected while the activity object itself may
    // still be held elsewhere.
    target.rv_project = null;
    target.rv_message = null;
    target.rv_mien = null;
    target.ll_growth_record = null;
    target.tv_growth_detail_time = null;
    target.sdf_record_avatar = null;
    target.tv_record_score = null;
    target.tv_record_kill = null;
    target.ll_performance = null;
    target.tv_performance_time = null;
    target.sdf_performance_avatar = null;
    target.tv_coach_speak = null;
    target.tv_performance_evaluate = null;

    // Removing the listener also drops the anonymous class, which holds target, from the view.
    view2131755464.setOnClickListener(null);
    view2131755464 = null;
    view2131755603.setOnClickListener(null);
    view2131755603 = null;
    view2131756047.setOnClickListener(null);
    view2131756047 = null;
    view2131756048.setOnClickListener(null);
    view2131756048 = null;
  }
}
