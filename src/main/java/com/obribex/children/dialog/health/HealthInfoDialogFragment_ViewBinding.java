package com.obribex.children.dialog.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.commons.widget.MyViewGroupSpace;
import com.mingle.headsUp.R;

/**
 * Copies the required views of the dialog layout into the fragment's fields and sends submit
 * clicks to onSubmitClick. unbind undoes both.
 */
public class HealthInfoDialogFragment_ViewBinding implements Unbinder {
    private HealthInfoDialogFragment target;

    private View submitView;

    @UiThread
    public HealthInfoDialogFragment_ViewBinding(final HealthInfoDialogFragment target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // Looked up once as a plain view so the same instance can be cast into the field, kept for
        // unbind and given the click listener.
        view = Utils.findRequiredView(source, com.obribex.mass.R.id.tv_submit, "field 'mTvSubmit' and method 'onSubmitClick'");
        target.mTvSubmit = Utils.castView(view, com.obribex.mass.R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
        submitView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
        // a quick double tap reaches onSubmitClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSubmitClick(v);
            }
        });
        target.mLayoutButtons = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.layout_buttons, "field 'mLayoutButtons'", MyViewGroupSpace.class);
        target.mEditRemark = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.edit_remark, "field 'mEditRemark'", EditText.class);
        target.tvExplain = Utils.findRequiredViewAsType(source, com.obribex.mass.R.id.tv_explain, "field 'tvExplain'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HealthInfoDialogFragment target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvSubmit = null;
        target.mLayoutButtons = null;
        target.mEditRemark = null;
        target.tvExplain = null;

        // Removing the listener drops the anonymous click handler, which holds the fragment as
        // target.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
