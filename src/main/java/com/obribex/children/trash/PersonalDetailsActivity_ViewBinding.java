/*
 * Connects three views of PersonalDetailsActivity to its click methods when constructed, and
 * disconnects them in unbind. The view references are kept in fields so that unbind can remove
 * their listeners.
 */
package com.obribex.children.trash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.mass.R;

public class PersonalDetailsActivity_ViewBinding implements Unbinder {
  private PersonalDetailsActivity target;

  private View editView;

  private View closeView;

  private View scanView;

  @UiThread
  public PersonalDetailsActivity_ViewBinding(PersonalDetailsActivity target) {
    // Uses the window's decor view as the root for finding the bound views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalDetailsActivity_ViewBinding(final PersonalDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing from the source, naming the method in the message.
    view = Utils.findRequiredView(source, R.id.iv_edit, "method 'onClickHeader'");
    editView = view;
    // The debouncing listener drops rapid repeat clicks before calling the target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHeader(v);
      }
    });
    // This id is taken from a different R class than the other two views.
    view = Utils.findRequiredView(source, com.mingle.headsUp.R.id.iv_close, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onScanClick'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScanClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener stops the views from keeping the activity reachable through the
    // anonymous listeners.
    editView.setOnClickListener(null);
    editView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    scanView.setOnClickListener(null);
    scanView = null;
  }
}
