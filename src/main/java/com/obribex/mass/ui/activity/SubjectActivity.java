package com.obribex.mass.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.tools.LogManager;
import com.obribex.commons.tools.Utils;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;

/**
 * The lint suppression covers setJavaScriptEnabled(true) in initWebView. The activity itself is
 * the click listener for the title bar.
 */
@SuppressLint("SetJavaScriptEnabled")
public class SubjectActivity extends EBBaseActivity implements View.OnClickListener {

    /**
     * Created in initWebView and set to null in releaseWebView, so any method that uses it after
     * onDestroy would hit a null reference.
     */
    private WebView webView;
    /**
     * The last URL taken from an intent. It keeps its value across onNewIntent when the new intent
     * supplies neither source.
     */
    private String url;
    private String pageTitle;

    private RelativeLayout contentLayout;
    /**
     * Created on the first page start and reused for later pages.
     */
    private ProgressBar progressBar;

    private PopupWindow popupWindow;

    private CustomTitleBar titleBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here. initTitleBar sets contentLayout, which initWebView needs for adding
        // the WebView, and both must run before loadFinalUrl uses webView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub);
        initTitleBar();
        initWebView();
        onLayoutChanged();
        getVisibleHeight();
        loadFinalUrl();
    }

    /**
     * Leaves url unchanged when the intent or its extras are absent, or when the extra is missing
     * from a non-null bundle (getString then returns null and overwrites url).
     */
    private void onLayoutChanged() {
        Intent subIntent = getIntent();
        if (subIntent != null) {
            Bundle params = subIntent.getExtras();
            if (params != null) {
                url = params.getString("sub_url");
            }
        }
    }

    private void getVisibleHeight() {
        // link url 的方式取得发来的参数的方式
        if (getIntent() != null) {

            // toUri(0) turns the intent into a URI string. Its whole query part is passed through
            // Utils.getURLdecodeStr and used as the URL, overriding the sub_url value read just
            // before.
            Uri uri = Uri.parse(getIntent().toUri(0));
            String oldFinalStr = uri.getQuery();
            if (!TextUtils.isEmpty(oldFinalStr)) {
                oldFinalStr = Utils.getURLdecodeStr(oldFinalStr);
                url = oldFinalStr;
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first so the two readers below see the new intent rather than the
        // one that created the activity.
        setIntent(intent);
        onLayoutChanged();
        getVisibleHeight();
        loadFinalUrl();
    }

    private void loadFinalUrl() {
        LogManager.e("SubjectActivity", "finalUrl----->" + url);
        showPushMessageDialog(url);
    }

    private void initTitleBar() {
        contentLayout = (RelativeLayout) findViewById(R.id.sub_layout);
        titleBar = (CustomTitleBar) findViewById(R.id.common_titlebar);
        // Title bar clicks arrive in onClick below.
        titleBar.setTitleClick(this);
    }


    private void removeProgressBar() {
        if (progressBar != null) {
            // Removes the bar from the layout but keeps the object for reuse. If the bar is not
            // currently a child, removeView does nothing.
            contentLayout.removeView(progressBar);
        }
    }

    private void showProgressBar() {
        if (progressBar == null) {
            progressBar = new ProgressBar(this);
        }
        progressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.big_progressbar));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Removing the bar before adding it keeps a second onPageStarted, arriving before
        // onPageFinished, from adding a view that already has a parent, which addView would reject
        // with an exception.
        contentLayout.removeView(progressBar);
        contentLayout.addView(progressBar, params);
    }

    /**
     * Loads url unless it is empty or equal to the WebView's current URL, so a repeated
     * onNewIntent with the same link does not reload. resumeTimers runs for every non-empty URL,
     * undoing the process-wide pauseTimers from releaseWebView.
     */
    private void showPushMessageDialog(String url) {
        if (!TextUtils.isEmpty(url)) {
            webView.resumeTimers();
            if (!url.equals(webView.getUrl())) {
                webView.loadUrl(url);
            }
        }
    }


    public void resetResourcesConfiguration() {
        // The false argument clears only the in-memory cache and leaves disk files in place.
        webView.clearCache(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseWebView();
    }

    /**
     * The WebView is detached from the layout before destroy. pauseTimers affects every WebView in
     * the process until resumeTimers is called again.
     */
    private void releaseWebView() {
        contentLayout.removeView(webView);
        webView.pauseTimers();
        webView.removeAllViews();
        webView.destroy();
        webView = null;
    }


    private void initWebView() {
        webView = new WebView(this);
        WebSettings webSettings = webView.getSettings();
        // LOAD_NO_CACHE makes each load fetch from the network instead of using cached content.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //修改ua
        String ua = webView.getSettings().getUserAgentString();
        // Appends " EB/" followed by ConfigManager.getVersionName to the default user agent sent
        // with every request.
        webView.getSettings().setUserAgentString(ua + " EB/" + ConfigManager.getVersionName(this));
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                // Nothing is downloaded here. The URL goes to whatever activity handles
                // ACTION_VIEW for it, and startActivity throws if no activity does.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                pageTitle = title;
                // The bar shows each title as it arrives, so it follows the page through redirects
                // and navigation.
                titleBar.getEtv_title().setText(title);
            }
        };
        webView.setWebChromeClient(webChromeClient);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showProgressBar();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                removeProgressBar();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean mIsOverrideUrlLoading = false;
                if (url.contains("intent://") || url.contains("scheme=huayouapp")) {
                    mIsOverrideUrlLoading = true;
                    LogManager.e("SubjectActivity", "shouldOverrideUrlLoading---->" + url);
                    try {
                        if (url.contains("gohuayouMarket")) {
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                            startActivity(intent);
                        } else {
                            // parseUri rebuilds an intent from the link. Adding CATEGORY_BROWSABLE
                            // and clearing the component and selector limits the launch to
                            // activities that accept browsable implicit intents, rather than a
                            // component named in the link. A parse failure or a missing handler is
                            // caught, and the URL still counts as handled.
                            Intent intent = Intent.parseUri(url, 0);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            intent.putExtras(new Bundle());
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Other URLs fall back to the default result, which lets the WebView load them
                    // itself.
                    mIsOverrideUrlLoading = super.shouldOverrideUrlLoading(view, url);
                }
                return mIsOverrideUrlLoading;
            }

        });

        // The WebView fills contentLayout and is added after all its settings and clients are in
        // place.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        contentLayout.addView(webView, params);
    }

    /**
     * Also works when no popup was created, and always clears the reference.
     */
    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
    }


    @Override
    public void onClick(View v) {
        // Only the title bar's left control is handled. It finishes the activity unless it is
        // already finishing.
        switch (v.getId()) {
            case R.id.title_bar_left:
                if (!isFinishing()) {
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
