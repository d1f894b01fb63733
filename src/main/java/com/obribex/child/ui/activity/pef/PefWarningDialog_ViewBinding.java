/*
 * Binds the warning dialog's views, found under its window's decor view, into its fields, and
 * routes clicks on the confirm button and the cancel text to its onClick; unbind undoes both.
 */
package com.obribex.child.ui.activity.pef;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;

public class PefWarningDialog_ViewBinding implements Unbinder {
  private PefWarningDialog target;

  /**
   * Kept only so that unbind can detach the click listeners.
   */
  private View submitBtn1View;
  private View cancleTvView;

  @UiThread
  public PefWarningDialog_ViewBinding(PefWarningDialog target) {
    // The decor view is the search root, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PefWarningDialog_ViewBinding(final PefWarningDialog target, View source) {
    this.target = target;

    // Each findRequired call throws if the id is missing from the layout, naming the field in its
    // message.
    target.warnningIcon = Utils.findRequiredViewAsType(source, R.id.warnning_icon, "field 'warnningIcon'", ImageView.class);
    target.warnningTv = Utils.findRequiredViewAsType(source, R.id.warnning_tv, "field 'warnningTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.submit_btn1, "field 'submitBtn1' and method 'onClick'");
    target.submitBtn1 = Utils.castView(view, R.id.submit_btn1, "field 'submitBtn1'", Button.class);
    submitBtn1View = view;
    // The debouncing listener drops a click that arrives before an earlier one has been handled,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cardLayout = Utils.findRequiredViewAsType(source, R.id.card_layout, "field 'cardLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cancle_tv, "field 'cancleTv' and method 'onClick'");
    target.cancleTv = Utils.castView(view, R.id.cancle_tv, "field 'cancleTv'", TextView.class);
    cancleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PefWarningDialog target = this.target;
    // A second unbind throws instead of passing silently, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.warnningIcon = null;
    target.warnningTv = null;
    target.submitBtn1 = null;
    target.cardLayout = null;
    target.cancleTv = null;

    // Removing the listeners drops the anonymous classes, which hold a reference to the dialog.
    submitBtn1View.setOnClickListener(null);
    submitBtn1View = null;
    cancleTvView.setOnClickListener(null);
    cancleTvView = null;
  }
}
