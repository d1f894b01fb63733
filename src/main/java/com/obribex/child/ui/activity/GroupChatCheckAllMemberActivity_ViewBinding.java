/*
 * Assigns GroupChatCheckAllMemberActivity's recycle_member from the root view by id and clears it
 * on unbind. Without an explicit root, the window's decor view is searched, and a missing or
 * mistyped view raises an error naming the field.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;

public class GroupChatCheckAllMemberActivity_ViewBinding implements Unbinder {
  private GroupChatCheckAllMemberActivity target;

  @UiThread
  public GroupChatCheckAllMemberActivity_ViewBinding(GroupChatCheckAllMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupChatCheckAllMemberActivity_ViewBinding(GroupChatCheckAllMemberActivity target, View source) {
    this.target = target;

    target.recycle_member = Utils.findRequiredViewAsType(source, R.id.recycle_member, "field 'recycle_member'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupChatCheckAllMemberActivity target = this.target;
    // A second unbind throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle_member = null;
  }
}
