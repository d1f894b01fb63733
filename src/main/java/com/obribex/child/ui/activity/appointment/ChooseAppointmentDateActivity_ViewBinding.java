/*
 * Generated view binder that finds each bound view by id in the source view, assigns it to the
 * activity's fields, and wires the submit button's click to submitButtonClickHandler. The
 * constructor does all the binding, and unbind reverses it once, clearing the fields and the
 * listener.
 */
package com.obribex.child.ui.activity.appointment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.commons.widget.custom.CustomTitleBar;

public class ChooseAppointmentDateActivity_ViewBinding implements Unbinder {
  private ChooseAppointmentDateActivity target;

  private View submitBtnView;

  @UiThread
  public ChooseAppointmentDateActivity_ViewBinding(ChooseAppointmentDateActivity target) {
    // Searches the window's decor view, so views anywhere in the activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseAppointmentDateActivity_ViewBinding(final ChooseAppointmentDateActivity target,
      View source) {
    this.target = target;

    View view;
    // These lookups are required: a missing id or a wrong type fails here, and the quoted text
    // names the field in that error.
    target.commonTitlebar = Utils.findRequiredViewAsType(source, R.id.common_titlebar, "field 'commonTitlebar'", CustomTitleBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.horizontalRecycler = Utils.findRequiredViewAsType(source, R.id.horizontal_recycler, "field 'horizontalRecycler'", RecyclerView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.nonPeopleLayout = Utils.findRequiredViewAsType(source, R.id.non_people_layout, "field 'nonPeopleLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'submitButtonClickHandler'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    // The view is also kept here so unbind can detach its listener after the field is cleared.
    submitBtnView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, which
    // limits double submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitButtonClickHandler(v);
      }
    });
    target.nonPeopleTips = Utils.findRequiredViewAsType(source, R.id.non_people_tips, "field 'nonPeopleTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseAppointmentDateActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitlebar = null;
    target.tvTitle = null;
    target.horizontalRecycler = null;
    target.recycler = null;
    target.nonPeopleLayout = null;
    target.submitBtn = null;
    target.nonPeopleTips = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
