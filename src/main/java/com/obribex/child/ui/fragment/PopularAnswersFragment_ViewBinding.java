/*
 * Finds the fragment's RecyclerView and pull-to-refresh frame by id in an inflated view and stores
 * them in its fields, keeping the fragment as target. unbind later nulls both fields and the
 * target reference, so it can succeed only once. The source view must contain both ids, since each
 * lookup is the required-view form.
 */
package com.obribex.child.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PopularAnswersFragment_ViewBinding implements Unbinder {
    private PopularAnswersFragment target;

    @UiThread
    public PopularAnswersFragment_ViewBinding(PopularAnswersFragment target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PopularAnswersFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared first, so a second unbind fails the null check above and throws.
        this.target = null;
        target.mRecyclerView = null;
        target.mPtrFrameLayout = null;
    }
}
