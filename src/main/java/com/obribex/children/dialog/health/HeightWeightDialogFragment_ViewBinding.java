/*
 * Copies the two input fields into the fragment and sends clicks on the cancel and confirm views
 * to its onClick, which switches on the view id. unbind clears the fields and both listeners and
 * can run only once.
 */
package com.obribex.children.dialog.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.mass.R;

public class HeightWeightDialogFragment_ViewBinding implements Unbinder {
    private HeightWeightDialogFragment target;

    private View cancelView;
    private View confirmView;

    @UiThread
    public HeightWeightDialogFragment_ViewBinding(final HeightWeightDialogFragment target, View source) {
        this.target = target;

        View view;
        target.mEditHeight = Utils.findRequiredViewAsType(source, R.id.edit_height, "field 'mEditHeight'", EditText.class);
        target.mEditWeight = Utils.findRequiredViewAsType(source, R.id.edit_weight, "field 'mEditWeight'", EditText.class);
        // These views have no field, so only the view reference is kept, to detach its listener in
        // unbind.
        view = Utils.findRequiredView(source, com.mingle.headsUp.R.id.cancle_tv, "method 'onClick'");
        cancelView = view;
        // Each view gets its own debouncing listener, which ignores repeat clicks until the main
        // thread re-enables it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, com.mingle.headsUp.R.id.confirm_tv, "method 'onClick'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        HeightWeightDialogFragment target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditHeight = null;
        target.mEditWeight = null;

        // Clearing both listeners drops the anonymous handlers that hold the fragment.
        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
