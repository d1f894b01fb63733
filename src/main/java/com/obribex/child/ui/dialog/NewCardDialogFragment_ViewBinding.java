/*
 * Connects NewCardDialogFragment's recycler view and its use-button click handler to views found
 * in a source view. unbind undoes both exactly once.
 */
package com.obribex.child.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;

public class NewCardDialogFragment_ViewBinding implements Unbinder {
  private NewCardDialogFragment target;

  private View viewBtnUse;

  @UiThread
  public NewCardDialogFragment_ViewBinding(final NewCardDialogFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups fail immediately if the id is missing from the layout, rather than leaving
    // a null field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_use, "method 'onUseClick'");
    viewBtnUse = view;
    // The debouncing listener drops rapid repeat clicks before they reach onUseClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onUseClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCardDialogFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Removing the listener stops the button from calling back into a fragment that has already
    // been released.
    viewBtnUse.setOnClickListener(null);
    viewBtnUse = null;
  }
}
