/*
 * Binds the news details screen's six views to the activity's fields through ButterKnife's Finder,
 * sends the share icon's click to the activity's handler, and clears those same fields on unbind.
 * bind needs the activity's layout to be set first, because every lookup is required and throws
 * when its id is missing from the layout. unbind nulls the six fields so the activity no longer
 * holds its views after it is destroyed.
 */
package com.obribex.mass.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obribex.mass.R;

public class NewsDetailsActivity$$ViewBinder<T extends com.obribex.mass.ui.activity.NewsDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.header_left_iv, "field 'mHeaderLeftIv'");
        target.mHeaderLeftIv = finder.castView(view, R.id.header_left_iv, "field 'mHeaderLeftIv'");
        view = finder.findRequiredView(source, R.id.header_center_tv, "field 'mHeaderCenterTv'");
        target.mHeaderCenterTv = finder.castView(view, R.id.header_center_tv, "field 'mHeaderCenterTv'");
        view = finder.findRequiredView(source, R.id.header_right_tv, "field 'mHeaderRightTv'");
        target.mHeaderRightTv = finder.castView(view, R.id.header_right_tv, "field 'mHeaderRightTv'");
        // The description names both the field and the click method, so an error for a missing
        // view reports both of them.
        view = finder.findRequiredView(source, R.id.header_right_iv, "field 'mHeaderRightIv' and method 'onClickHeaderRightTv'");
        target.mHeaderRightIv = finder.castView(view, R.id.header_right_iv, "field 'mHeaderRightIv'");
        // ButterKnife's debouncing listener drops rapid repeat clicks before it forwards a click
        // to doClick, so the share dialog is not opened twice by one quick double tap.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(
                    View clickedView
                ) {
                    target.onClickHeaderRightTv(clickedView);
                }
            });
        view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
        view = finder.findRequiredView(source, R.id.content_ll, "field 'mContentLl'");
        target.mContentLl = finder.castView(view, R.id.content_ll, "field 'mContentLl'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind set, so the activity keeps no reference to its
        // destroyed views.
        target.mHeaderLeftIv = null;
        target.mHeaderCenterTv = null;
        target.mHeaderRightTv = null;
        target.mHeaderRightIv = null;
        target.mWebView = null;
        target.mContentLl = null;
    }
}
