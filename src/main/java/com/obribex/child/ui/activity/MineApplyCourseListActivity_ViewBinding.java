/*
 * Binds the course list activity's title bar, RecyclerView and pull-to-refresh frame by id, and
 * nulls them again on unbind. A binding can be cleared only once; a second unbind throws.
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

public class MineApplyCourseListActivity_ViewBinding implements Unbinder {
    private MineApplyCourseListActivity target;

    @UiThread
    public MineApplyCourseListActivity_ViewBinding(MineApplyCourseListActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineApplyCourseListActivity_ViewBinding(MineApplyCourseListActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view's type does not match.
        target.mCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_titleBar, "field 'mCommonTitleBar'", CustomTitleBar.class);
        target.mRecyclerViewCourse = Utils.findRequiredViewAsType(source, R.id.recycleview_course, "field 'mRecyclerViewCourse'", RecyclerView.class);
        target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineApplyCourseListActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommonTitleBar = null;
        target.mRecyclerViewCourse = null;
        target.mPtrClassicFrameLayout = null;
    }
}
