/*
 * Holds the view binding for NewCalendarFragment. The constructor fills the fragment's year, month
 * and day wheels, its two layout containers, and its cancel, title and confirm text views from the
 * inflated view. unbind() releases all of them, and after that the instance can't be used again.
 */
package com.obribex.child.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.commons.widget.textviewwheelview.LiteWheelView;

public class NewCalendarFragment_ViewBinding implements Unbinder {
    private NewCalendarFragment target;

    @UiThread
    public NewCalendarFragment_ViewBinding(NewCalendarFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the inflated layout or the view is not of
        // the given class; the quoted field name goes into that error message.
        target.mYearWheelView = Utils.findRequiredViewAsType(source, R.id.year_wheel, "field 'mYearWheelView'", LiteWheelView.class);
        target.mMonthWheelView = Utils.findRequiredViewAsType(source, R.id.month_wheel, "field 'mMonthWheelView'", LiteWheelView.class);
        target.mDayWheelView = Utils.findRequiredViewAsType(source, R.id.day_wheel, "field 'mDayWheelView'", LiteWheelView.class);
        target.mWheelsLl = Utils.findRequiredViewAsType(source, R.id.wheels_ll, "field 'mWheelsLl'", LinearLayout.class);
        target.mCalendarLl = Utils.findRequiredViewAsType(source, R.id.calendar_ll, "field 'mCalendarLl'", LinearLayout.class);
        target.mCancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'mCancelTv'", TextView.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.mConfirmTv = Utils.findRequiredViewAsType(source, R.id.confirm_tv, "field 'mConfirmTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewCalendarFragment target = this.target;
        // Clearing target first makes a second unbind() fail at once instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the fragment's references to the views so they can be freed
        // along with the layout.
        target.mYearWheelView = null;
        target.mMonthWheelView = null;
        target.mDayWheelView = null;
        target.mWheelsLl = null;
        target.mCalendarLl = null;
        target.mCancelTv = null;
        target.mTitleTv = null;
        target.mConfirmTv = null;
    }
}
