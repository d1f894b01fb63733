/*
 * Looks up each view of one contract row in ImecanPeriodAdapter.ViewHolder by resource id and
 * stores it in the holder's matching field, and clears those fields again in unbind. The
 * constructor runs when the holder calls ButterKnife.bind. unbind works once per binding: it nulls
 * target before clearing the fields, so a second call throws IllegalStateException.
 */
package com.obribex.child.ui.activity.imecanperiod.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ImecanPeriodAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ImecanPeriodAdapter.ViewHolder target;

  @UiThread
  public ImecanPeriodAdapter$ViewHolder_ViewBinding(ImecanPeriodAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails at once if the row layout lacks the id or holds a view of another
    // type, so the layout and these fields must change together.
    target.tv_period_contract = Utils.findRequiredViewAsType(source, R.id.tv_period_contract, "field 'tv_period_contract'", TextView.class);
    target.tv_resiude_period = Utils.findRequiredViewAsType(source, R.id.tv_resiude_period, "field 'tv_resiude_period'", TextView.class);
    target.tv_period_content = Utils.findRequiredViewAsType(source, R.id.tv_period_content, "field 'tv_period_content'", TextView.class);
    target.tv_period_desc = Utils.findRequiredViewAsType(source, R.id.tv_period_desc, "field 'tv_period_desc'", TextView.class);
    target.tv_useful_name = Utils.findRequiredViewAsType(source, R.id.tv_useful_name, "field 'tv_useful_name'", TextView.class);
    target.sdf_finish = Utils.findRequiredViewAsType(source, R.id.sdf_finish, "field 'sdf_finish'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImecanPeriodAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_period_contract = null;
    target.tv_resiude_period = null;
    target.tv_period_content = null;
    target.tv_period_desc = null;
    target.tv_useful_name = null;
    target.sdf_finish = null;
  }
}
