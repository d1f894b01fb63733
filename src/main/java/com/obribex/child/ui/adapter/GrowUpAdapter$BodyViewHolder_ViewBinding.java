/*
 * Connects a GrowUpAdapter.BodyViewHolder to the five TextViews of its history row. The
 * constructor looks each id up in the source view and stores it in the matching holder field.
 * unbind later nulls those same fields. The binding keeps the holder only until unbind runs, so
 * unbind may be called once.
 */
package com.obribex.child.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;

public class GrowUpAdapter$BodyViewHolder_ViewBinding implements Unbinder {
  private GrowUpAdapter.BodyViewHolder target;

  @UiThread
  public GrowUpAdapter$BodyViewHolder_ViewBinding(GrowUpAdapter.BodyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is Butter Knife's required lookup, which throws when the id is absent from
    // source, so the row layout must contain all five ids.
    target.tv_history_date = Utils.findRequiredViewAsType(source, R.id.tv_history_date, "field 'tv_history_date'", TextView.class);
    target.tv_history_type = Utils.findRequiredViewAsType(source, R.id.tv_history_type, "field 'tv_history_type'", TextView.class);
    target.tv_history_rank = Utils.findRequiredViewAsType(source, R.id.tv_history_rank, "field 'tv_history_rank'", TextView.class);
    target.tv_history_score = Utils.findRequiredViewAsType(source, R.id.tv_history_score, "field 'tv_history_score'", TextView.class);
    target.type_no_score = Utils.findRequiredViewAsType(source, R.id.type_no_score, "field 'type_no_score'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrowUpAdapter.BodyViewHolder target = this.target;
    // A second unbind finds target already null and throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_history_date = null;
    target.tv_history_type = null;
    target.tv_history_rank = null;
    target.tv_history_score = null;
    target.type_no_score = null;
  }
}
