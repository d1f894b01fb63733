/*
 * Binds a NewClinicAdapter.NormalViewHolder to its item view by id: the title text, image list,
 * message text, a plain view and the arrow image. unbind nulls those five fields and the stored
 * target, so it may run only once; a second call throws IllegalStateException.
 */
package com.obribex.child.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.commons.widget.custom.CenterHintTextView;

public class NewClinicAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private NewClinicAdapter.NormalViewHolder target;

  @UiThread
  public NewClinicAdapter$NormalViewHolder_ViewBinding(NewClinicAdapter.NormalViewHolder target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'mRvImage'", RecyclerView.class);
    target.mctvMessage = Utils.findRequiredViewAsType(source, R.id.ctv_message, "field 'mctvMessage'", CenterHintTextView.class);
    // view is looked up as a plain View, so only its presence is checked, not its type.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewClinicAdapter.NormalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRvImage = null;
    target.mctvMessage = null;
    target.view = null;
    target.iv_arrow = null;
  }
}
