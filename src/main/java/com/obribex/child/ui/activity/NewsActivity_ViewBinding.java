/*
 * Binds NewsActivity's header, list and pull-to-refresh fields to views in a layout, and clears
 * them on unbind. The constructor looks up each required id in source, checks its class and stores
 * it on the target, throwing if one is missing. The one-argument form searches the window's decor
 * view, so setContentView must come first. unbind nulls the target reference and every bound
 * field, and a second call throws IllegalStateException.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class NewsActivity_ViewBinding implements Unbinder {
  private NewsActivity target;

  @UiThread
  public NewsActivity_ViewBinding(NewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsActivity_ViewBinding(NewsActivity target, View source) {
    this.target = target;

    // The quoted text only names the field in the error thrown when the view is missing or of
    // another class.
    target.mHeaderLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
    target.mHeaderCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'mHeaderCenterTv'", TextView.class);
    target.mHeaderRightTv = Utils.findRequiredViewAsType(source, R.id.header_right_tv, "field 'mHeaderRightTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderLeftIv = null;
    target.mHeaderCenterTv = null;
    target.mHeaderRightTv = null;
    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;
  }
}
