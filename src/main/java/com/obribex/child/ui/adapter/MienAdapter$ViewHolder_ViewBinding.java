/*
 * Connects a MienAdapter.ViewHolder to its row views. The constructor looks up the image, title
 * and divider in the source view and assigns them to the holder's fields, and unbind later clears
 * those fields. Utils.findRequiredViewAsType throws if a required view is missing or has another
 * type, so the item layout must define all three ids.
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

public class MienAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MienAdapter.ViewHolder target;

  @UiThread
  public MienAdapter$ViewHolder_ViewBinding(MienAdapter.ViewHolder target, View source) {
    this.target = target;

    target.sdf_image = Utils.findRequiredViewAsType(source, R.id.sdf_image, "field 'sdf_image'", SimpleDraweeView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.view_divider = Utils.findRequiredView(source, R.id.view_divider, "field 'view_divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MienAdapter.ViewHolder target = this.target;
    // A second unbind finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdf_image = null;
    target.tv_title = null;
    target.view_divider = null;
  }
}
