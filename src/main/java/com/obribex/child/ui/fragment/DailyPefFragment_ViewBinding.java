/*
 * Attaches DailyPefFragment's list and pull-to-refresh views from the inflated layout and routes
 * submit button clicks to onClickSubmitBtn; unbind undoes all of it.
 */
package com.obribex.child.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class DailyPefFragment_ViewBinding implements Unbinder {
    private DailyPefFragment target;

    /**
     * Kept so unbind can detach the click listener set on it.
     */
    private View submitBtnView;

    @UiThread
    public DailyPefFragment_ViewBinding(final DailyPefFragment target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.health_policy_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
        // The findRequired lookups throw if the layout lacks the id, so the layout must contain
        // all three views. DebouncingOnClickListener ignores rapid repeat clicks, so a double tap
        // opens one screen.
        view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onClickSubmitBtn'");
        this.submitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickSubmitBtn(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DailyPefFragment target = this.target;
        // A second unbind throws, since target is set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRecyclerView = null;
        target.mPtrFrameLayout = null;
        this.submitBtnView.setOnClickListener(null);
        this.submitBtnView = null;
    }
}
