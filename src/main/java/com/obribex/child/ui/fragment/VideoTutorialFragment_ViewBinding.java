/*
 * Looks up the fragment's pull-to-refresh layout and list by id when constructed, and clears them
 * again on unbind, which may run only once per binding.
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

public class VideoTutorialFragment_ViewBinding implements Unbinder {
    private VideoTutorialFragment target;

    @UiThread
    public VideoTutorialFragment_ViewBinding(VideoTutorialFragment target, View source) {
        this.target = target;

        // Throws if the id is missing from source or the view has a different type, naming the
        // field in the message.
        target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
        target.mHealthPolicyRecyclerView = Utils.findRequiredViewAsType(source, R.id.health_policy_recycler_view, "field 'mHealthPolicyRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoTutorialFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a second call to unbind hits the exception above.
        this.target = null;

        target.mPtrFrameLayout = null;
        target.mHealthPolicyRecyclerView = null;
    }
}
