/*
 * Looks up the three views that StudentManifestationActivity marks with @BindView and assigns them
 * to its fields, and clears those fields again in unbind.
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

public class StudentManifestationActivity_ViewBinding implements Unbinder {
    private StudentManifestationActivity target;

    @UiThread
    public StudentManifestationActivity_ViewBinding(StudentManifestationActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudentManifestationActivity_ViewBinding(StudentManifestationActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has a different type;
        // the quoted field name appears in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_course_manifestation, "field 'mRecyclerView'", RecyclerView.class);
        target.mCustomTitleBar = Utils.findRequiredViewAsType(source, R.id.common_titlebar, "field 'mCustomTitleBar'", CustomTitleBar.class);
        target.mPtrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrLayout'", PtrClassicFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudentManifestationActivity target = this.target;
        // A second unbind finds the target already null and throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mCustomTitleBar = null;
        target.mPtrLayout = null;
    }
}
