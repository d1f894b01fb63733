/*
 * Butter Knife binding for SmokingHistoryActivity. The constructor looks up each required view in
 * the source view and assigns it to the matching field, failing if a view is missing or has the
 * wrong type. The submit button is also wired to submitOnClick through a
 * DebouncingOnClickListener, which ignores clicks arriving in quick succession. unbind clears
 * every field and the click listener, and may be called only once.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.commons.widget.ExpandableLayout;
import com.obribex.commons.widget.custom.CustomSwitchView;

public class SmokingHistoryActivity_ViewBinding implements Unbinder {
  private SmokingHistoryActivity target;

  private View submitBtnView;

  @UiThread
  public SmokingHistoryActivity_ViewBinding(SmokingHistoryActivity target) {
    // For an activity, the window's decor view is the root searched for every view id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmokingHistoryActivity_ViewBinding(final SmokingHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.expandable_smoking_quit = Utils.findRequiredViewAsType(source, R.id.expandable_smoking_quit, "field 'expandable_smoking_quit'", ExpandableLayout.class);
    target.switch_view_smoking_quit = Utils.findRequiredViewAsType(source, R.id.switch_view_smoking_quit, "field 'switch_view_smoking_quit'", CustomSwitchView.class);
    target.expandable_smoking = Utils.findRequiredViewAsType(source, R.id.expandable_smoking, "field 'expandable_smoking'", ExpandableLayout.class);
    target.switch_view_smoking = Utils.findRequiredViewAsType(source, R.id.switch_view_smoking, "field 'switch_view_smoking'", CustomSwitchView.class);
    target.quitSmokingYears = Utils.findRequiredViewAsType(source, R.id.quitSmokingYears, "field 'quitSmokingYears'", EditText.class);
    target.smokingYears = Utils.findRequiredViewAsType(source, R.id.smokingYears, "field 'smokingYears'", EditText.class);
    target.cigarettesCountPerDay = Utils.findRequiredViewAsType(source, R.id.cigarettesCountPerDay, "field 'cigarettesCountPerDay'", EditText.class);
    // One lookup serves both the field and the click handler. The view is kept in submitBtnView so
    // unbind can remove its listener even after the target's field is cleared.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'submitOnClick'");
    target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submitOnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmokingHistoryActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandable_smoking_quit = null;
    target.switch_view_smoking_quit = null;
    target.expandable_smoking = null;
    target.switch_view_smoking = null;
    target.quitSmokingYears = null;
    target.smokingYears = null;
    target.cigarettesCountPerDay = null;
    target.submit_btn = null;

    // Removing the listener drops the anonymous class's reference to the activity held through
    // target.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
