/*
 * Binds a VideoScrollPlayActivity: rv_video_scroll is looked up under the window's decor view or a
 * given root, and the iv_back view gets a DebouncingOnClickListener that calls target.click. Both
 * lookups fail if the view is missing, and rv_video_scroll also fails if it is not a RecyclerView.
 * unbind clears the field, removes the click listener and throws if called again.
 */
package com.obribex.child.ui.activity.imecanGrowUp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;

public class VideoScrollPlayActivity_ViewBinding implements Unbinder {
    private VideoScrollPlayActivity target;

    /**
     * Keeps the iv_back view so unbind can detach its click listener.
     */
    private View view2131755554;

    @UiThread
    public VideoScrollPlayActivity_ViewBinding(VideoScrollPlayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoScrollPlayActivity_ViewBinding(final VideoScrollPlayActivity target, View source) {
        this.target = target;

        target.rv_video_scroll = Utils.findRequiredViewAsType(source, R.id.rv_video_scroll, "field 'rv_video_scroll'", RecyclerView.class);
        view2131755554 = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
        view2131755554.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoScrollPlayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind call hit the exception above.
        this.target = null;

        target.rv_video_scroll = null;

        view2131755554.setOnClickListener(null);
        view2131755554 = null;
    }
}
