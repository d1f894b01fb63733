package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.child.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Binds the RecyclerView and the pull-to-refresh frame of StudentMienActivity by id, and in unbind
 * nulls both fields and forgets the target.
 */
public class StudentMienActivity_ViewBinding implements Unbinder {
    private StudentMienActivity target;

    @UiThread
    public StudentMienActivity_ViewBinding(StudentMienActivity target) {
        // Searches from the decor view, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudentMienActivity_ViewBinding(StudentMienActivity target, View source) {
        this.target = target;

        // Throws if the id is missing from the layout or the view is of another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_mien, "field 'mRecyclerView'", RecyclerView.class);
        target.mPtrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrLayout'", PtrClassicFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudentMienActivity target = this.target;
        // Guards against a double unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mPtrLayout = null;
    }
}
