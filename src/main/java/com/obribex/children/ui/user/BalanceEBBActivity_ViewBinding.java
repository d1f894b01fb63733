/*
 * Connects BalanceEBBActivity's two view fields and two click methods to views looked up by id,
 * and keeps the clickable views so unbind can detach them. The constructor installs a debouncing
 * listener on each clickable view. unbind nulls the target's fields and listeners once; a second
 * call throws.
 */
package com.obribex.children.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.mass.R;

public class BalanceEBBActivity_ViewBinding implements Unbinder {
    private BalanceEBBActivity target;

    private View viewDetails;
    private View viewGetEbb;

    @UiThread
    public BalanceEBBActivity_ViewBinding(BalanceEBBActivity target) {
        // Uses the decor view as the root, so lookups cover the activity's whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BalanceEBBActivity_ViewBinding(final BalanceEBBActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent or of another type; the quoted name appears in that error.
        target.mMainToolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'mMainToolbar'", Toolbar.class);
        target.mTvAllBalance = Utils.findRequiredViewAsType(source, R.id.tv_all_balance, "field 'mTvAllBalance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ebb_details, "method 'onClickDetails'");
        viewDetails = view;
        // Debounced, so rapid repeat taps trigger the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickDetails(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ebb_get, "method 'onClickGetEbb'");
        viewGetEbb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickGetEbb(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BalanceEBBActivity target = this.target;
        // A null target means this binding has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMainToolbar = null;
        target.mTvAllBalance = null;

        // Listeners are detached so the views stop calling into the activity after unbinding.
        viewDetails.setOnClickListener(null);
        viewDetails = null;
        viewGetEbb.setOnClickListener(null);
        viewGetEbb = null;
    }
}
