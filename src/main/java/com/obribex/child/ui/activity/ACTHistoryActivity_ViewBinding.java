/*
 * Connects ACTHistoryActivity's @BindView fields to views found in a source view, and clears them
 * again on unbind. Each lookup is required, so a layout without one of these ids, or with a view
 * of the wrong type, fails at bind time instead of leaving a null field. The single-argument
 * constructor uses the activity window's decor view as the search root.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.commons.widget.BtnBack;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ACTHistoryActivity_ViewBinding implements Unbinder {
  private ACTHistoryActivity target;

  @UiThread
  public ACTHistoryActivity_ViewBinding(ACTHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ACTHistoryActivity_ViewBinding(ACTHistoryActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", BtnBack.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    // The field is declared as a plain View, so no cast is needed here.
    target.titleBarLine = Utils.findRequiredView(source, R.id.title_bar_line, "field 'titleBarLine'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerview'", RecyclerView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ACTHistoryActivity target = this.target;
    // A null target means unbind has already run, so a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.titleBarLine = null;
    target.title = null;
    target.recyclerview = null;
    target.ptrFrameLayout = null;
  }
}
