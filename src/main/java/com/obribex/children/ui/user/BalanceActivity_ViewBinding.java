/*
 * Connects BalanceActivity's annotated fields and click methods to views looked up by id, and
 * later undoes that wiring. The constructor fills the four view fields and puts a debouncing click
 * listener on each of the three clickable views. It keeps those views so unbind can detach their
 * listeners. unbind clears the target's fields and the listeners, and a second call throws.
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

public class BalanceActivity_ViewBinding implements Unbinder {
    private BalanceActivity target;

    private View viewAccountDetails;
    private View viewAccountRecharge;
    private View viewBankcardManage;

    @UiThread
    public BalanceActivity_ViewBinding(BalanceActivity target) {
        // Uses the window's decor view as the root, so every lookup searches the activity's whole
        // view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BalanceActivity_ViewBinding(final BalanceActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view has another type; the string names the field in
        // that error.
        target.mMainToolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'mMainToolbar'", Toolbar.class);
        target.mTvAllBalance = Utils.findRequiredViewAsType(source, R.id.tv_all_balance, "field 'mTvAllBalance'", TextView.class);
        target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
        target.mTvFreezeBalance = Utils.findRequiredViewAsType(source, R.id.tv_freeze_balance, "field 'mTvFreezeBalance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.account_details, "method 'onClickAccountDetails'");
        viewAccountDetails = view;
        // The debouncing listener drops a click that follows another too quickly, so a double tap
        // opens one screen rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickAccountDetails(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.account_recharge, "method 'onClickAccountRecharge'");
        viewAccountRecharge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickAccountRecharge(clickedView);
            }
        });
        // Required even though the activity hides this view, so every layout used must still
        // contain it.
        view = Utils.findRequiredView(source, R.id.bankcard_manage_ptv, "method 'onClickBankcardManage'");
        viewBankcardManage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickBankcardManage(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BalanceActivity target = this.target;
        // A null target marks that unbind has already run once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMainToolbar = null;
        target.mTvAllBalance = null;
        target.mTvBalance = null;
        target.mTvFreezeBalance = null;

        // Listeners are removed so these views no longer call into the activity after unbinding.
        viewAccountDetails.setOnClickListener(null);
        viewAccountDetails = null;
        viewAccountRecharge.setOnClickListener(null);
        viewAccountRecharge = null;
        viewBankcardManage.setOnClickListener(null);
        viewBankcardManage = null;
    }
}
