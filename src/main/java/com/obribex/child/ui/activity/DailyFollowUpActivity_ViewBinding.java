/*
 * Finds DailyFollowUpActivity's views in a root view, stores them in its fields, and wires both
 * buttons to its onClick method. The one-argument constructor uses the window's decor view as that
 * root. Each lookup fails with an error naming the field if the id is missing or has the wrong
 * type. The two button views are also kept in fields of this binder, so unbind can remove their
 * click listeners as well as clear the activity's fields.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.commons.widget.BtnBack;
import com.obribex.commons.widget.EBRecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class DailyFollowUpActivity_ViewBinding implements Unbinder {
  private DailyFollowUpActivity target;

  /**
   * Holds the ask-doctor button so its listener can be removed in unbind.
   */
  private View view2131755533;

  /**
   * Holds the offline-booking button for the same reason.
   */
  private View view2131755470;

  @UiThread
  public DailyFollowUpActivity_ViewBinding(DailyFollowUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailyFollowUpActivity_ViewBinding(final DailyFollowUpActivity target, View source) {
    this.target = target;

    View view;
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", BtnBack.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.titleBarLine = Utils.findRequiredView(source, R.id.title_bar_line, "field 'titleBarLine'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerview'", EBRecyclerView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'ptrFrameLayout'", PtrFrameLayout.class);
    // The view is looked up once and then cast, so the same instance is stored in the activity
    // field, kept in this binder and given the listener.
    view = Utils.findRequiredView(source, R.id.bt_ask_doctor, "field 'btAskDoctor' and method 'onClick'");
    target.btAskDoctor = Utils.castView(view, R.id.bt_ask_doctor, "field 'btAskDoctor'", Button.class);
    view2131755533 = view;
    // The debouncing listener drops rapid repeat clicks, so the shared onClick receives only one
    // of them. onClick then switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_offline, "field 'btOffline' and method 'onClick'");
    target.btOffline = Utils.castView(view, R.id.bt_offline, "field 'btOffline'", Button.class);
    view2131755470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // layoutButton is only stored; it gets no listener.
    target.layoutButton = Utils.findRequiredViewAsType(source, R.id.layout_button, "field 'layoutButton'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyFollowUpActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.titleBarLine = null;
    target.title = null;
    target.recyclerview = null;
    target.ptrFrameLayout = null;
    target.btAskDoctor = null;
    target.btOffline = null;
    target.layoutButton = null;

    // Listeners are removed from the kept views, not the nulled activity fields, so each button
    // stops calling into the detached activity.
    view2131755533.setOnClickListener(null);
    view2131755533 = null;
    view2131755470.setOnClickListener(null);
    view2131755470 = null;
  }
}
