/*
 * Connects the upload image screen's three view fields to views found by id, by default inside the
 * window's decor view. Each lookup is required and cast to the field's type. unbind clears the
 * stored activity first, so a second call throws IllegalStateException; it then sets the three
 * fields to null.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.commons.widget.ScrollViewGridView;
import com.obribex.commons.widget.custom.CustomTitleBar;

public class ShowUploadImageDataActivity_ViewBinding implements Unbinder {
  private ShowUploadImageDataActivity target;

  @UiThread
  public ShowUploadImageDataActivity_ViewBinding(ShowUploadImageDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowUploadImageDataActivity_ViewBinding(ShowUploadImageDataActivity target, View source) {
    this.target = target;

    target.commonTitlebar = Utils.findRequiredViewAsType(source, R.id.common_titlebar, "field 'commonTitlebar'", CustomTitleBar.class);
    target.picGridview = Utils.findRequiredViewAsType(source, R.id.pic_gridview, "field 'picGridview'", ScrollViewGridView.class);
    target.tvCause = Utils.findRequiredViewAsType(source, R.id.tv_cause, "field 'tvCause'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowUploadImageDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitlebar = null;
    target.picGridview = null;
    target.tvCause = null;
  }
}
