/*
 * Copies three views from an inflated item layout into a HealthInfoNewAdapter.ViewHolder, and
 * clears them again in unbind.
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

public class HealthInfoNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HealthInfoNewAdapter.ViewHolder target;

  @UiThread
  public HealthInfoNewAdapter$ViewHolder_ViewBinding(HealthInfoNewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name is used in that error message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthInfoNewAdapter.ViewHolder target = this.target;
    // unbind works only once, because target is set to null; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvDate = null;
    target.mRecyclerView = null;
  }
}
