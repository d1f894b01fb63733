/*
 * Binds the activity's views by id and routes clicks on the two more links to its click method.
 * Each lookup fails if the view is missing or of the wrong type. The two clickable views are kept
 * so that unbind can remove their listeners, and unbind clears every field.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.commons.widget.custom.CustomTitleBar;

public class GroupChatSettingActivity_ViewBinding implements Unbinder {
  private GroupChatSettingActivity target;

  private View view2131755743;

  private View view2131755745;

  @UiThread
  public GroupChatSettingActivity_ViewBinding(GroupChatSettingActivity target) {
    // With no root given, lookups start from the window's decor view, which holds the whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupChatSettingActivity_ViewBinding(final GroupChatSettingActivity target, View source) {
    this.target = target;

    View view;
    target.mCustomTitleBar = Utils.findRequiredViewAsType(source, R.id.ctb_title, "field 'mCustomTitleBar'", CustomTitleBar.class);
    target.mDoctorRecycler = Utils.findRequiredViewAsType(source, R.id.doctor_recycler_view, "field 'mDoctorRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.more_doctor_tv, "field 'mMoreDoctorTv' and method 'click'");
    target.mMoreDoctorTv = Utils.castView(view, R.id.more_doctor_tv, "field 'mMoreDoctorTv'", TextView.class);
    view2131755743 = view;
    // Clicks pass through a debouncing listener, so a rapid second tap is dropped before reaching
    // click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mUserRecycler = Utils.findRequiredViewAsType(source, R.id.user_recycler_view, "field 'mUserRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.more_user_tv, "field 'mMoreUserTv' and method 'click'");
    target.mMoreUserTv = Utils.castView(view, R.id.more_user_tv, "field 'mMoreUserTv'", TextView.class);
    view2131755745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.switch_tgb, "field 'mSwitch'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupChatSettingActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomTitleBar = null;
    target.mDoctorRecycler = null;
    target.mMoreDoctorTv = null;
    target.mUserRecycler = null;
    target.mMoreUserTv = null;
    target.mSwitch = null;

    // Listeners are removed through the stored views because the target's fields are already null.
    view2131755743.setOnClickListener(null);
    view2131755743 = null;
    view2131755745.setOnClickListener(null);
    view2131755745 = null;
  }
}
