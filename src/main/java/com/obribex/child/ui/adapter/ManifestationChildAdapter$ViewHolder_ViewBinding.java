/*
 * Fills the view holder's two image fields from the item view when constructed and sets them back
 * to null on unbind. The holder is kept in a field so that a second unbind can be detected and
 * refused.
 */
package com.obribex.child.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ManifestationChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ManifestationChildAdapter.ViewHolder target;

  @UiThread
  public ManifestationChildAdapter$ViewHolder_ViewBinding(ManifestationChildAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.sdf_image = Utils.findRequiredViewAsType(source, R.id.sdf_image, "field 'sdf_image'", SimpleDraweeView.class);
    target.sdf_play = Utils.findRequiredViewAsType(source, R.id.sdf_play, "field 'sdf_play'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManifestationChildAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdf_image = null;
    target.sdf_play = null;
  }
}
