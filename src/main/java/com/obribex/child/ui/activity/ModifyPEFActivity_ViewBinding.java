/*
 * Connects ModifyPEFActivity's annotated fields and click methods to views in its layout, and
 * releases them again. The constructor looks up each view by id, casts it to the field's type and
 * assigns it. It wraps the height row and the submit button in debounced listeners that call
 * select and onClickSubmitBtn. It keeps its own references to those two views so unbind can remove
 * their listeners after clearing the activity's fields.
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
import com.obribex.commons.widget.custom.CustomMineView;

public class ModifyPEFActivity_ViewBinding implements Unbinder {
    private ModifyPEFActivity target;

    private View customMineView1View;
    private View submitBtnView;

    @UiThread
    public ModifyPEFActivity_ViewBinding(ModifyPEFActivity target) {
        // Searches from the activity's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyPEFActivity_ViewBinding(final ModifyPEFActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException naming the field when the id is absent
        // or the view has another type.
        target.headerLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'headerLeftIv'", ImageView.class);
        target.headerCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'headerCenterTv'", TextView.class);
        target.headerRightTv = Utils.findRequiredViewAsType(source, R.id.header_right_tv, "field 'headerRightTv'", TextView.class);
        target.headerRightIv = Utils.findRequiredViewAsType(source, R.id.header_right_iv, "field 'headerRightIv'", ImageView.class);
        target.timeTitleTv = Utils.findRequiredViewAsType(source, R.id.time_title_tv, "field 'timeTitleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.custommineview_text1, "field 'mCustomMineView1' and method 'select'");
        target.mCustomMineView1 = Utils.castView(view, R.id.custommineview_text1, "field 'mCustomMineView1'", CustomMineView.class);
        customMineView1View = view;
        // DebouncingOnClickListener drops repeated clicks within the same frame, so a quick double
        // tap opens one popup.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.select(p0);
            }
        });
        target.profileViewTextViewRightInfo = Utils.findRequiredViewAsType(source, R.id.profileView_textview_right_info, "field 'profileViewTextViewRightInfo'", TextView.class);
        target.profileViewTextViewRightInfo1 = Utils.findRequiredViewAsType(source, R.id.profileView_textview_right_info1, "field 'profileViewTextViewRightInfo1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClickSubmitBtn'");
        target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
        submitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSubmitBtn(p0);
            }
        });
        target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomLl'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ModifyPEFActivity target = this.target;
        // A second unbind throws, because target is nulled before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerLeftIv = null;
        target.headerCenterTv = null;
        target.headerRightTv = null;
        target.headerRightIv = null;
        target.timeTitleTv = null;
        target.mCustomMineView1 = null;
        target.profileViewTextViewRightInfo = null;
        target.profileViewTextViewRightInfo1 = null;
        target.submitBtn = null;
        target.bottomLl = null;

        // Removing the listeners stops these views from holding the activity through the anonymous
        // listener classes.
        customMineView1View.setOnClickListener(null);
        customMineView1View = null;
        submitBtnView.setOnClickListener(null);
        submitBtnView = null;
    }
}
