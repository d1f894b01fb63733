/*
 * The constructor builds an outer frame holding this view and a hidden container, enables
 * JavaScript, DOM storage and wide-viewport layout, and installs clients that report to the
 * callback. When a page asks for full screen, the chrome client moves the video's view into the
 * container and hides this view; on hide it reverses the swap. customView is non-null only while
 * full screen lasts. inCustomView and hideCustomView let the screen query and end that state.
 */
package com.obribex.commons.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.obribex.commons.listener.WebViewCallback;

/**
 * A web view for pages with HTML5 video: it stands in a frame (getLayout, which the screen adds)
 * that also takes a video's full-screen view; the WebViewCallback hears the title, the start and
 * end of each load and each change to or from full screen.
 */
public class HTML5WebView extends WebView {
    private final FrameLayout layout;
    private final FrameLayout customViewContainer;
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private WebViewCallback webViewCallback;

    public HTML5WebView(Context context) {
        this(context, null);
    }

    public HTML5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layout = new FrameLayout(context);
        customViewContainer = new FrameLayout(context);
        customViewContainer.setVisibility(GONE);
        // Only a view built in code (no attributes) is put into the frame. A view inflated from
        // XML gets its parent from that layout, so its frame holds only the video container.
        if (attrs == null) {
            layout.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Added after this view, so the container draws on top of it.
        layout.addView(customViewContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        // With a wide viewport and overview mode, a page is laid out at its own width and zoomed
        // out to fit the screen.
        settings.setLoadWithOverviewMode(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (webViewCallback != null) {
                    webViewCallback.onLoadingStart();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (webViewCallback != null) {
                    webViewCallback.onLoadingFinish();
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (webViewCallback != null) {
                    webViewCallback.callBackWithTitle(title);
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Only one full-screen view is allowed at a time. A second request while one is
                // shown is refused by telling its callback at once that it was hidden.
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                customView = view;
                customViewCallback = callback;
                customViewContainer.addView(view);
                customViewContainer.setVisibility(VISIBLE);
                // Hides this view so only the video shows inside the frame.
                HTML5WebView.this.setVisibility(GONE);
                if (webViewCallback != null) {
                    webViewCallback.onVideoFullScreen(true);
                }
            }

            @Override
            public void onHideCustomView() {
                // Nothing is done when no full-screen view is held, so a second call does nothing.
                if (customView == null) {
                    return;
                }
                customViewContainer.removeView(customView);
                customViewContainer.setVisibility(GONE);
                customView = null;
                HTML5WebView.this.setVisibility(VISIBLE);
                // The page is told that full screen ended only after this view is visible again.
                customViewCallback.onCustomViewHidden();
                if (webViewCallback != null) {
                    webViewCallback.onVideoFullScreen(false);
                }
            }
        });
    }

    /** The frame holding this view and the full-screen video; add this to the screen. */
    public FrameLayout getLayout() {
        return layout;
    }

    public boolean inCustomView() {
        return customView != null;
    }

    public void hideCustomView() {
        // Takes the same path as a page leaving full screen, including the callback to the screen.
        getWebChromeClient().onHideCustomView();
    }

    public void setWebViewCallback(WebViewCallback webViewCallback) {
        this.webViewCallback = webViewCallback;
    }
}
