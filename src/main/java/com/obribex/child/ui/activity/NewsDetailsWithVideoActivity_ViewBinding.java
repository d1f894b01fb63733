/*
 * Butter Knife binder for NewsDetailsWithVideoActivity. The constructor looks up each view by id
 * in the source view, casts it and stores it in the activity's fields. It also routes clicks on
 * the header's right icon, through a debouncing listener, to onClickHeaderRightTv. unbind reverses
 * this by nulling the fields and detaching the listener, and it may run only once.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.child.ui.widget.VideoEnabledWebView;

public class NewsDetailsWithVideoActivity_ViewBinding implements Unbinder {
    private NewsDetailsWithVideoActivity target;

    private View headerRightIvView;

    @UiThread
    public NewsDetailsWithVideoActivity_ViewBinding(NewsDetailsWithVideoActivity target) {
        // Uses the window's decor view as the source, so every id must be present in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsDetailsWithVideoActivity_ViewBinding(final NewsDetailsWithVideoActivity target, View source) {
        this.target = target;

        View view;
        target.mHeaderLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
        target.mHeaderCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'mHeaderCenterTv'", TextView.class);
        target.mHeaderRightTv = Utils.findRequiredViewAsType(source, R.id.header_right_tv, "field 'mHeaderRightTv'", TextView.class);
        // findRequiredView throws if the id is missing, with this description in the message. The
        // view is kept so that unbind can remove its click listener.
        view = Utils.findRequiredView(source, R.id.header_right_iv, "field 'mHeaderRightIv' and method 'onClickHeaderRightTv'");
        target.mHeaderRightIv = Utils.castView(view, R.id.header_right_iv, "field 'mHeaderRightIv'", ImageView.class);
        headerRightIvView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so one tap opens
        // one share dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickHeaderRightTv(clickedView);
            }
        });
        target.mContentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'mContentLl'", RelativeLayout.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", VideoEnabledWebView.class);
        target.mNonVideoLayout = Utils.findRequiredViewAsType(source, R.id.non_video_layout, "field 'mNonVideoLayout'", RelativeLayout.class);
        target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'mVideoLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsDetailsWithVideoActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderLeftIv = null;
        target.mHeaderCenterTv = null;
        target.mHeaderRightTv = null;
        target.mHeaderRightIv = null;
        target.mContentLl = null;
        target.mWebView = null;
        target.mNonVideoLayout = null;
        target.mVideoLayout = null;

        // Detaches the click listener so the view no longer holds a reference to the activity.
        headerRightIvView.setOnClickListener(null);
        headerRightIvView = null;
    }
}
