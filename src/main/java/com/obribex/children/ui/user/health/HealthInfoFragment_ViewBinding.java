/*
 * Finds the fragment's RecyclerView, pull-to-refresh frame and add button in the inflated view,
 * stores the first two in its fields and sends add button clicks to onClick; unbind undoes all of
 * this.
 */
package com.obribex.children.ui.user.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mingle.headsUp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HealthInfoFragment_ViewBinding implements Unbinder {
    private HealthInfoFragment target;

    private View addBtn;

    @UiThread
    public HealthInfoFragment_ViewBinding(final HealthInfoFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the view is missing or of the wrong type, so the layout
        // must contain all three ids.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
        view = Utils.findRequiredView(source, com.obribex.mass.R.id.add_btn, "method 'onClick'");
        // The button is kept so that unbind can remove its listener.
        addBtn = view;
        // DebouncingOnClickListener filters rapid repeated clicks, so one tap does not open the
        // add screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HealthInfoFragment target = this.target;
        // target is cleared first, so a second unbind call throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mPtrFrameLayout = null;

        addBtn.setOnClickListener(null);
        addBtn = null;
    }
}
