/*
 * Wires MultiDrugActivity's views. The constructor stores six required views into the activity's
 * fields and gives five click targets debounced listeners that all call handleViewClickEvent. It
 * keeps those targets so unbind can detach them, and unbind can succeed only once.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;

public class MultiDrugActivity_ViewBinding implements Unbinder {
    private MultiDrugActivity target;

    private View drugTimeRl;
    private View drugCountRl;
    private View drugReasonRl;
    private View submitBtn;
    private View drugNameRl;

    /**
     * Uses the window's decor view as the search root, so the content view must already be set, as
     * onCreate does.
     */
    @UiThread
    public MultiDrugActivity_ViewBinding(MultiDrugActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MultiDrugActivity_ViewBinding(final MultiDrugActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, naming the field
        // in the message.
        target.mHeaderLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
        target.mHeaderCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'mHeaderCenterTv'", TextView.class);
        target.mDrugAmountTv = Utils.findRequiredViewAsType(source, R.id.drug_amount_tv, "field 'mDrugAmountTv'", TextView.class);
        target.mDrugTimeTv = Utils.findRequiredViewAsType(source, R.id.drug_time_tv, "field 'mDrugTimeTv'", TextView.class);
        target.mDrugReasonTv = Utils.findRequiredViewAsType(source, R.id.drug_reason_tv, "field 'mDrugReasonTv'", TextView.class);
        target.drugNameTv = Utils.findRequiredViewAsType(source, R.id.drug_name_tv, "field 'drugNameTv'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.drug_time_rl, "method 'handleViewClickEvent'");
        drugTimeRl = view;
        // The debouncing listener ignores further clicks on bound views until its posted re-enable
        // runs, so a rapid double tap cannot reach the submit handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.handleViewClickEvent(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.drug_count_rl, "method 'handleViewClickEvent'");
        drugCountRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.handleViewClickEvent(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.drug_reason_rl, "method 'handleViewClickEvent'");
        drugReasonRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.handleViewClickEvent(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit_btn, "method 'handleViewClickEvent'");
        submitBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.handleViewClickEvent(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.drug_name_rl, "method 'handleViewClickEvent'");
        drugNameRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.handleViewClickEvent(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MultiDrugActivity target = this.target;
        // target is checked and cleared first, so a second unbind throws instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderLeftIv = null;
        target.mHeaderCenterTv = null;
        target.mDrugAmountTv = null;
        target.mDrugTimeTv = null;
        target.mDrugReasonTv = null;
        target.drugNameTv = null;

        // Removing the listeners drops their references to the activity held by the views.
        drugTimeRl.setOnClickListener(null);
        drugTimeRl = null;
        drugCountRl.setOnClickListener(null);
        drugCountRl = null;
        drugReasonRl.setOnClickListener(null);
        drugReasonRl = null;
        submitBtn.setOnClickListener(null);
        submitBtn = null;
        drugNameRl.setOnClickListener(null);
        drugNameRl = null;
    }
}
