/*
 * Fills the title, date and image-grid fields of a HealthInfoAdapter.HealthyItemViewHolder from
 * its row view and clears them again in unbind. Each lookup is required and type-checked, and it
 * fails with the quoted field name if the view is missing.
 */
package com.obribex.child.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;

public class HealthInfoAdapter$HealthyItemViewHolder_ViewBinding implements Unbinder {
  private HealthInfoAdapter.HealthyItemViewHolder target;

  @UiThread
  public HealthInfoAdapter$HealthyItemViewHolder_ViewBinding(HealthInfoAdapter.HealthyItemViewHolder target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthInfoAdapter.HealthyItemViewHolder target = this.target;
    // unbind may run only once per binding; a repeated call throws rather than touching an already
    // released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvDate = null;
    target.mRecyclerView = null;
  }
}
