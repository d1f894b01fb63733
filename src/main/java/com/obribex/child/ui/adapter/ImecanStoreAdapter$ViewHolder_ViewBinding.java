/*
 * Finds the four views that ImecanStoreAdapter.ViewHolder needs inside a store row and assigns
 * them to the holder, and unbind clears them again. A second unbind throws, because the target is
 * already cleared.
 */
package com.obribex.child.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ImecanStoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ImecanStoreAdapter.ViewHolder target;

  @UiThread
  public ImecanStoreAdapter$ViewHolder_ViewBinding(ImecanStoreAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the row layout or the view
    // is not of the requested type.
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.sdf_store_image = Utils.findRequiredViewAsType(source, R.id.sdf_store_image, "field 'sdf_store_image'", SimpleDraweeView.class);
    target.tv_store_address = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tv_store_address'", TextView.class);
    target.iv_store_call = Utils.findRequiredViewAsType(source, R.id.iv_store_call, "field 'iv_store_call'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImecanStoreAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first is what makes a later unbind call fail instead of silently
    // repeating.
    this.target = null;

    target.tv_store_name = null;
    target.sdf_store_image = null;
    target.tv_store_address = null;
    target.iv_store_call = null;
  }
}
