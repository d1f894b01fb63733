/*
 * Connects the group chat fragment to its layout. The constructor looks up two required views and
 * stores them in the fragment. It then attaches debounced click listeners to ten more views: seven
 * route to onBtnClick, and one each goes to setModeVoice, setModeKeyboard and onMoreClick. Each
 * clicked view is kept in a field so that unbind can detach its listener. unbind may run only
 * once; it drops the target first, then nulls the fragment's two view fields, then clears every
 * listener and stored view.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;

public class ChatForGroupChatFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses the null value to detect a
   * second call.
   */
  private ChatForGroupChatFragment target;

  /**
   * Each of these View fields holds one clicked view, kept only so unbind can remove its listener
   * later.
   */
  private View view2131756356;

  private View view2131756361;

  private View view2131756360;

  private View view2131755445;

  private View view2131756354;

  private View view2131756352;

  private View view2131756353;

  private View view2131756347;

  private View view2131756348;

  private View view2131756355;

  /**
   * source is the root view searched for every id. Each findRequired call throws if the id is
   * missing or of the wrong type, and the quoted string names the field or method in that error.
   */
  @UiThread
  public ChatForGroupChatFragment_ViewBinding(final ChatForGroupChatFragment target, View source) {
    this.target = target;

    // One local is reused for each lookup; the per-view fields keep the references that unbind
    // needs.
    View view;
    target.mServiceAreaLl = Utils.findRequiredViewAsType(source, R.id.service_area_ll, "field 'mServiceAreaLl'", LinearLayout.class);
    target.mServiceDesc = Utils.findRequiredViewAsType(source, R.id.service_desc, "field 'mServiceDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onBtnClick'");
    view2131756356 = view;
    // DebouncingOnClickListener ignores further clicks that arrive before its posted re-enable
    // runs, so a quick double tap reaches onBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is the final constructor parameter captured by the listener, not this.target, so
        // the call still reaches the fragment after unbind nulls the field.
        target.onBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shoot_tv, "method 'onBtnClick'");
    view2131756361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.album_tv, "method 'onBtnClick'");
    view2131756360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_tv, "method 'onBtnClick'");
    view2131755445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.medication_btn, "method 'onBtnClick'");
    view2131756354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_emoticons_normal, "method 'onBtnClick'");
    view2131756352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_emoticons_checked, "method 'onBtnClick'");
    view2131756353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    // The two mode buttons have their own handlers instead of sharing onBtnClick.
    view = Utils.findRequiredView(source, R.id.btn_set_mode_voice, "method 'setModeVoice'");
    view2131756347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setModeVoice(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_mode_keyboard, "method 'setModeKeyboard'");
    view2131756348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setModeKeyboard(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_more, "method 'onMoreClick'");
    view2131756355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMoreClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatForGroupChatFragment target = this.target;
    // A second unbind fails fast here rather than touching already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mServiceAreaLl = null;
    target.mServiceDesc = null;

    // Removing each listener drops the anonymous listener's captured reference to the fragment, so
    // the views no longer hold it.
    view2131756356.setOnClickListener(null);
    view2131756356 = null;
    view2131756361.setOnClickListener(null);
    view2131756361 = null;
    view2131756360.setOnClickListener(null);
    view2131756360 = null;
    view2131755445.setOnClickListener(null);
    view2131755445 = null;
    view2131756354.setOnClickListener(null);
    view2131756354 = null;
    view2131756352.setOnClickListener(null);
    view2131756352 = null;
    view2131756353.setOnClickListener(null);
    view2131756353 = null;
    view2131756347.setOnClickListener(null);
    view2131756347 = null;
    view2131756348.setOnClickListener(null);
    view2131756348 = null;
    view2131756355.setOnClickListener(null);
    view2131756355 = null;
  }
}
