/*
 * Binds the inquiry activity's four title-bar views. The one-argument constructor uses the
 * window's decor view as the search root. The two-argument constructor looks up each required view
 * and assigns it to the activity. unbind, allowed only once, drops the target reference and then
 * nulls all four fields.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.commons.widget.emoji.EmojiconTextView;

public class ChatForInquiryActivity_ViewBinding implements Unbinder {
  private ChatForInquiryActivity target;

  @UiThread
  public ChatForInquiryActivity_ViewBinding(ChatForInquiryActivity target) {
    // The decor view covers the whole window, so ids set by setContentView are found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatForInquiryActivity_ViewBinding(ChatForInquiryActivity target, View source) {
    this.target = target;

    target.titleBarLeft = Utils.findRequiredViewAsType(source, R.id.title_bar_left, "field 'titleBarLeft'", Button.class);
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", EmojiconTextView.class);
    target.titleBarRight = Utils.findRequiredViewAsType(source, R.id.title_bar_right, "field 'titleBarRight'", Button.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatForInquiryActivity target = this.target;
    // A repeated unbind throws instead of silently nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLeft = null;
    target.titleBarTitle = null;
    target.titleBarRight = null;
    target.titleBar = null;
  }
}
