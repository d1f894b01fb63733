/*
 * Sets the fragment's view fields from the views in a given layout, and clears them again. The
 * constructor looks up each of the nine ids in source and checks its type, and
 * Utils.findRequiredViewAsType throws naming the field if a view is missing or of the wrong type.
 * unbind sets every field back to null and drops the target, so binding must happen again before
 * the views can be used.
 */
package com.obribex.child.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.commons.widget.textviewwheelview.LiteWheelView;

public class DoubleWheelFragment_ViewBinding implements Unbinder {
  private DoubleWheelFragment target;

  @UiThread
  public DoubleWheelFragment_ViewBinding(DoubleWheelFragment target, View source) {
    // The target is kept only so unbind can reach the fields later.
    this.target = target;

    target.mCancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'mCancelTv'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mConfirmTv = Utils.findRequiredViewAsType(source, R.id.confirm_tv, "field 'mConfirmTv'", TextView.class);
    target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'mHeaderLayout'", RelativeLayout.class);
    target.mWheelsLl = Utils.findRequiredViewAsType(source, R.id.wheels_ll, "field 'mWheelsLl'", LinearLayout.class);
    target.mCalendarRl = Utils.findRequiredViewAsType(source, R.id.calendar_rl, "field 'mCalendarRl'", RelativeLayout.class);
    target.mCalendarLl = Utils.findRequiredViewAsType(source, R.id.calendar_ll, "field 'mCalendarLl'", LinearLayout.class);
    target.mFirstWheelView = Utils.findRequiredViewAsType(source, R.id.first_wheel_view, "field 'mFirstWheelView'", LiteWheelView.class);
    target.mSecondWheelView = Utils.findRequiredViewAsType(source, R.id.second_wheel_view, "field 'mSecondWheelView'", LiteWheelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoubleWheelFragment target = this.target;
    // Clearing target before the fields means a second unbind call throws instead of passing
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancelTv = null;
    target.mTitleTv = null;
    target.mConfirmTv = null;
    target.mHeaderLayout = null;
    target.mWheelsLl = null;
    target.mCalendarRl = null;
    target.mCalendarLl = null;
    target.mFirstWheelView = null;
    target.mSecondWheelView = null;
  }
}
