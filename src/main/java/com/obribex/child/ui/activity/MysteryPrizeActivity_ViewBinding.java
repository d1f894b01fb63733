/*
 * Connects a MysteryPrizeActivity to its layout. Five header and reward views are found and stored
 * in the activity's fields, and the submit and share buttons get click listeners that call back
 * into the activity. unbind undoes both, clearing the fields and the listeners, and may run only
 * once per binding.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;

public class MysteryPrizeActivity_ViewBinding implements Unbinder {
  private MysteryPrizeActivity target;

  /**
   * Holds the submit button, and the next field holds the share button, so that unbind can remove
   * their listeners later.
   */
  private View view2131755222;

  private View view2131755467;

  @UiThread
  public MysteryPrizeActivity_ViewBinding(MysteryPrizeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MysteryPrizeActivity_ViewBinding(final MysteryPrizeActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing from source, so a layout that lacks any of
    // these views fails when it is bound rather than later.
    View view;
    target.mHeaderLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
    target.mHeaderCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'mHeaderCenterTv'", TextView.class);
    target.mHeaderRightTv = Utils.findRequiredViewAsType(source, R.id.header_right_tv, "field 'mHeaderRightTv'", TextView.class);
    target.mHeaderRightIv = Utils.findRequiredViewAsType(source, R.id.header_right_iv, "field 'mHeaderRightIv'", ImageView.class);
    target.mRewardTv = Utils.findRequiredViewAsType(source, R.id.reward_tv, "field 'mRewardTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onClickSubmitBtn'");
    view2131755222 = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so one tap does not
    // open the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickSubmitBtn(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_btn, "method 'onClickShareBtn'");
    view2131755467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickShareBtn(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MysteryPrizeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderLeftIv = null;
    target.mHeaderCenterTv = null;
    target.mHeaderRightTv = null;
    target.mHeaderRightIv = null;
    target.mRewardTv = null;

    // Listeners are removed before the references are dropped, so the buttons can no longer call
    // into the released activity.
    view2131755222.setOnClickListener(null);
    view2131755222 = null;
    view2131755467.setOnClickListener(null);
    view2131755467 = null;
  }
}
