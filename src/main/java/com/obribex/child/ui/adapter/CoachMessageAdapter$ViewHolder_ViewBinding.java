/*
 * Generated view binding that wires the three views of a coach-message list row into the adapter's
 * ViewHolder fields, and clears them when unbound. The constructor does the lookups; unbind nulls
 * the same fields and may run only once per binding.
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

public class CoachMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CoachMessageAdapter.ViewHolder target;

  @UiThread
  public CoachMessageAdapter$ViewHolder_ViewBinding(CoachMessageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated row or the view is of another
    // type, so a layout edit that drops or retypes a view fails here at bind time.
    target.mImecanHeaderIv = Utils.findRequiredViewAsType(source, R.id.imecan_header_iv, "field 'mImecanHeaderIv'", SimpleDraweeView.class);
    target.mTvImecanName = Utils.findRequiredViewAsType(source, R.id.tv_imecan_name, "field 'mTvImecanName'", TextView.class);
    target.mTvMsgBadger = Utils.findRequiredViewAsType(source, R.id.tv_msg_badger, "field 'mTvMsgBadger'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoachMessageAdapter.ViewHolder target = this.target;
    // A second unbind reaches this check because the target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means any later unbind fails fast instead of touching a
    // recycled holder.
    this.target = null;

    target.mImecanHeaderIv = null;
    target.mTvImecanName = null;
    target.mTvMsgBadger = null;
  }
}
