/*
 * Binds and later clears the rv_evaluate RecyclerView of a PostureEvaluateActivity. The
 * one-argument constructor looks the id up under the activity window's decor view, while the
 * two-argument one searches any given root and fails if the view is absent or not a RecyclerView.
 * unbind nulls the field and throws if called a second time.
 */
package com.obribex.child.ui.activity.imecanGrowUp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;

public class PostureEvaluateActivity_ViewBinding implements Unbinder {
  private PostureEvaluateActivity target;

  @UiThread
  public PostureEvaluateActivity_ViewBinding(PostureEvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostureEvaluateActivity_ViewBinding(PostureEvaluateActivity target, View source) {
    this.target = target;

    target.rv_evaluate = Utils.findRequiredViewAsType(source, R.id.rv_evaluate, "field 'rv_evaluate'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostureEvaluateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_evaluate = null;
  }
}
