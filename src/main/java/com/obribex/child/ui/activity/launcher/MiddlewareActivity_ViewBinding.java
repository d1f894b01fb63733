/*
 * Binds the activity's title text, right-hand title radio button and fragment container from a
 * view tree onto its fields, and clears them again on unbind. The one-argument constructor binds
 * against the activity window's decor view.
 */
package com.obribex.child.ui.activity.launcher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;

public class MiddlewareActivity_ViewBinding implements Unbinder {
  private MiddlewareActivity target;

  @UiThread
  public MiddlewareActivity_ViewBinding(MiddlewareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiddlewareActivity_ViewBinding(MiddlewareActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested type, so a layout
    // lacking any of these ids fails when binding.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtTitleRight = Utils.findRequiredViewAsType(source, R.id.txtTitleRight, "field 'txtTitleRight'", RadioButton.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiddlewareActivity target = this.target;
    // The target is nulled before the fields, so a second unbind call fails here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtTitleRight = null;
    target.fragmentContainer = null;
  }
}
