/*
 * Connects the three child views of a project row to a NewImecanProjectAdapter.ViewHolder and
 * later clears them. The constructor looks up each view by id in the given row and assigns it to
 * the matching holder field. unbind drops those references and its own link to the holder, so it
 * can run only once.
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

public class NewImecanProjectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewImecanProjectAdapter.ViewHolder target;

  @UiThread
  public NewImecanProjectAdapter$ViewHolder_ViewBinding(NewImecanProjectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mProjectIcon = Utils.findRequiredViewAsType(source, R.id.project_icon, "field 'mProjectIcon'", SimpleDraweeView.class);
    target.mProjectTitle = Utils.findRequiredViewAsType(source, R.id.project_title, "field 'mProjectTitle'", TextView.class);
    target.mTvIdentify = Utils.findRequiredViewAsType(source, R.id.tv_identify, "field 'mTvIdentify'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewImecanProjectAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than clearing the holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProjectIcon = null;
    target.mProjectTitle = null;
    target.mTvIdentify = null;
  }
}
