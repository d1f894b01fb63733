/*
 * Binds AboutActivity's version text field and routes clicks on the version text and the agreement
 * view to the activity's handlers. The clicked views are kept so that unbind can detach their
 * listeners as well as clear the field.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * These two references exist only so unbind can remove the click listeners it set.
   */
  private View view2131755218;

  private View view2131755220;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the versionTextView field and the onClickVersionTv handler.
    view = Utils.findRequiredView(source, R.id.version_view, "field 'versionTextView' and method 'onClickVersionTv'");
    target.versionTextView = Utils.castView(view, R.id.version_view, "field 'versionTextView'", TextView.class);
    view2131755218 = view;
    // Butter Knife's debouncing listener can drop rapid repeated taps, so some fast taps may never
    // reach the tap counter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVersionTv(p0);
      }
    });
    // The agreement view is looked up only for its click handler; the activity keeps no field for
    // it.
    view = Utils.findRequiredView(source, R.id.agreement, "method 'onAgreementClick'");
    view2131755220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgreementClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionTextView = null;

    // The listeners are removed as well as the references dropped, so the views stop calling back
    // into the old activity.
    view2131755218.setOnClickListener(null);
    view2131755218 = null;
    view2131755220.setOnClickListener(null);
    view2131755220 = null;
  }
}
