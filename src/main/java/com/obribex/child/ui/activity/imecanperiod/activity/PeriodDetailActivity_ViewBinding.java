/*
 * Binds the detail screen's views by id: calendar, ll_toolbar and the back button are looked up in
 * the given root view, and taps on the back button are routed to the activity's click method. The
 * one-argument constructor uses the window's decor view as that root. unbind clears every bound
 * field and detaches the listener, and may run once only.
 */
package com.obribex.child.ui.activity.imecanperiod.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;

public class PeriodDetailActivity_ViewBinding implements Unbinder {
    private PeriodDetailActivity target;
    /**
     * Keeps the back button so unbind can remove its click listener after the target's fields are
     * cleared.
     */
    private View view2131755554;

    @UiThread
    public PeriodDetailActivity_ViewBinding(PeriodDetailActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public PeriodDetailActivity_ViewBinding(final PeriodDetailActivity target, View source) {
        this.target = target;
        target.calendar = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'calendar'", RecyclerView.class);
        target.ll_toolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'll_toolbar'", LinearLayout.class);
        View backView = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'click'");
        target.iv_back = Utils.castView(backView, R.id.iv_back, "field 'iv_back'", ImageView.class);
        this.view2131755554 = backView;
        // The debouncing listener forwards a tap to click, which finishes the activity.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PeriodDetailActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.calendar = null;
            target.ll_toolbar = null;
            target.iv_back = null;
            this.view2131755554.setOnClickListener(null);
            this.view2131755554 = null;
        }
    }
}
