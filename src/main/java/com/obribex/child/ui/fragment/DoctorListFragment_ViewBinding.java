/*
 * Looks up DoctorListFragment's three filter checkboxes, its RecyclerView, its pull-to-refresh
 * frame and the radioGroup1 container in the inflated layout, and assigns them to its fields.
 * unbind sets every one of them back to null. No click handlers are attached here, so any
 * listeners on these views are set elsewhere.
 */
package com.obribex.child.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class DoctorListFragment_ViewBinding implements Unbinder {
    private DoctorListFragment target;

    @UiThread
    public DoctorListFragment_ViewBinding(DoctorListFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or names a view of another type,
        // so all six views must exist.
        target.mProvinceCb = Utils.findRequiredViewAsType(source, R.id.province_cb, "field 'mProvinceCb'", CheckBox.class);
        target.mDiseaseCb = Utils.findRequiredViewAsType(source, R.id.disease_cb, "field 'mDiseaseCb'", CheckBox.class);
        target.mSmartCb = Utils.findRequiredViewAsType(source, R.id.smart_cb, "field 'mSmartCb'", CheckBox.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
        target.radioGroup1 = Utils.findRequiredViewAsType(source, R.id.radioGroup1, "field 'radioGroup1'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DoctorListFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProvinceCb = null;
        target.mDiseaseCb = null;
        target.mSmartCb = null;
        target.mRecyclerView = null;
        target.mPtrFrameLayout = null;
        target.radioGroup1 = null;
    }
}
