/*
 * Binds HealthDataFragment's recycler view, refresh frame and edit button from the inflated layout
 * and sends edit button clicks to OnEditClick; unbind undoes all of it and may run only once.
 */
package com.obribex.child.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class HealthDataFragment_ViewBinding implements Unbinder {
  private HealthDataFragment target;

  private View editBtnView;

  @UiThread
  public HealthDataFragment_ViewBinding(final HealthDataFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'ptrFrameLayout'", PtrFrameLayout.class);
    View view;
    // One lookup serves both the editBtn field and the click listener; the raw view is kept so
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.edit_btn, "field 'editBtn' and method 'OnEditClick'");
    target.editBtn = Utils.castView(view, R.id.edit_btn, "field 'editBtn'", Button.class);
    editBtnView = view;
    // ButterKnife's debouncing listener drops a click that arrives while a previous one is still
    // pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnEditClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ptrFrameLayout = null;
    target.editBtn = null;

    // Detaching the listener stops clicks from reaching a fragment whose view fields are already
    // cleared.
    editBtnView.setOnClickListener(null);
    editBtnView = null;
  }
}
