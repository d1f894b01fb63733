/*
 * Callbacks from a web view host: page title, loading start and finish, and video full-screen
 * changes.
 */
package com.obribex.mass.ui.listener;

public interface WebViewCallback {
    public void callBackWithTitle(String title);

    public void onLoadingStart();
    public void onLoadingFinish();
    public void onVideoFullScreen(boolean isFullScreen);
}
