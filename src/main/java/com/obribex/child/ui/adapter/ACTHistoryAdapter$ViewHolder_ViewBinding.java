/*
 * Fills the four view fields of ACTHistoryAdapter.ViewHolder from an inflated row view and later
 * clears them again. The ViewHolder constructor's ButterKnife.bind(this, itemView) call resolves
 * to this binder. A missing id or a wrong view type throws during the lookup.
 */
package com.obribex.child.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;

public class ACTHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ACTHistoryAdapter.ViewHolder target;

  @UiThread
  public ACTHistoryAdapter$ViewHolder_ViewBinding(ACTHistoryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.fenshu = Utils.findRequiredViewAsType(source, R.id.fenshu, "field 'fenshu'", TextView.class);
    target.kongzhi = Utils.findRequiredViewAsType(source, R.id.kongzhi, "field 'kongzhi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ACTHistoryAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.line = null;
    target.fenshu = null;
    target.kongzhi = null;
  }
}
