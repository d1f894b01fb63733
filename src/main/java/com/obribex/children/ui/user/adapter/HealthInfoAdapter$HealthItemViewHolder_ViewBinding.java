/*
 * Connects the title, image grid and date fields of HealthInfoAdapter.HealthItemViewHolder to
 * views in a row layout, and clears the same three fields on unbind, which can run only once per
 * binding.
 */
package com.obribex.children.ui.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mingle.headsUp.R;

public class HealthInfoAdapter$HealthItemViewHolder_ViewBinding implements Unbinder {
  private HealthInfoAdapter.HealthItemViewHolder target;

  @UiThread
  public HealthInfoAdapter$HealthItemViewHolder_ViewBinding(HealthInfoAdapter.HealthItemViewHolder target,
      View source) {
    this.target = target;

    // Ids come from two resource classes: title and grid from the imported R, and the date from
    // com.obribex.mass.R. A missing id throws during lookup.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.tv_date, "field 'mTvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthInfoAdapter.HealthItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mTvDate = null;
  }
}
