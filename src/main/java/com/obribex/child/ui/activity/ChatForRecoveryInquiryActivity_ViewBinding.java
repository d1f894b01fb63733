/*
 * Looks up the activity's four views under a root view, stores them in its fields, and routes
 * clicks on the three buttons to onViewClick through debouncing listeners. unbind reverses every
 * step so the views and listeners no longer hold the activity.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.commons.widget.emoji.EmojiconTextView;

public class ChatForRecoveryInquiryActivity_ViewBinding implements Unbinder {
  private ChatForRecoveryInquiryActivity target;

  private View btOfflineView;

  private View titleBarLeftView;

  private View titleBarRightView;

  @UiThread
  public ChatForRecoveryInquiryActivity_ViewBinding(ChatForRecoveryInquiryActivity target) {
    // With no root given, the window's decor view is used, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatForRecoveryInquiryActivity_ViewBinding(final ChatForRecoveryInquiryActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The description string names the field and
    // the method for that error message.
    view = Utils.findRequiredView(source, R.id.bt_offline, "field 'btOffline' and method 'onViewClick'");
    target.btOffline = Utils.castView(view, R.id.bt_offline, "field 'btOffline'", Button.class);
    btOfflineView = view;
    // The debouncing listener keeps a quick burst of taps from running onViewClick more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_bar_left, "field 'titleBarLeft' and method 'onViewClick'");
    target.titleBarLeft = Utils.castView(view, R.id.title_bar_left, "field 'titleBarLeft'", Button.class);
    titleBarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The title has no click handler, so only a typed lookup is needed.
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", EmojiconTextView.class);
    view = Utils.findRequiredView(source, R.id.title_bar_right, "field 'titleBarRight' and method 'onViewClick'");
    target.titleBarRight = Utils.castView(view, R.id.title_bar_right, "field 'titleBarRight'", Button.class);
    titleBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatForRecoveryInquiryActivity target = this.target;
    // Unbinding can happen only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btOffline = null;
    target.titleBarLeft = null;
    target.titleBarTitle = null;
    target.titleBarRight = null;

    // The kept views drop their listeners because each anonymous listener holds the target
    // activity.
    btOfflineView.setOnClickListener(null);
    btOfflineView = null;
    titleBarLeftView.setOnClickListener(null);
    titleBarLeftView = null;
    titleBarRightView.setOnClickListener(null);
    titleBarRightView = null;
  }
}
