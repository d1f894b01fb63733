/*
 * Shows one news page in a WebView under a header bar, with a JavaScript bridge and a share
 * action. The page URL comes from the intent extras in initIntent, and loading starts when the
 * base class calls bindBackButton: that sets a fixed cookie for the URL and then calls loadPage.
 * During loading, pageClient shows a progress dialog and keeps links to the same host inside the
 * WebView. WeWebChromeClient copies the page title into the header, and JSInvokeEvent lets page
 * scripts open doctor, disease and image screens. The progress dialog field is shared by the page
 * callbacks and onDestroy.
 */
package com.obribex.mass.ui.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.entity.response.JsCallbackImageUrlBean;
import com.obribex.commons.rest.util.JsonUtils;
import com.obribex.commons.widget.ExProgressDialog;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.tools.MsgUtils;
import com.umeng.socialize.UMShareAPI;

import dalbetix.ShareDialog;

public class NewsDetailsActivity extends EBBaseActivity {


    @Bind(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @Bind(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @Bind(R.id.header_right_tv)
    TextView mHeaderRightTv;
    @Bind(R.id.header_right_iv)
    ImageView mHeaderRightIv;
    @Bind(R.id.webView)
    WebView mWebView;
    @Bind(R.id.content_ll)
    LinearLayout mContentLl;

    /**
     * Page scripts reach JSInvokeEvent through a global object with this name.
     */
    private static final String JS_BRIDGE_NAME = "appBridge";

    /**
     * Added to the query of the loaded news URL. loadPage checks for it first, so a URL that
     * already ends with it is not extended again.
     */
    private static final String CONTENT_TYPE_SUFFIX = "?response-content-type=text/html";
    /**
     * Filled from the extras in initIntent. When it is null or empty, loadPage closes the screen.
     * shouldOverrideUrlLoading compares link hosts against it, and the share dialog uses it as the
     * shared link.
     */
    private String newsUrl = null;

    /**
     * Created on the first page start and set back to null when a page finishes or fails, so each
     * new load can show a fresh dialog.
     */
    private ExProgressDialog progressDialog;

    public static void open(Context context, String url) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_detail);
        ButterKnife.bind(this);
        initialize();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        // The WebView is taken out of its parent layout before destroy, since a WebView should be
        // detached before it is destroyed.
        mContentLl.removeView(mWebView);
        mWebView.removeAllViews();
        mWebView.destroy();
        super.onDestroy();
        // Unbinding comes last because the steps above still use mContentLl and mWebView, which
        // unbind sets to null.
        ButterKnife.unbind(this);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // If there are no extras, newsUrl stays null and loadPage later finishes the activity.
        if (extras != null) {
            newsUrl = (String) extras.getSerializable("BUNDLE_SERIALIZABLE");
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        mHeaderRightTv.setVisibility(View.GONE);
        mHeaderRightIv.setVisibility(View.VISIBLE);
    }

    @Override
    protected void bindBackButton() {
        super.bindBackButton();
        // The cookie value becomes a fixed cookie name followed by "=images", and it is set on the
        // page URL before the first request.
        String cookieJson = buildImageCookie("images");
        loadPage(newsUrl, cookieJson);
    }

    @Override
    protected View getBackView() {
        // Gives the header's left icon to the base class to use as the back control.
        return mHeaderLeftIv;
    }

    @SuppressLint("JavascriptInterface")
    private void loadPage(String webUrl, String cookie) {
        if (TextUtils.isEmpty(webUrl)) {
            this.finish();
            return;
        }
        if (!webUrl.endsWith(CONTENT_TYPE_SUFFIX)) {
            // For example, ".../a" becomes ".../a?response-content-type=text/html", and
            // ".../a?x=1" becomes ".../a?x=1&response-content-type=text/html", because
            // substring(1) drops the leading '?'.
            webUrl = webUrl + (webUrl.contains("?") ? "&" + CONTENT_TYPE_SUFFIX.substring(1) : CONTENT_TYPE_SUFFIX);
        }
        Log.i(className, webUrl);

        if (TextUtils.isEmpty(webUrl)) {
            Toast.makeText(this, "资讯URL地址不正确", Toast.LENGTH_SHORT).show();
            return;
        }

        final String urlStr = webUrl;
        // The cookie is written before loadUrl so that the very first request already carries it.
        syncCookies(mWebView.getContext(), webUrl, cookie);
        WebSettings localWebSettings = mWebView.getSettings();
        localWebSettings.setJavaScriptEnabled(true);
        // With this mode a cached copy is used even when it has expired, and the network is used
        // only when no cached copy exists.
        localWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        JSInvokeEvent je = new JSInvokeEvent(this);
        mWebView.addJavascriptInterface(je, JS_BRIDGE_NAME);
        mWebView.requestFocus();
        mWebView.setWebChromeClient(new WeWebChromeClient());
        mWebView.setWebViewClient(pageClient);
        mWebView.loadUrl(urlStr);

        // A back press first walks back through the WebView's own history. When there is no
        // history, it returns false and the activity handles back as usual.
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handled = false;
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
                    mWebView.goBack();
                    handled = true;
                }
                return handled;
            }
        });
    }

    /**
     * Logs the page's console output and keeps the header title in step with the page's title.
     */
    private class WeWebChromeClient extends android.webkit.WebChromeClient {

        @Override
        public boolean onConsoleMessage(@NonNull ConsoleMessage consoleMessage) {
            Log.i(className, consoleMessage.message() + "\r\n" + consoleMessage.messageLevel());

            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            // This check covers title callbacks that arrive after unbind has set the field to
            // null. An empty title falls back to a fixed label.
            if (mHeaderCenterTv != null) {
                if (!TextUtils.isEmpty(title)) {
                    mHeaderCenterTv.setText(title);
                } else {
                    mHeaderCenterTv.setText("详情");
                }
            }
        }

    }

    private WebViewClient pageClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // A dialog is only created when none exists, so several page starts in a row, such as
            // redirects, do not stack dialogs.
            if (progressDialog == null) {
                progressDialog = ExProgressDialog.show(context, null, true, null);
            }

            if (mWebView != null) {
                // The WebView stays disabled for input until onPageFinished enables it again.
                mWebView.setEnabled(false);
            }

            Log.i(className, url);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            if (mWebView != null) {
                mWebView.setEnabled(true);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String Url) {
            Log.i(className, Url);
            String host = Uri.parse(Url).getHost();
            if (host != null && host.equalsIgnoreCase(Uri.parse(newsUrl).getHost())) {
                mWebView.loadUrl(Url);
            } else {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Url)));
                } catch (ActivityNotFoundException e) {
                    Log.i(className, Url);
                }
            }
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view,
                                       SslErrorHandler handler, SslError error) {
            // the default implementation cancels the load on certificate errors
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Dismisses the progress dialog and shows the failed request together with the error
            // as a toast.
            super.onReceivedError(view, request, error);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }

            Toast.makeText(NewsDetailsActivity.this, request.toString() + " " + error, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            Log.i(className, url);
            super.onLoadResource(view, url);
        }
    };


    /**
     * Clears every cookie in the shared CookieManager and then sets a single cookie for the URL
     * that lasts 1800 seconds (30 minutes) with path "/". createInstance has to run before
     * getInstance, because CookieSyncManager.getInstance throws if no instance exists yet.
     */
    public void syncCookies(Context context, String url, String cookieStr) {
        CookieSyncManager.createInstance(context);
        CookieSyncManager.getInstance().sync();
        CookieManager cookieManager = CookieManager.getInstance(); // 创建一个Cookie管理对象
        CookieManager.getInstance().setAcceptCookie(true);
        cookieManager.removeAllCookie();
        cookieManager.setCookie(url, cookieStr + ";Max-Age=1800;Path = /"); // 通知cookie管理对象为当前对象设置Cookie
        CookieSyncManager.getInstance().sync(); // 同步当前cookie,告诉客户端，去保存cookie
        String cookie = cookieManager.getCookie(url);
    }

    private String buildImageCookie(String value) {
        // Adds a fixed cookie name in front, so "images" becomes that name followed by "=images".
        return "__yibenjiankang__=" + value;
    }


    public class JSInvokeEvent {

        private Context activityContext;

        public JSInvokeEvent(Context context) {
            this.activityContext = context;
        }


        @JavascriptInterface
        public void receiveJSDoctorId(String doctorId) {
            Bundle bundle = new Bundle();
            DoctorDTO doctor = new DoctorDTO();
            doctor.setId(doctorId);
            bundle.putSerializable("doctor", doctor);
            openActivityForResultWithExtras(DoctorNewDetailsActivity.class, bundle);
        }

        @JavascriptInterface
        public void receiveJSDoctorCode(String name) {
        }

        @JavascriptInterface
        public void receiveJSBaikeId(String baikeId) {
            DiseaseDetailActivity.startWithSickId(activityContext, baikeId);
        }

        @JavascriptInterface
        public void receiveJSBaikeUrl(String url) {
        }

        @JavascriptInterface
        public void receiveJSImage(String jsStr) {
            Log.i(className, jsStr + "");
            JsCallbackImageUrlBean jsb = JsonUtils.jsonToObject(jsStr, JsCallbackImageUrlBean.class);
            if (jsb != null && jsb.imgList != null && jsb.imgList.size() > 0) {
                Intent intent = new Intent(activityContext, EBImgsViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("cur_pos", jsb.currentIndex);
                bundle.putStringArrayList("img_url", jsb.imgList);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }

        /**
         * JavascriptInterface：从API 17开始，只有当JavascriptInterface中注册的方法添加了该注解才能被JS调用
         */
        @JavascriptInterface
        @Override
        public String toString() {
            return JS_BRIDGE_NAME;
        }
    }

    @OnClick(R.id.header_right_iv)
    protected void onClickHeaderRightTv(View view) {
        ShareDialog shareDialog = new ShareDialog(this, new ShareDialog.OnActivityResultShareListener() {
            @Override
            public void OnActivityResultShare(String shareChannel, String shareUrl) {
                MsgUtils.notifyRecordMessage(context, shareChannel, shareUrl);
            }
        });
        shareDialog.setCancelable(true);
        shareDialog.setCanceledOnTouchOutside(true);
        if (newsUrl != null) {
            shareDialog.setShareInfo("示例好医生推荐", "我发现一个适合呼吸科医生的好的医疗平台,既专业又好用,大家快来体验一下吧", newsUrl);
        }
        shareDialog.show();
    }
}
