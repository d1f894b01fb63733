/*
 * Finds the list view and the empty-state view for ImecanGrowUpActivity and assigns them to its
 * fields; unbind clears both fields and throws if it is called a second time.
 */
package com.obribex.child.ui.activity.imecanGrowUp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;

public class ImecanGrowUpActivity_ViewBinding implements Unbinder {
  private ImecanGrowUpActivity target;

  @UiThread
  public ImecanGrowUpActivity_ViewBinding(ImecanGrowUpActivity target) {
    // Searches from the decor view, so setContentView must run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImecanGrowUpActivity_ViewBinding(ImecanGrowUpActivity target, View source) {
    this.target = target;

    // Throws if either id is absent or if the view has a different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_grow_up_history, "field 'mRecyclerView'", RecyclerView.class);
    target.recycler_none = Utils.findRequiredViewAsType(source, R.id.recycler_none, "field 'recycler_none'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImecanGrowUpActivity target = this.target;
    // target is cleared right after this line, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.recycler_none = null;
  }
}
