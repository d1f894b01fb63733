/*
 * Connects PefWarningActivity's status and warning views, its two buttons and an image layout to
 * its fields and click handlers, and removes them again in unbind. Both buttons use debounced
 * click listeners that call onClickSubmitBtn and onClickSubmitBtn1. submit_btn1 has no field on
 * the activity, so this object keeps both button views to detach their listeners later. unbind
 * throws if called a second time.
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

public class PefWarningActivity_ViewBinding implements Unbinder {
  private PefWarningActivity target;

  private View submitBtnView;
  private View submitBtn1View;

  @UiThread
  public PefWarningActivity_ViewBinding(PefWarningActivity target) {
    // Searches the whole window content, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PefWarningActivity_ViewBinding(final PefWarningActivity target, View source) {
    this.target = target;

    View view;
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'mStatusTv'", TextView.class);
    target.mWarningTv = Utils.findRequiredViewAsType(source, R.id.warnning_tv, "field 'mWarningTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onClickSubmitBtn'");
    target.mSubmitBtn = Utils.castView(view, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmitBtn(p0);
      }
    });
    target.mImgLayout = Utils.findRequiredViewAsType(source, R.id.img_layout, "field 'mImgLayout'", RelativeLayout.class);
    // Bound for its click only; the activity has no field for it, so only submitBtn1View holds it.
    view = Utils.findRequiredView(source, R.id.submit_btn1, "method 'onClickSubmitBtn1'");
    submitBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmitBtn1(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PefWarningActivity target = this.target;
    // target is cleared at once, so a repeated unbind throws instead of dereferencing views that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusTv = null;
    target.mWarningTv = null;
    target.mSubmitBtn = null;
    target.mImgLayout = null;

    // Detaching the listeners drops their captured reference to the activity.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    submitBtn1View.setOnClickListener(null);
    submitBtn1View = null;
  }
}
