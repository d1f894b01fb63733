/*
 * Finds each view that ImecanGroupAdapter.ViewHolder needs inside an inflated row and stores it in
 * the holder's fields, and unbind clears them again. The constructor binds once per holder. A
 * second unbind throws, because the first one already cleared the target.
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

public class ImecanGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ImecanGroupAdapter.ViewHolder target;

  @UiThread
  public ImecanGroupAdapter$ViewHolder_ViewBinding(ImecanGroupAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the row layout or the view
    // found is not of the requested type.
    target.imecan_header_iv = Utils.findRequiredViewAsType(source, R.id.imecan_header_iv, "field 'imecan_header_iv'", SimpleDraweeView.class);
    target.tv_imecan_name = Utils.findRequiredViewAsType(source, R.id.tv_imecan_name, "field 'tv_imecan_name'", TextView.class);
    target.tv_imecan_department = Utils.findRequiredViewAsType(source, R.id.tv_imecan_department, "field 'tv_imecan_department'", TextView.class);
    target.tv_imecan_label = Utils.findRequiredViewAsType(source, R.id.tv_imecan_label, "field 'tv_imecan_label'", TextView.class);
    target.tv_imecan_friend = Utils.findRequiredViewAsType(source, R.id.tv_imecan_friend, "field 'tv_imecan_friend'", TextView.class);
    // The divider is fetched as a plain View, so no type check applies to it.
    target.bottom_line = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ImecanGroupAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, and this is what makes a repeated unbind throw
    // instead of passing quietly.
    this.target = null;

    target.imecan_header_iv = null;
    target.tv_imecan_name = null;
    target.tv_imecan_department = null;
    target.tv_imecan_label = null;
    target.tv_imecan_friend = null;
    target.bottom_line = null;
  }
}
