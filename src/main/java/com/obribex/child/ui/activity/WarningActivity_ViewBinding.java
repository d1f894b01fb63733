/*
 * Wires WarningActivity's views and clicks. The constructor looks up each required view in the
 * source view, casts it to the field's type, and attaches debouncing listeners that call the two
 * submit handlers. unbind reverses all of this. The one-argument constructor uses the window's
 * decor view as the source.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;

public class WarningActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks these bindings as cleared.
   */
  private WarningActivity target;

  private View viewSubmitBtn;

  /**
   * submit_btn1 has no field in the activity, so this reference is the only way unbind can detach
   * its listener.
   */
  private View viewSubmitBtn1;

  @UiThread
  public WarningActivity_ViewBinding(WarningActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WarningActivity_ViewBinding(final WarningActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws, and the quoted text names the field in the
    // error.
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'mStatusTv'", TextView.class);
    target.mWarningTv = Utils.findRequiredViewAsType(source, R.id.warnning_tv, "field 'mWarningTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onClickSubmitBtn'");
    target.mSubmitBtn = Utils.castView(view, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
    viewSubmitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickSubmitBtn(clickedView);
      }
    });
    target.mImgLayout = Utils.findRequiredViewAsType(source, R.id.img_layout, "field 'mImgLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.submit_btn1, "method 'onClickSubmitBtn1'");
    viewSubmitBtn1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickSubmitBtn1(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WarningActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind hits the check above and throws.
    this.target = null;

    target.mStatusTv = null;
    target.mWarningTv = null;
    target.mSubmitBtn = null;
    target.mImgLayout = null;

    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
    viewSubmitBtn1.setOnClickListener(null);
    viewSubmitBtn1 = null;
  }
}
