/*
 * Connects a RecoveryPackageDescFragment to its inflated view. The constructor looks up the
 * required submit button, stores it in mSubmitBtn and sends its debounced clicks to
 * viewOnClickHandler. unbind clears that field and the click listener, so the view no longer
 * reaches the fragment.
 */
package com.obribex.child.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;

public class RecoveryPackageDescFragment_ViewBinding implements Unbinder {
  private RecoveryPackageDescFragment target;

  private View viewSubmitBtn;

  @UiThread
  public RecoveryPackageDescFragment_ViewBinding(final RecoveryPackageDescFragment target,
      View source) {
    this.target = target;

    View view;
    target.mSubmitBtn = Utils.castView(view = Utils.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'viewOnClickHandler'"), R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
    viewSubmitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewOnClickHandler(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecoveryPackageDescFragment target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubmitBtn = null;

    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
  }
}
