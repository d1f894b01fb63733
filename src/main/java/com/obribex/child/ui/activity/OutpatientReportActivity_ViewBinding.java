/*
 * Connects the activity's view fields and click handlers to views found under a given root, and
 * undoes that on unbind. The constructor looks up each required view, casts it to its field type,
 * and attaches debounced listeners that forward to onViewClickHandler or OnQuestionViewClick. It
 * keeps the three clickable views in its own fields so that unbind, after clearing the target's
 * references, can detach their listeners.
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
import com.obribex.child.ui.widget.ProgressbarArc;

public class OutpatientReportActivity_ViewBinding implements Unbinder {
  private OutpatientReportActivity target;

  /**
   * These three fields hold the clickable views only so unbind can remove their listeners.
   */
  private View view2131756073;

  private View view2131756074;

  private View view2131755452;

  @UiThread
  public OutpatientReportActivity_ViewBinding(OutpatientReportActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when binding happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OutpatientReportActivity_ViewBinding(final OutpatientReportActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under the root or the view has another class; the
    // quoted text names the field in that error.
    target.headerLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'headerLeftIv'", ImageView.class);
    target.headerCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'headerCenterTv'", TextView.class);
    target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tipsTv'", TextView.class);
    target.controlTv = Utils.findRequiredViewAsType(source, R.id.control_tv, "field 'controlTv'", TextView.class);
    target.severityTv = Utils.findRequiredViewAsType(source, R.id.severity_tv, "field 'severityTv'", TextView.class);
    target.tvControl = Utils.findRequiredViewAsType(source, R.id.control_title_tv, "field 'tvControl'", TextView.class);
    target.tvControlLevel = Utils.findRequiredViewAsType(source, R.id.control_level_title_tv, "field 'tvControlLevel'", TextView.class);
    target.tvLevelTile = Utils.findRequiredViewAsType(source, R.id.tv_level_title, "field 'tvLevelTile'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'tvTime'", TextView.class);
    target.progressbarArc = Utils.findRequiredViewAsType(source, R.id.progress_bar_zhixuncishu, "field 'progressbarArc'", ProgressbarArc.class);
    // Both buttons go to the same handler, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.button_refuse, "field 'buttonRefuse' and method 'onViewClickHandler'");
    target.buttonRefuse = Utils.castView(view, R.id.button_refuse, "field 'buttonRefuse'", Button.class);
    view2131756073 = view;
    // The debouncing listener drops clicks that arrive before an earlier click has been processed,
    // so a quick double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickHandler(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_accept, "field 'buttonAccept' and method 'onViewClickHandler'");
    target.buttonAccept = Utils.castView(view, R.id.button_accept, "field 'buttonAccept'", Button.class);
    view2131756074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickHandler(p0);
      }
    });
    // The question icon gets only a listener; no field on the activity holds it.
    view = Utils.findRequiredView(source, R.id.iv_question, "method 'OnQuestionViewClick'");
    view2131755452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnQuestionViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OutpatientReportActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerLeftIv = null;
    target.headerCenterTv = null;
    target.tipsTv = null;
    target.controlTv = null;
    target.severityTv = null;
    target.tvControl = null;
    target.tvControlLevel = null;
    target.tvLevelTile = null;
    target.tvTime = null;
    target.progressbarArc = null;
    target.buttonRefuse = null;
    target.buttonAccept = null;

    // Removing the listeners drops their references to the activity, since each anonymous listener
    // captures target.
    view2131756073.setOnClickListener(null);
    view2131756073 = null;
    view2131756074.setOnClickListener(null);
    view2131756074 = null;
    view2131755452.setOnClickListener(null);
    view2131755452 = null;
  }
}
