/*
 * Shows a web page whose URL arrives in the launch bundle, inside a WebView with JavaScript turned
 * on. The page can call back into the app through a bridge object registered under the name
 * appBridge. initExtraIntentData fills mUrl from the bundle, and initOthers needs that value to
 * build a cookie and pass both to initWebView. initWebView rewrites the URL, stores the cookie,
 * installs the Chrome and page clients and loads the page. The page client shows a progress dialog
 * per load and sends links on other hosts to outside apps; mProgressDialog is shared between those
 * callbacks and onDestroy.
 */
package com.obribex.child.ui.activity;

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

import butterknife.BindView;
import butterknife.OnClick;

import com.obribex.child.R;
import com.obribex.child.tools.MsgUtils;
import com.obribex.children.ui.hospitalize.doctor.DoctorDetailsTestActivity;
import com.obribex.commons.entity.response.JsCallbackImageUrlBean;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.JsonUtils;
import com.obribex.commons.util.LogUtil;
import com.obribex.commons.widget.ExProgressDialog;
import com.umeng.socialize.UMShareAPI;

import dalbetix.ShareDialog;

public class NewsDetailsActivity extends EBBaseActivity {
    /**
     * Name under which the bridge is exposed to page scripts; JSInvokeEvent.toString returns the
     * same value.
     */
    private static final String APP_BRIDGE = "appBridge";
    /**
     * Query parameter forced onto the start URL; initWebView uses SUFFIX.substring(1) to drop the
     * leading question mark when the URL already has a query.
     */
    private static final String SUFFIX = "?response-content-type=text/html";

    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;

    @BindView(R.id.header_center_tv)
    TextView mHeaderCenterTv;

    @BindView(R.id.header_right_tv)
    TextView mHeaderRightTv;

    @BindView(R.id.header_right_iv)
    ImageView mHeaderRightIv;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first so the views named by the binding ids exist when setup runs.
        setContentView(R.layout.activity_new_detail);
        initSteps();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also forwarded to UMShareAPI, after the base class has seen it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing from an unfinished load is dismissed so it is not left attached
        // to a destroyed window.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
        // The WebView is detached from its parent before destroy is called on it.
        mContentLl.removeView(mWebView);
        mWebView.removeAllViews();
        mWebView.destroy();
        super.onDestroy();
    }

    public static void startActivity(Context context, String id) {
    }

    private String mUrl = null;

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // mUrl stays null when there is no bundle, and initWebView then finishes the activity.
        if (mBundle != null) {
            mUrl = (String) mBundle.getSerializable("BUNDLE_SERIALIZABLE");
        }
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        mHeaderRightTv.setVisibility(View.GONE);
        mHeaderRightIv.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        // Produces the string "__yibenjiankang__=images", which synchronousCookies stores for the
        // page URL.
        String cookie = generateEbCookie("images");
        initWebView(mUrl, cookie);
    }

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }

    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.content_ll)
    LinearLayout mContentLl;
    private ExProgressDialog mProgressDialog;
    private WebViewClient mWebViewClient;

    @SuppressLint("JavascriptInterface")
    private void initWebView(String url, String cookie) {
        // With no URL nothing can be shown, so the activity closes itself.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        if (!url.endsWith(SUFFIX)) url += url.contains("?") ? "&" + SUFFIX.substring(1) : SUFFIX;
        LogUtil.i(TAG, url);
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(this, "资讯URL地址不正确", Toast.LENGTH_SHORT).show();
            return;
        }
        // The cookie is written before loadUrl so the first request carries it.
        synchronousCookies(mWebView.getContext(), url, cookie);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Cached copies are used whenever present, even expired ones, and the network only on a
        // cache miss.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Page scripts reach the JSInvokeEvent methods through the global object appBridge.
        mWebView.addJavascriptInterface(new JSInvokeEvent(this), APP_BRIDGE);
        mWebView.requestFocus();
        mWebView.setWebChromeClient(new WeWebChromeClient());
        initWebViewClient();
        mWebView.setWebViewClient(mWebViewClient);
        mWebView.loadUrl(url);
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                boolean hand = false;
                // Back on the WebView steps back through page history; when there is none the
                // event is left unhandled so the activity's normal back handling applies.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (mWebView.canGoBack()) {
                            mWebView.goBack();
                            hand = true;
                        }
                    }
                }
                return hand;
            }
        });
    }

    private void initWebViewClient() {
        mWebViewClient = new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // One dialog is kept across repeated page starts; it is only recreated after
                // onPageFinished or onReceivedError sets the field to null.
                if (mProgressDialog == null) {
                    mProgressDialog = ExProgressDialog.show(context, null, true, null);
                }
                // The WebView ignores input until onPageFinished enables it again.
                if (mWebView != null)
                    mWebView.setEnabled(false);
                LogUtil.i(TAG, url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                    mProgressDialog = null;
                }
                if (mWebView != null)
                    mWebView.setEnabled(true);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.i(TAG, url);
                // Links to another host open in whatever app handles ACTION_VIEW; if none exists
                // the link is only logged and the page stays where it is.
                if (!isSameHost(url)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        LogUtil.i(TAG, url);
                    }
                    return true;
                }
                // Same-host links load in this WebView, and returning true stops the WebView from
                // also loading them on its own.
                mWebView.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 默认实现会取消加载
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // This callback can fire for any failed resource, not just the main page, and each
                // time the request and error text are shown in a toast.
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                    mProgressDialog = null;
                }
                Toast.makeText(NewsDetailsActivity.this, request.toString() + " " + error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                LogUtil.i(TAG, url);
                super.onLoadResource(view, url);
            }
        };
    }

    /**
     * Logs page console output and puts the page title in the header, using the text 详情 when the
     * title is empty.
     */
    private class WeWebChromeClient extends WebChromeClient {
        @Override
        public boolean onConsoleMessage(@NonNull ConsoleMessage consoleMessage) {
            LogUtil.i(TAG, consoleMessage.message() + "\r\n" + consoleMessage.messageLevel());
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (mHeaderCenterTv != null) {
                if (!TextUtils.isEmpty(title))
                    mHeaderCenterTv.setText(title);
                else
                    mHeaderCenterTv.setText("详情");
            }
        }
    }

    public class JSInvokeEvent {
        private Context mContext;

        public JSInvokeEvent(Context context) {
            mContext = context;
        }

        @JavascriptInterface
        public void receiveJSDoctorCode(String doctorCode) {

        }

        /**
         * 跳转到大图浏览
         */
        @JavascriptInterface
        public void receiveJSImage(String jsonResult) {
            LogUtil.i(TAG, "" + jsonResult);
            JsCallbackImageUrlBean imageUrlBean = JsonUtils.jsonToObject(jsonResult, JsCallbackImageUrlBean.class);
            // Example: a bean whose imgList holds two URLs and whose currentIndex is 1 opens
            // EBImgsViewActivity on the second image; a null bean or an empty list does nothing.
            if (imageUrlBean != null && imageUrlBean.imgList != null && imageUrlBean.imgList.size() > 0) {
                Intent inteen = new Intent(mContext, EBImgsViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("cur_pos", imageUrlBean.currentIndex);
                bundle.putStringArrayList("img_url", imageUrlBean.imgList);
                inteen.putExtras(bundle);
                startActivity(inteen);
            }
        }

        /**
         * 跳转到医生详情
         */
        @JavascriptInterface
        public void receiveJSDoctorId(String doctorId) {
            DoctorDetailsTestActivity.openDoctorDetail(context, doctorId);
        }

        @JavascriptInterface
        public void receiveJSBaikeUrl(String jsonResult) {

        }

        /**
         * 跳转到百科id
         */
        @JavascriptInterface
        public void receiveJSBaikeId(String jsonResult) {
            // The string from the page is passed unchanged as the argument to
            // DiseaseDetailActivity.startActivity.
            DiseaseDetailActivity.startActivity(mContext, jsonResult);
        }

        @Override
        @JavascriptInterface
        public String toString() {
            return APP_BRIDGE;
        }
    }


    /**
     * Clears every stored cookie, then sets cookieValue for url with a Max-Age of 30 * 60 = 1800
     * seconds and path /; the CookieSyncManager sync calls push changes to storage on older
     * platform versions.
     */
    public void synchronousCookies(Context mContext, String url, String cookieValue) {
        CookieSyncManager.createInstance(mContext);
        CookieSyncManager.getInstance().sync();
        CookieManager cookieManager = android.webkit.CookieManager.getInstance();
        //清理一下之前的cookie
        android.webkit.CookieManager.getInstance().setAcceptCookie(true);
        cookieManager.removeAllCookie();
        cookieManager.setCookie(url, cookieValue + ";Max-Age=" + 30 * 60 + ";Path = /");
        CookieSyncManager.getInstance().sync();
        String cookieValueGet = cookieManager.getCookie(url);
    }

    private boolean isSameHost(String url) {
        // Hosts are compared case-insensitively against mUrl, the bundle URL; a URL without a
        // host, such as a mailto link, never matches and so goes to an outside app.
        String host = Uri.parse(mUrl).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    private String generateEbCookie(String urlTag) {
        return "__yibenjiankang__=" + urlTag;
    }

    @OnClick(R.id.header_right_iv)
    protected void onClickHeaderRightTv(View view) {
        final ShareDialog shareDialog = new ShareDialog(this,
                new ShareDialog.OnActivityResultShareListener() {
                    @Override
                    public void OnActivityResultShare(String shareChannel, String shareUrl) {
                        MsgUtils.updateMyDoctorQianDao(context, shareChannel, shareUrl);
                    }
                });
        shareDialog.setCancelable(true);
        shareDialog.setCanceledOnTouchOutside(true);
        // Without a URL the dialog still opens, just with no share info set.
        if (mUrl != null) {
            shareDialog.setShareInfo("安和好医生推荐", "我发现一个适合呼吸科医生的好的医疗平台,既专业又好用,大家快来体验一下吧", mUrl);
        }
        shareDialog.show();

    }
}
