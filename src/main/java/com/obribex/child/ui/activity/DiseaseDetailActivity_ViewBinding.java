/*
 * Binds five views of a DiseaseDetailActivity to its fields and later clears them. The constructor
 * looks each view up by id with Utils.findRequiredViewAsType, which throws if a view is missing or
 * has the wrong type. unbind nulls the same fields, and both run on the UI thread.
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

public class DiseaseDetailActivity_ViewBinding implements Unbinder {
  private DiseaseDetailActivity target;

  @UiThread
  public DiseaseDetailActivity_ViewBinding(DiseaseDetailActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiseaseDetailActivity_ViewBinding(DiseaseDetailActivity target, View source) {
    this.target = target;

    target.mHeaderLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
    target.mHeaderCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'mHeaderCenterTv'", TextView.class);
    target.mHeaderRightTv = Utils.findRequiredViewAsType(source, R.id.header_right_tv, "field 'mHeaderRightTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'mEmptyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiseaseDetailActivity target = this.target;
    // Because the target is cleared before the fields, a second unbind finds null here and throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderLeftIv = null;
    target.mHeaderCenterTv = null;
    target.mHeaderRightTv = null;
    target.mRecyclerView = null;
    target.mEmptyTv = null;
  }
}
