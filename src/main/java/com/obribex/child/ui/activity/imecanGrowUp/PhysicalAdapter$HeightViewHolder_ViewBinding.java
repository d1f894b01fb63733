/*
 * Wires a PhysicalAdapter.HeightViewHolder to the views in its inflated row. The constructor is
 * reached through ButterKnife.bind in the holder's constructor. It looks up each view by resource
 * id within source and stores it in the holder's matching package-private field, and unbind clears
 * those fields again. Lookups use findRequiredViewAsType, so a row layout that lacks one of these
 * ids, or holds it as a different view class, fails at bind time instead of leaving a null field.
 */
package com.obribex.child.ui.activity.imecanGrowUp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.child.ui.widget.growthrecord.DividingRule;

public class PhysicalAdapter$HeightViewHolder_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the holder; it is null after unbind, which is how a second unbind is
   * detected.
   */
  private PhysicalAdapter.HeightViewHolder target;

  @UiThread
  public PhysicalAdapter$HeightViewHolder_ViewBinding(PhysicalAdapter.HeightViewHolder target,
      View source) {
    this.target = target;

    target.tv_current_project = Utils.findRequiredViewAsType(source, R.id.tv_current_project, "field 'tv_current_project'", TextView.class);
    target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.tv_current_score = Utils.findRequiredViewAsType(source, R.id.tv_current_score, "field 'tv_current_score'", TextView.class);
    target.tv_compare_desc = Utils.findRequiredViewAsType(source, R.id.tv_compare_desc, "field 'tv_compare_desc'", TextView.class);
    target.dividingRule = Utils.findRequiredViewAsType(source, R.id.dividingRule, "field 'dividingRule'", DividingRule.class);
    target.tv_project = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tv_project'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.project_root = Utils.findRequiredViewAsType(source, R.id.project_root, "field 'project_root'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhysicalAdapter.HeightViewHolder target = this.target;
    // A second call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_current_project = null;
    target.tv_value = null;
    target.iv_close = null;
    target.tv_current_score = null;
    target.tv_compare_desc = null;
    target.dividingRule = null;
    target.tv_project = null;
    target.tv_score = null;
    target.project_root = null;
  }
}
