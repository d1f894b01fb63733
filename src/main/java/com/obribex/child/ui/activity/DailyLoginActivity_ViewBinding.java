/*
 * Connects DailyLoginActivity's layout views to its fields by resource id and routes the back
 * icon's clicks to onClickHeaderLeftIv. The one-argument constructor searches the window's decor
 * view. unbind clears the six fields and the click listener, and can run only once.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;

public class DailyLoginActivity_ViewBinding implements Unbinder {
    private DailyLoginActivity target;

    /**
     * Keeps the back icon so unbind can detach its click listener.
     */
    private View view2131755464;

    @UiThread
    public DailyLoginActivity_ViewBinding(DailyLoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DailyLoginActivity_ViewBinding(final DailyLoginActivity target, View source) {
        this.target = target;

        View view;
        // Butter Knife's findRequiredView throws when the id is absent, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.header_left_iv, "field 'mHeaderLeftIv' and method 'onClickHeaderLeftIv'");
        target.mHeaderLeftIv = Utils.castView(view, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
        view2131755464 = view;
        // Butter Knife's debouncing listener ignores clicks that follow too closely, so a burst of
        // taps calls onClickHeaderLeftIv only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickHeaderLeftIv(clickedView);
            }
        });
        target.mHeaderCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'mHeaderCenterTv'", TextView.class);
        target.mHeaderRightTv = Utils.findRequiredViewAsType(source, R.id.header_right_tv, "field 'mHeaderRightTv'", TextView.class);
        target.mHeaderRightIv = Utils.findRequiredViewAsType(source, R.id.header_right_iv, "field 'mHeaderRightIv'", ImageView.class);
        target.mDailyRecyclerView = Utils.findRequiredViewAsType(source, R.id.daily_recycler_view, "field 'mDailyRecyclerView'", RecyclerView.class);
        target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.root_rl, "field 'mRelativeLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DailyLoginActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderLeftIv = null;
        target.mHeaderCenterTv = null;
        target.mHeaderRightTv = null;
        target.mHeaderRightIv = null;
        target.mDailyRecyclerView = null;
        target.mRelativeLayout = null;

        view2131755464.setOnClickListener(null);
        view2131755464 = null;

    }
}
