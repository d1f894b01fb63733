/*
 * Binds ImecanChatActivity's four title-bar fields to their views and sets no click listeners. The
 * one-argument constructor searches the activity's whole decor view. unbind nulls those fields and
 * throws if it is called a second time, because the first call clears target.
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

public class ImecanChatActivity_ViewBinding implements Unbinder {
  private ImecanChatActivity target;

  @UiThread
  public ImecanChatActivity_ViewBinding(ImecanChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImecanChatActivity_ViewBinding(ImecanChatActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view has a different
    // type.
    target.titleBarLeft = Utils.findRequiredViewAsType(source, R.id.title_bar_left, "field 'titleBarLeft'", Button.class);
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", EmojiconTextView.class);
    target.titleBarRight = Utils.findRequiredViewAsType(source, R.id.title_bar_right, "field 'titleBarRight'", Button.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImecanChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLeft = null;
    target.titleBarTitle = null;
    target.titleBarRight = null;
    target.titleBar = null;
  }
}
