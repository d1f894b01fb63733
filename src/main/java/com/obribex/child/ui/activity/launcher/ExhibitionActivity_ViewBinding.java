/*
 * Binds ExhibitionActivity's annotated fields and button clicks against a view tree, and undoes
 * all of it in unbind. The constructor looks up each required view by id with a type check and
 * stores it on the activity. It then wires the three buttons to onCLickButton through debouncing
 * listeners and keeps those button views so unbind can detach the listeners. unbind clears the
 * target first, so a second call throws rather than touching cleared fields.
 */
package com.obribex.child.ui.activity.launcher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.commons.widget.ExhibitionImageBanner;
import com.flyco.pageindicator.indicator.RoundCornerIndicaor;

public class ExhibitionActivity_ViewBinding implements Unbinder {
    private ExhibitionActivity target;

    private View registerBtnView;
    private View loginBtnView;
    private View skipBtnView;

    @UiThread
    public ExhibitionActivity_ViewBinding(ExhibitionActivity target) {
        // Without an explicit source, views are searched from the activity window's whole decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExhibitionActivity_ViewBinding(final ExhibitionActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout mismatch fails here at bind time rather than later.
        target.mDescTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'mDescTv'", TextView.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.mRoundCornerIndicator = Utils.findRequiredViewAsType(source, R.id.round_corner_indicator, "field 'mRoundCornerIndicator'", RoundCornerIndicaor.class);
        target.mGenericImageBanner = Utils.findRequiredViewAsType(source, R.id.exhibition_image_banner, "field 'mGenericImageBanner'", ExhibitionImageBanner.class);

        View view;
        view = Utils.findRequiredView(source, R.id.register_btn, "method 'onCLickButton'");
        registerBtnView = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until the main
        // thread runs its posted re-enable, so a rapid double tap reaches onCLickButton once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onCLickButton(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_btn, "method 'onCLickButton'");
        loginBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onCLickButton(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.skip_btn, "method 'onCLickButton'");
        skipBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onCLickButton(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExhibitionActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mDescTv = null;
        target.mTitleTv = null;
        target.mRoundCornerIndicator = null;
        target.mGenericImageBanner = null;

        registerBtnView.setOnClickListener(null);
        this.registerBtnView = null;
        loginBtnView.setOnClickListener(null);
        this.loginBtnView = null;
        skipBtnView.setOnClickListener(null);
        this.skipBtnView = null;
    }
}
