/*
 * Connects ChatForFollowupActivity's title bar and container fields to views found under a root
 * view, and wires both title buttons to onViewClick. The lookups are required, so a layout that
 * lacks any of these ids fails while the binding is constructed instead of leaving a field null.
 * unbind undoes all of this and may run only once for each binding.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.commons.widget.emoji.EmojiconTextView;

public class ChatForFollowupActivity_ViewBinding implements Unbinder {
  private ChatForFollowupActivity target;

  private View titleBarLeftView;

  private View titleBarRightView;

  @UiThread
  public ChatForFollowupActivity_ViewBinding(ChatForFollowupActivity target) {
    // The decor view serves as the search root, so setContentView must already have run, as it
    // does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatForFollowupActivity_ViewBinding(final ChatForFollowupActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_bar_left, "field 'titleBarLeft' and method 'onViewClick'");
    target.titleBarLeft = Utils.castView(view, R.id.title_bar_left, "field 'titleBarLeft'", Button.class);
    titleBarLeftView = view;
    // Clicks go through DebouncingOnClickListener, which ignores rapid repeat clicks, and then on
    // to onViewClick with the clicked view, whose id drives the switch there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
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
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatForFollowupActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLeft = null;
    target.titleBarTitle = null;
    target.titleBarRight = null;
    target.titleBar = null;
    target.fragmentContainer = null;

    // Removing the listeners drops the views' references to the anonymous classes, which hold the
    // activity.
    titleBarLeftView.setOnClickListener(null);
    titleBarLeftView = null;
    titleBarRightView.setOnClickListener(null);
    titleBarRightView = null;
  }
}
