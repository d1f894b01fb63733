package com.obribex.commons.listener;

/**
 * Four callbacks: video full-screen toggle, page title, and loading start and finish.
 */
public interface WebViewCallback {

    void onVideoFullScreen(boolean full);

    void callBackWithTitle(String title);

    void onLoadingFinish();

    void onLoadingStart();
}
