/*
 * Finds the header views of PeriodCalendarAdapter.HeaderViewHolder by resource id and stores each
 * one in the holder's field. These include rl_root, whose background the adapter recolours, and
 * tv_latest_date. unbind clears the fields again. The constructor runs through ButterKnife.bind in
 * the holder's constructor. unbind works once per binding: it nulls target before clearing the
 * fields, so a second call throws IllegalStateException.
 */
package com.obribex.child.ui.activity.imecanperiod.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PeriodCalendarAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private PeriodCalendarAdapter.HeaderViewHolder target;

  @UiThread
  public PeriodCalendarAdapter$HeaderViewHolder_ViewBinding(
      PeriodCalendarAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // Each required lookup fails at once if item_period_detail_header lacks the id or holds a view
    // of another type, so the layout and these fields must stay in step.
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.tv_period_contract = Utils.findRequiredViewAsType(source, R.id.tv_period_contract, "field 'tv_period_contract'", TextView.class);
    target.tv_resiude_period = Utils.findRequiredViewAsType(source, R.id.tv_resiude_period, "field 'tv_resiude_period'", TextView.class);
    target.tv_period_content = Utils.findRequiredViewAsType(source, R.id.tv_period_content, "field 'tv_period_content'", TextView.class);
    target.tv_period_desc = Utils.findRequiredViewAsType(source, R.id.tv_period_desc, "field 'tv_period_desc'", TextView.class);
    target.tv_useful_name = Utils.findRequiredViewAsType(source, R.id.tv_useful_name, "field 'tv_useful_name'", TextView.class);
    target.sdf_finish = Utils.findRequiredViewAsType(source, R.id.sdf_finish, "field 'sdf_finish'", SimpleDraweeView.class);
    target.tv_latest_date = Utils.findRequiredViewAsType(source, R.id.tv_latest_date, "field 'tv_latest_date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeriodCalendarAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the header views.
    target.rl_root = null;
    target.tv_period_contract = null;
    target.tv_resiude_period = null;
    target.tv_period_content = null;
    target.tv_period_desc = null;
    target.tv_useful_name = null;
    target.sdf_finish = null;
    target.tv_latest_date = null;
  }
}
