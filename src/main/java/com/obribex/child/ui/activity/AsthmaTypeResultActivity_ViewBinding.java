/*
 * Butterknife binding for AsthmaTypeResultActivity. It looks up the submit button, the result,
 * time and tip text views and the icon under the root and sets the activity's fields. Submit gets
 * a debounced click that forwards to onClickSubmitBtn. unbind clears these fields and the submit
 * listener, and throws if called twice.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;

public class AsthmaTypeResultActivity_ViewBinding implements Unbinder {
  private AsthmaTypeResultActivity target;

  /**
   * Only the submit button has a listener, so it is the only view kept for unbind.
   */
  private View submitBtnView;

  @UiThread
  public AsthmaTypeResultActivity_ViewBinding(AsthmaTypeResultActivity target) {
    // The decor view root requires the content view to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AsthmaTypeResultActivity_ViewBinding(final AsthmaTypeResultActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onClickSubmitBtn'");
    target.mSubmitBtn = Utils.castView(view, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmitBtn(p0);
      }
    });
    // Each lookup is required: a missing id or a wrong view type throws during binding.
    target.mResultTv = Utils.findRequiredViewAsType(source, R.id.result_tv, "field 'mResultTv'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AsthmaTypeResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubmitBtn = null;
    target.mResultTv = null;
    target.tv_time = null;
    target.tv_tip = null;
    target.iv_icon = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
