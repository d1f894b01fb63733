/*
 * Hosts a web page in a WebView, with a header bar whose title follows the page title. The URL, an
 * activity id and a show flag arrive in the launch bundle. The page loads with the access token,
 * activity id, show flag and device id appended as query parameters. A JavaScript bridge named
 * appBridge lets the page open an image viewer, a doctor detail or a disease entry. Links to other
 * hosts go to external apps, and the header's right icon opens a share dialog.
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
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.response.JsCallbackImageUrlBean;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.JsonUtils;
import com.obribex.commons.util.LogUtil;
import com.obribex.commons.widget.ExProgressDialog;
import com.umeng.socialize.UMShareAPI;

import dalbetix.ShareDialog;

/**
 * Web页面
 */
public class CourseH5Activity extends EBBaseActivity {

    /**
     * Name under which JSInvokeEvent is exposed to page JavaScript; its toString also returns this
     * name.
     */
    private static final String APP_BRIDGE = "appBridge";

    private static final String SUFFIX = "?response-content-type=text/html";
    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @BindView(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @BindView(R.id.header_right_tv)
    TextView mHeaderRightTv;
    @BindView(R.id.header_right_iv)
    ImageView mHeaderRightIv;
    @BindView(R.id.webView)
    WebView mWebView;

    @BindView(R.id.content_ll)
    LinearLayout mContentLl;

    /**
     * Page address from the launch bundle. It is also the reference host for isSameHost and the
     * link offered in the share dialog.
     */
    private String mUrl = null;
    /**
     * Sent to the page as the show parameter. It stays 1 when the bundle has no "INTEGER" entry.
     */
    private int show=1;
    private String activityId;
    /**
     * Progress dialog shown while a page loads. It is null whenever none is showing, so the next
     * page start creates a fresh one.
     */
    private ExProgressDialog mProgressDialog;
    private WebViewClient mWebViewClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_detail);
        initSteps();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so that share callbacks coming back from other apps
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent and cleared before it is destroyed, and all of
        // this happens before the base activity is torn down.
        mContentLl.removeView(mWebView);
        mWebView.removeAllViews();
        mWebView.destroy();
        super.onDestroy();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // These keys match the four-argument startActivity. Without a bundle, mUrl stays null and
        // initWebView finishes the screen.
        if (mBundle != null) {
            mUrl = (String) mBundle.getSerializable("BUNDLE_SERIALIZABLE");
            activityId=mBundle.getString("keyid");
            show=mBundle.getInt("INTEGER",show);
        }
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        // The right header slot shows the share icon instead of text.
        mHeaderRightTv.setVisibility(View.GONE);
        mHeaderRightIv.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        // 设置cookie
        String cookie = generateEbCookie(SettingUtil.getAccessToken());
        initWebView(mUrl, cookie);
    }

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView(String url, String cookie) {
        // With no URL there is nothing to show, so the screen closes at once.
        if (TextUtils.isEmpty(url)) {
            finish();
        } else {
            LogUtil.i(TAG, url);
            if (TextUtils.isEmpty(url)) {
                Toast.makeText(CourseH5Activity.this, "活动URL地址不正确", Toast.LENGTH_SHORT).show();
            } else {
                String targetUrl = url + String.format((url.contains("?") ? "&" : "?") + "ak=%s&aid=%s&show=%d&kidfv=%s", SettingUtil.getAccessToken(),activityId,show,ConfigManager.getDeviceId(context));
                mWebView.getSettings().setJavaScriptEnabled(true);
                // JavaScript is enabled first so that the loaded page can call the bridge methods.
                mWebView.addJavascriptInterface(new JSInvokeEvent(this), APP_BRIDGE);
                mWebView.requestFocus();
                mWebView.setWebChromeClient(new WeWebChromeClient());
                initWebViewClient();
                mWebView.setWebViewClient(mWebViewClient);
                mWebView.loadUrl(targetUrl);
                // Back steps through the WebView history while it can. Otherwise returning false
                // leaves the key to the activity.
                mWebView.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
                                mWebView.goBack();
                                return true;
                            }
                        }
                        return false;
                    }
                });
            }
        }
    }

    private class WeWebChromeClient extends WebChromeClient {
        @Override
        public boolean onConsoleMessage(@NonNull ConsoleMessage consoleMessage) {
            // Page console output goes to the app log together with its level.
            LogUtil.i(TAG, consoleMessage.message() + "\r\n" + consoleMessage.messageLevel());
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // An empty title falls back to a fixed default label rather than clearing the header.
            if (mHeaderCenterTv!=null){
                if (!TextUtils.isEmpty(title)){
                    mHeaderCenterTv.setText(title);
                }else{
                    mHeaderCenterTv.setText("详情");
                }
            }
        }
    }

    private void initWebViewClient() {
        mWebViewClient = new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Only one dialog is created across repeated page starts, such as redirects. The
                // WebView stays disabled until the page finishes.
                if (mProgressDialog == null) {
                    mProgressDialog = ExProgressDialog.show(context, null, true, null);
                }
                if (mWebView != null) {
                    mWebView.setEnabled(false);
                }
                LogUtil.i(TAG, url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Dismissing also nulls the field so that the next page start can show a new
                // dialog.
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                    mProgressDialog = null;
                }
                if (mWebView != null) {
                    mWebView.setEnabled(true);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.i(TAG, url);
                // Links to another host open in whatever app handles them, and if none does, the
                // link is only logged. Same-host links load in this WebView. True is returned in
                // both cases, so the WebView does not navigate by itself.
                if (!isSameHost(url)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        LogUtil.i(TAG, url);
                    }
                    return true;
                }
                mWebView.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // Any SSL error cancels the load.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // A failed load closes the progress dialog and shows the request and the error in
                // a toast.
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                    mProgressDialog = null;
                }
                Toast.makeText(CourseH5Activity.this, request.toString() + " " + error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                LogUtil.i(TAG, url);
                super.onLoadResource(view, url);
            }
        };
    }

    /**
     * Clears every stored cookie, then stores this one for url with path /, syncing before and
     * after.
     */
    public void synchronousCookies(Context context, String url, String cookie) {
        CookieSyncManager.createInstance(context);
        CookieSyncManager.getInstance().sync();
        CookieManager cookieManager = CookieManager.getInstance();
        CookieManager.getInstance().setAcceptCookie(true);
        cookieManager.removeAllCookie();
        cookieManager.setCookie(url, cookie + ";Path = /");
        CookieSyncManager.getInstance().sync();
        cookieManager.getCookie(url);
    }


    private boolean isSameHost(String url) {
        String host = Uri.parse(mUrl).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    private String generateEbCookie(String value) {
        // For example, a token T gives __ybjk__accesstoken__=T.
        String cookieValue = "__ybjk__accesstoken__" + "=" + value;
        return cookieValue;
    }

    @OnClick(R.id.header_right_iv)
    protected void onClickHeaderRightTv(View v) {
     // The listener receives the chosen channel and the shared link and reports both through
     // MsgUtils.
     ShareDialog dialog=new ShareDialog(this, new ShareDialog.OnActivityResultShareListener() {
         @Override
         public void OnActivityResultShare(String shareChannel, String shareUrl) {
             MsgUtils.updateMyDoctorQianDao(context,shareChannel,shareUrl);
         }
     });
           dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        // Share text and link are set only when a page URL exists. The dialog is shown either way
        // and can be closed by back or by a touch outside it.
        if (mUrl!=null) {
            dialog.setShareInfo("医本好医生推荐","我发现一个适合呼吸科医生的好的医疗平台,既专业又好用,大家快来体验一下吧",mUrl);
       }
        dialog.show();
    }

    public static void startActivity(Context context,String url){


    }

    /**
     * Writes the keys that initExtraIntentData reads: the URL as a serializable, the activity id
     * under keyid and the show flag under INTEGER.
     */
    public static void startActivity(Context context, String url, String keyid,int show) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_SERIALIZABLE", url);
        bundle.putString("keyid",keyid);
        bundle.putInt("INTEGER",show);
        intent.putExtras(bundle);
        intent.setClass(context, CourseH5Activity.class);
        context.startActivity(intent);
    }



    /**
     * H5 接收参数界面
     */
    public class JSInvokeEvent {
        /**
         * Context the bridge starts screens from; initWebView passes the enclosing activity.
         */
        private Context mContext;

        public JSInvokeEvent(Context context) {
            mContext = context;
        }

        /**
         * 该方法运行在WebCore线程中，不是UI线程
         * @param imgs JSON字符串
         */
        @JavascriptInterface
        public void receiveJSImage(String imgs) {
            LogUtil.i(TAG, "" + imgs);
            // The payload is parsed as JSON. The viewer opens only when parsing succeeds and the
            // image list is non-empty, starting at currentIndex.
            JsCallbackImageUrlBean bean = JsonUtils.jsonToObject(imgs, JsCallbackImageUrlBean.class);
            if (bean != null && bean.imgList != null && bean.imgList.size() > 0) {

                Intent intent = new Intent(mContext, EBImgsViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("cur_pos", bean.currentIndex);
                bundle.putStringArrayList("img_url", bean.imgList);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void receiveJSDoctorId(String id) {
            // Opens the doctor detail screen for the id the page sends.
            DoctorDetailsTestActivity.openDoctorDetail(context, id);
        }

        @JavascriptInterface
        public void receiveJSBaikeId(String id) {
            // Opens the disease entry for the id the page sends.
            DiseaseDetailActivity.startActivity(mContext, id);
        }

        @JavascriptInterface
        public void receiveJSBaikeUrl(String url) {
        }

        @JavascriptInterface
        public void receiveJSDoctorCode(String code) {
        }

        /**
         * Returns the bridge name. The annotation lets page JavaScript call it as well.
         */
        @Override
        @JavascriptInterface
        public String toString() {
            return APP_BRIDGE;
        }
    }
}
