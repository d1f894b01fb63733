/*
 * Connects InitPEFActivity's layout to its @BindView fields and click handlers, and undoes that on
 * unbind. The constructor looks up each required view under the source view and assigns the
 * fields. It attaches debouncing listeners that send header-arrow clicks to onClickHeaderLeftIv.
 * Clicks on the submit button and on the sex, age and height rows go to onClickSubmitBtn. The five
 * view fields keep the clickable views so unbind can detach their listeners.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;

public class InitPEFActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, so a second unbind sees null and throws.
     */
    private InitPEFActivity target;

    /**
     * These five fields keep the clickable views only so unbind can remove their listeners. In
     * order they hold the header arrow, the submit button, the height row, the sex row and the age
     * row.
     */
    private View view2131755464;
    private View view2131755222;
    private View view2131756138;
    private View view2131756131;
    private View view2131756134;

    @UiThread
    public InitPEFActivity_ViewBinding(InitPEFActivity target) {
        // Uses the activity's decor view as the search root, so every bound view must be inside
        // that window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InitPEFActivity_ViewBinding(final InitPEFActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the view is missing from the layout, and the message names
        // the field and method given in this description string.
        view = Utils.findRequiredView(source, R.id.header_left_iv, "field 'headerLeftIv' and method 'onClickHeaderLeftIv'");
        target.headerLeftIv = Utils.castView(view, R.id.header_left_iv, "field 'headerLeftIv'", ImageView.class);
        view2131755464 = view;
        // DebouncingOnClickListener ignores a click that arrives right after another, so one quick
        // double tap cannot run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickHeaderLeftIv(p0);
            }
        });
        target.headerCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'headerCenterTv'", TextView.class);
        target.headerRightTv = Utils.findRequiredViewAsType(source, R.id.header_right_tv, "field 'headerRightTv'", TextView.class);
        target.headerRightIv = Utils.findRequiredViewAsType(source, R.id.header_right_iv, "field 'headerRightIv'", ImageView.class);
        target.sexValueTv = Utils.findRequiredViewAsType(source, R.id.sex_value_tv, "field 'sexValueTv'", TextView.class);
        target.ageValueTv = Utils.findRequiredViewAsType(source, R.id.age_value_tv, "field 'ageValueTv'", TextView.class);
        target.heightValueTv = Utils.findRequiredViewAsType(source, R.id.height_value_tv, "field 'heightValueTv'", TextView.class);
        target.prePefTv = Utils.findRequiredViewAsType(source, R.id.pre_pef_tv, "field 'prePefTv'", TextView.class);
        target.pefDescTv = Utils.findRequiredViewAsType(source, R.id.pef_desc_tv, "field 'pefDescTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClickSubmitBtn'");
        target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
        view2131755222 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSubmitBtn(p0);
            }
        });
        target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomLl'", RelativeLayout.class);
        target.heightTitleTv = Utils.findRequiredViewAsType(source, R.id.height_title_tv, "field 'heightTitleTv'", TextView.class);
        // The three rows have no fields. They are looked up only to forward clicks to
        // onClickSubmitBtn, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.height_rl, "method 'onClickSubmitBtn'");
        view2131756138 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSubmitBtn(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sex_rl, "method 'onClickSubmitBtn'");
        view2131756131 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSubmitBtn(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.age_rl, "method 'onClickSubmitBtn'");
        view2131756134 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSubmitBtn(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InitPEFActivity target = this.target;
        // Calling unbind a second time throws instead of clearing anything again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields and listeners drops the references between the views and the
        // activity, so neither keeps the other reachable.
        target.headerLeftIv = null;
        target.headerCenterTv = null;
        target.headerRightTv = null;
        target.headerRightIv = null;
        target.sexValueTv = null;
        target.ageValueTv = null;
        target.heightValueTv = null;
        target.prePefTv = null;
        target.pefDescTv = null;
        target.submitBtn = null;
        target.bottomLl = null;
        target.heightTitleTv = null;

        view2131755464.setOnClickListener(null);
        view2131755464 = null;
        view2131755222.setOnClickListener(null);
        view2131755222 = null;
        view2131756138.setOnClickListener(null);
        view2131756138 = null;
        view2131756131.setOnClickListener(null);
        view2131756131 = null;
        view2131756134.setOnClickListener(null);
        view2131756134 = null;
    }
}
