/*
 * Connects a coach list row's views to its holder. The constructor looks up the avatar and name
 * views in the row and stores them in the holder's fields, and unbind clears those fields again,
 * so each binding can be unbound only once.
 */
package com.obribex.child.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class HealthCoachAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HealthCoachAdapter.ViewHolder target;

  @UiThread
  public HealthCoachAdapter$ViewHolder_ViewBinding(HealthCoachAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another type, naming
    // the quoted field in the message.
    target.imecan_header_iv = Utils.findRequiredViewAsType(source, R.id.imecan_header_iv, "field 'imecan_header_iv'", SimpleDraweeView.class);
    target.tv_imecan_name = Utils.findRequiredViewAsType(source, R.id.tv_imecan_name, "field 'tv_imecan_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthCoachAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imecan_header_iv = null;
    target.tv_imecan_name = null;
  }
}
