/*
 * Connects the activity's four @BindView fields to views found under a root view and disconnects
 * them again. The constructor looks up each id and assigns the result. unbind drops the target
 * reference first and then nulls every field, so a second unbind throws.
 */
package com.obribex.child.ui.activity.rehabilitation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class RehabilitationProgramHistoryActivity_ViewBinding implements Unbinder {
  private RehabilitationProgramHistoryActivity target;

  @UiThread
  public RehabilitationProgramHistoryActivity_ViewBinding(RehabilitationProgramHistoryActivity target) {
    // Without an explicit root, views are searched under the window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RehabilitationProgramHistoryActivity_ViewBinding(RehabilitationProgramHistoryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type; the
    // quoted field name is used in that error message.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtTitleRight = Utils.findRequiredViewAsType(source, R.id.txtTitleRight, "field 'txtTitleRight'", RadioButton.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerview'", RecyclerView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RehabilitationProgramHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtTitleRight = null;
    target.recyclerview = null;
    target.ptrFrameLayout = null;
  }
}
