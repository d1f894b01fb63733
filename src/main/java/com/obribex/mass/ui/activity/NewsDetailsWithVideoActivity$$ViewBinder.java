/*
 * Connects the news-with-video activity's fields to views in its layout and wires the click on the
 * share icon. bind looks up each view by id in source, casts it to the field's type and assigns it
 * to target. unbind later sets the same eight fields back to null.
 */
package com.obribex.mass.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obribex.mass.R;
import com.obribex.mass.ui.widget.VideoEnabledWebView;

public class NewsDetailsWithVideoActivity$$ViewBinder<T extends com.obribex.mass.ui.activity.NewsDetailsWithVideoActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails with an error naming the field when the id is missing, so each of
        // these views must exist in the activity's layout.
        view = finder.findRequiredView(source, R.id.header_left_iv, "field 'mHeaderLeftIv'");
        target.mHeaderLeftIv = finder.castView(view, R.id.header_left_iv, "field 'mHeaderLeftIv'");
        view = finder.findRequiredView(source, R.id.header_center_tv, "field 'mHeaderCenterTv'");
        target.mHeaderCenterTv = finder.castView(view, R.id.header_center_tv, "field 'mHeaderCenterTv'");
        view = finder.findRequiredView(source, R.id.header_right_tv, "field 'mHeaderRightTv'");
        target.mHeaderRightTv = finder.castView(view, R.id.header_right_tv, "field 'mHeaderRightTv'");
        // The description names both the field and the click method because this one view serves
        // both.
        view = finder.findRequiredView(source, R.id.header_right_iv, "field 'mHeaderRightIv' and method 'onClickHeaderRightTv'");
        target.mHeaderRightIv = finder.castView(view, R.id.header_right_iv, "field 'mHeaderRightIv'");
        // The debounced listener drops rapid repeat clicks, so a double tap on the share icon
        // opens only one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClickHeaderRightTv(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.content_ll, "field 'mContentLl'");
        target.mContentLl = finder.castView(view, R.id.content_ll, "field 'mContentLl'");
        view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.web_view, "field 'mWebView'");
        view = finder.findRequiredView(source, R.id.non_video_layout, "field 'mNonVideoLayout'");
        target.mNonVideoLayout = finder.castView(view, R.id.non_video_layout, "field 'mNonVideoLayout'");
        view = finder.findRequiredView(source, R.id.video_layout, "field 'mVideoLayout'");
        target.mVideoLayout = finder.castView(view, R.id.video_layout, "field 'mVideoLayout'");
    }

    /**
     * Only the fields are cleared; the click listener set in bind stays on the view.
     */
    @Override public void unbind(T target) {
        target.mHeaderLeftIv = null;
        target.mHeaderCenterTv = null;
        target.mHeaderRightTv = null;
        target.mHeaderRightIv = null;
        target.mContentLl = null;
        target.mWebView = null;
        target.mNonVideoLayout = null;
        target.mVideoLayout = null;
    }
}
