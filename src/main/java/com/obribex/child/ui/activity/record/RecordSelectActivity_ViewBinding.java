/*
 * Looks up the three views that RecordSelectActivity marks with @BindView, assigns them to its
 * fields and clears them again on unbind. findRequiredViewAsType fails with the quoted field name
 * when a view is missing or has the wrong type.
 */
package com.obribex.child.ui.activity.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;

public class RecordSelectActivity_ViewBinding implements Unbinder {
  private RecordSelectActivity target;

  @UiThread
  public RecordSelectActivity_ViewBinding(RecordSelectActivity target) {
    // Searching the decor view lets the lookup reach any view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordSelectActivity_ViewBinding(RecordSelectActivity target, View source) {
    this.target = target;

    target.mHeaderLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.headerCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'headerCenterTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordSelectActivity target = this.target;
    // Unbinding works only once. A second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderLeftIv = null;
    target.mRecyclerView = null;
    target.headerCenterTv = null;
  }
}
