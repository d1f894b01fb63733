package com.obribex.child.ui.widget;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * Plays a web page's video full screen: when the page asks to, the video's view goes into the
 * screen's video layout and the normal content is hidden, until the page (or the screen, through
 * onHideCustomView) ends it. The loading view shows while a video loads. The web view is the
 * one the client is set on.
 */
public class VideoWebChromeClient extends WebChromeClient {

    public interface ToggledFullscreenCallback {
        void toggledFullscreen(boolean fullscreen);
    }

    private final View mNonVideoView;
    private final ViewGroup mVideoView;
    private final View mLoadingView;
    private boolean mVideoFullscreen;
    private View mCustomView;
    private CustomViewCallback mCustomViewCallback;
    private ToggledFullscreenCallback mToggledFullscreenCallback;

    public VideoWebChromeClient(View nonVideoView, ViewGroup videoView, View loadingView, WebView webView) {
        mNonVideoView = nonVideoView;
        mVideoView = videoView;
        mLoadingView = loadingView;
    }

    public boolean isVideoFullscreen() {
        return mVideoFullscreen;
    }

    public void setOnToggledFullscreen(ToggledFullscreenCallback callback) {
        mToggledFullscreenCallback = callback;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (mVideoFullscreen) {
            callback.onCustomViewHidden();
            return;
        }
        mVideoFullscreen = true;
        mCustomView = view;
        mCustomViewCallback = callback;
        mNonVideoView.setVisibility(View.INVISIBLE);
        mVideoView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mVideoView.setVisibility(View.VISIBLE);
        if (mToggledFullscreenCallback != null) {
            mToggledFullscreenCallback.toggledFullscreen(true);
        }
    }

    @Override
    public void onHideCustomView() {
        if (!mVideoFullscreen) {
            return;
        }
        mVideoFullscreen = false;
        mVideoView.setVisibility(View.INVISIBLE);
        mVideoView.removeView(mCustomView);
        mNonVideoView.setVisibility(View.VISIBLE);
        if (mCustomViewCallback != null) {
            mCustomViewCallback.onCustomViewHidden();
        }
        mCustomView = null;
        mCustomViewCallback = null;
        if (mToggledFullscreenCallback != null) {
            mToggledFullscreenCallback.toggledFullscreen(false);
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        if (mLoadingView == null) {
            return super.getVideoLoadingProgressView();
        }
        mLoadingView.setVisibility(View.VISIBLE);
        return mLoadingView;
    }
}
