/*
 * Finds the title bar, the recycler view and the pull-to-refresh frame by id and assigns them to
 * PefActivityNew's fields, throwing if any is missing or has the wrong type. unbind nulls those
 * fields and works only once: a second call throws.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.commons.widget.custom.CustomTitleBar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PefActivityNew_ViewBinding implements Unbinder {
    private PefActivityNew target;

    @UiThread
    public PefActivityNew_ViewBinding(PefActivityNew target) {
        // Searches from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PefActivityNew_ViewBinding(PefActivityNew target, View source) {
        this.target = target;

        target.commonTitlebar = Utils.findRequiredViewAsType(source, R.id.common_titlebar, "field 'commonTitlebar'", CustomTitleBar.class);
        target.healthPolicyRecyclerView = Utils.findRequiredViewAsType(source, R.id.health_policy_recycler_view, "field 'healthPolicyRecyclerView'", RecyclerView.class);
        target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling this.target right after the local copy makes a second unbind throw.
        PefActivityNew target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.commonTitlebar = null;
        target.healthPolicyRecyclerView = null;
        target.ptrFrameLayout = null;
    }
}
