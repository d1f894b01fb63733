/*
 * Shows a single web page or video in a full-screen WebView under a custom header, with a tinted
 * status bar. onCreate must run its steps in order: the tint config is built first, then the
 * WebView layout, then view binding, then the intent is read and the page loaded, and finally the
 * header is set up. Page script calls the bridge object to open doctor, disease and image screens,
 * post self-test results, and supply share data. Share data reaches the header through a Handler,
 * which moves the icon change onto the main thread. Lifecycle callbacks forward to the WebView,
 * and the share API receives activity results.
 */
package com.obribex.mass.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.RestService;

import com.alibaba.fastjson.JSON;
import com.obribex.commons.api.HealthSelfTestApi;
import com.obribex.commons.api.handler.ServiceCallbackWithToast;
import com.obribex.commons.entity.ShareInfoBean;
import com.obribex.commons.entity.UserHealthTestResponseBean;
import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.entity.response.HealthSelfTestResultBean;
import com.obribex.commons.entity.response.JsCallbackImageUrlBean;
import com.obribex.commons.litener.HandleMessageInterface;
import com.obribex.commons.litener.OverrideUrlLoadingListener;
import com.obribex.commons.rest.util.JsonUtils;
import com.obribex.commons.manager.SystemBarTintManager;
import com.obribex.commons.widget.ExProgressDialog;
import com.obribex.mass.R;
import com.obribex.mass.tools.MsgUtils;
import com.obribex.mass.ui.listener.WebViewCallback;
import com.obribex.mass.ui.widget.HTML5WebView;
import com.umeng.socialize.UMShareAPI;

import java.io.Serializable;
import java.lang.ref.WeakReference;

import dalbetix.ShareDialog;

/**
 * 通用的WebView
 */

public class HTML5WebViewVideoActivity extends FragmentActivity implements OverrideUrlLoadingListener, WebViewCallback {
    private static final String URL_PREFIX = "";
    //与网页交互的接口名称
    private static final String JS_BRIDGE_NAME = "appBridge";
    /**
     * Created in code rather than from the layout; its own layout is inserted into content_ll.
     */
    private HTML5WebView webView;

    @Bind(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @Bind(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @Bind(R.id.header_right_tv)
    TextView mHeaderRightTv;
    @Bind(R.id.header_right_iv)
    ImageView mHeaderRightIv;
    @Bind(R.id.content_ll)
    LinearLayout mContentLl;
    @Bind(R.id.header_layout)
    RelativeLayout mHeaderLayout;

    private ExProgressDialog progressDialog;

    @RestService
    HealthSelfTestApi mHealthSelfTestApi;


    private ShareInfoHandler shareInfoHandler;
    /**
     * Set either from the launching intent or later by page script; it decides the share dialog's
     * text and the right icon's visibility.
     */
    private ShareInfoBean shareInfo;
    private String url = null;
    //设置状态栏颜色相关
    public SystemBarTintManager mSystemBarTintManager;
    public SystemBarTintManager.SystemBarConfig mSystemBarConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setSystemBarTintManager must come before initWebView, because on API 19+ initWebView
        // reads mSystemBarConfig for the top padding.
        super.onCreate(savedInstanceState);
        /** 透明状态栏 */
        setSystemBarTintManager(getResources().getColor(R.color.green_bg));
/** 初始化webview */
        initWebView();

        // Binding runs after setContentView inside initWebView, since the binder looks up header
        // and content views in the window's content.
        ButterKnife.bind(this);

        initData();
        // initHeader runs after initData because it reads shareInfo, which initData may fill from
        // the intent.
        initHeader();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
        // Pending share messages are dropped so none are handled after the activity is destroyed.
        shareInfoHandler.removeCallbacksAndMessages(null);
    }


    /**
     * 设置状态栏颜色
     */
    public void setSystemBarTintManager(int resId) {
        // The parameter is a resolved color int, since callers pass getColor results. Each call
        // builds a new tint manager and refreshes mSystemBarConfig.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            mSystemBarTintManager = new SystemBarTintManager(this);
            mSystemBarTintManager.setStatusBarTintEnabled(true);
            mSystemBarTintManager.setNavigationBarTintEnabled(true);
            mSystemBarTintManager.setTintColor(resId);
            mSystemBarConfig = mSystemBarTintManager.getConfig();
        }

    }

    /**
     * 初始化Webview
     */
    private void initWebView() {
        webView = new HTML5WebView(this);
        View container = LayoutInflater.from(this).inflate(R.layout.activity_html5_web_view_video, null);
        LinearLayout layout = (LinearLayout) container.findViewById(R.id.content_ll);
        layout.addView(webView.getLayout());
        // Only the content_ll view of the inflated container is made the content view; the binder
        // still finds the header inside it.
        setContentView(layout);
        if (Build.VERSION.SDK_INT >= 19) {
            // A translucent status bar lets content draw beneath it, so the status bar height is
            // added as top padding.
            layout.setPadding(0, mSystemBarConfig.getPixelInsetTop(false), 0, 0);
        }
    }

    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The URL arrives as a Serializable under one key, and optional share data arrives
            // under another; anything other than a ShareInfoBean is ignored.
            url = (String) bundle.getSerializable("BUNDLE_SERIALIZABLE");
            Serializable serializable = bundle.getSerializable("SERIALIZABLE");
            if (serializable != null && serializable instanceof ShareInfoBean) {
                shareInfo = (ShareInfoBean) serializable;

            }

        }
        // With no URL there is nothing to show, so the activity closes. initHeader still runs
        // after this return.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }

        if (!url.endsWith(URL_PREFIX))
            url = URL_PREFIX + url;
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(this, "资讯URL地址不正确", Toast.LENGTH_SHORT).show();
            return;
        }
        String value = buildCookie("images");
        // Clears all stored cookies, then sets this page's single cookie before the first load.
        synchronousCookies(this, url, value);
        /** 设置js */
        webView.addJavascriptInterface(new JSInvokeEvent(this), JS_BRIDGE_NAME);
        //优先使用缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.requestFocus();

        webView.loadUrl(url);

    }


    protected void initHeader() {
        mHeaderRightTv.setVisibility(View.GONE);
        // The share icon starts visible only when the intent supplied share data; page script can
        // change this later.
        mHeaderRightIv.setVisibility(shareInfo != null ? View.VISIBLE : View.GONE);
        // The handler is created on the main thread, so messages sent from bridge threads are
        // handled there.
        shareInfoHandler = new ShareInfoHandler(messageListener);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        webView.saveState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // WebView.onResume and onPause exist only from API 11, so older devices skip them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        webView.stopLoading();
    }

    @Override
    public void onInterceptor(boolean flag) {
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the share API so share flows started from the dialog can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 重写返回事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a full-screen video view is showing, back closes that view instead of leaving the
        // activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.isCustomViewShowing()) {
            webView.hideCustomView();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
    }


    @OnClick(R.id.header_left_iv)
    protected void onClickHeaderLeftIv(View view) {
        finish();
    }

    @OnClick(R.id.header_right_iv)
    protected void onClickHeaderRightTv(View view) {

        // Share data from the intent or from the page supplies the title and description;
        // otherwise fixed promotional text is used. The current URL is shared in both cases.
        if (shareInfo != null) {
            ShareDialog.showShareDialog(HTML5WebViewVideoActivity.this, shareInfo.shareTitle, shareInfo.shareDescription, null, url, new ShareDialog.OnActivityResultShareListener() {
                @Override
                public void OnActivityResultShare(String shareChannel, String shareUrl) {
                    MsgUtils.sendShareMessage(HTML5WebViewVideoActivity.this, shareChannel, shareUrl);
                }
            });
        } else {
            ShareDialog.showShareDialog(HTML5WebViewVideoActivity.this, "康宁好医生推荐", "我发现一个适合呼吸科医生的好的医疗平台,既专业又好用,大家快来体验一下吧", null, url, new ShareDialog.OnActivityResultShareListener() {
                @Override
                public void OnActivityResultShare(String shareChannel, String shareUrl) {
                    MsgUtils.sendShareMessage(HTML5WebViewVideoActivity.this, shareChannel, shareUrl);
                }
            });
        }

    }

    /**
     * 保存cookie
     */
    public void synchronousCookies(Context context, String url, String value) {
        // The sync manager must exist before getInstance is used; it is created here before the
        // first sync.
        CookieSyncManager.createInstance(context);
        CookieSyncManager.getInstance().sync();

        CookieManager cookieManager = CookieManager.getInstance();
        CookieManager.getInstance().setAcceptCookie(true); // 让WebView支持可以管理Cookie
        cookieManager.removeAllCookie();
        // The cookie expires after 1800 seconds, which is 30 minutes, and applies to every path on
        // the URL's host.
        cookieManager.setCookie(url, value + ";Max-Age=1800;Path = /");
        CookieSyncManager.getInstance().sync();
        cookieManager.getCookie(url);
    }


    /**
     * Prefixes the token with a fixed cookie name and "=", so buildCookie("images") gives that
     * name=images.
     */
    private String buildCookie(String token) {
        StringBuilder sb = new StringBuilder();
        sb.append("__yibenjiankang__=").append(token);
        return sb.toString();
    }

    @Override
    public void callBackWithTitle(String title) {
        // A null title shows as empty text rather than the string "null".
        mHeaderCenterTv.setText(title == null ? "" : title);
    }

    @Override
    public void onLoadingStart() {
        // Only one dialog is created per loading cycle; onLoadingFinish nulls the field so the
        // next start shows a fresh one.
        if (progressDialog == null) {
            progressDialog = ExProgressDialog.show(this, null, true, null);
        }
    }

    @Override
    public void onLoadingFinish() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onVideoFullScreen(boolean visible) {
        // In full-screen video the header is hidden and the status bar turns dark; on exit both
        // are restored to the normal green.
        mHeaderLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
        setSystemBarTintManager(visible ? getResources().getColor(R.color.black_deep) : getResources().getColor(R.color.green_bg));
    }

    /**
     * js调用本地方法实体类
     */
    public class JSInvokeEvent {

        /**
         * Holds the activity itself, since initData passes this, so the bridge methods can start
         * screens from it.
         */
        private Context context;

        public JSInvokeEvent(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void receiveJSDoctorId(String doctorId) {
            Bundle bundle = new Bundle();
            DoctorDTO doctorDTO = new DoctorDTO();
            doctorDTO.setId(doctorId);
            bundle.putSerializable("doctor", doctorDTO);
            Intent intent = new Intent(HTML5WebViewVideoActivity.this, DoctorNewDetailsActivity.class);
            intent.putExtras(bundle);
            HTML5WebViewVideoActivity.this.startActivityForResult(intent, 0);

        }


        @JavascriptInterface
        public void receiveJSBaikeId(String baikeId) {
            DiseaseDetailActivity.start(context,baikeId);
        }

        @JavascriptInterface
        public void receiveJSBaikeUrl(String baikeUrl) {
        }

        @JavascriptInterface
        public void receiveJSDoctorCode(String doctorCode) {
        }

        @JavascriptInterface
        public void receiveJSImage(String json) {
            // Expects JSON with imgList and currentIndex, for example
            // {"imgList":["a","b"],"currentIndex":1}, which opens the viewer on the second image.
            // A null or empty list opens nothing.
            JsCallbackImageUrlBean urlBean = JsonUtils.jsonToObject(json, JsCallbackImageUrlBean.class);
            if (urlBean != null && urlBean.imgList != null && urlBean.imgList.size() > 0) {
                Intent intent = new Intent(context, EBImgsViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("cur_pos", urlBean.currentIndex);
                bundle.putStringArrayList("img_url", urlBean.imgList);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }

        /**
         * Exposed to script as well, so calling toString on the bridge returns its own name.
         */
        @Override
        @JavascriptInterface
        public String toString() {
            return JS_BRIDGE_NAME;
        }

        @JavascriptInterface
        public void receiveShareInfo(String info) {
            // Null or empty input is ignored. A parse error is only printed, so the icon stays as
            // it was. A null parse result sends 0, which hides the icon, and a parsed bean sends
            // 1, which shows it. The visibility change is posted through the handler because this
            // runs off the main thread.
            if (!TextUtils.isEmpty(info)) {
                try {
                    ShareInfoBean jsonObject = JSON.parseObject(info, ShareInfoBean.class);
                    if (jsonObject != null) {
                        shareInfo = jsonObject;
                        shareInfoHandler.sendEmptyMessage(1);
                    } else {
                        shareInfoHandler.sendEmptyMessage(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }

        @JavascriptInterface
        public void receiveJSDiseaseSelfTestResult(String info) {
            if (!TextUtils.isEmpty(info)) {
                HealthSelfTestResultBean healthSelfTestResultBean = JSON.parseObject(info, HealthSelfTestResultBean.class);
                if (healthSelfTestResultBean != null) {
                    // Posts the parsed result; the callback shows a reward dialog only when the
                    // response grants more than zero coins.
                    mHealthSelfTestApi.doPostHealthSelfTestResultRequest(healthSelfTestResultBean, new ServiceCallbackWithToast<UserHealthTestResponseBean>(HTML5WebViewVideoActivity.this) {
                        @Override
                        public void onSuccess(UserHealthTestResponseBean data) {
                            showSelfTestCoins(data);
                        }

                        private void showSelfTestCoins(UserHealthTestResponseBean data) {
                            if (data != null && data.coin > 0) {
                                MsgUtils.notifyCoinsChanged(context);
                                // Example: coin 5 and exp 10 give a message with 5 gold coins and
                                // 10 experience points.
                                ToastDialogActivity.start(context, "恭喜你获得" + data.coin + "个金币 " + data.exp + "经验值");
                            }
                        }
                    });
                }

            }
        }

    }

    /**
     * Held strongly here, because ShareInfoHandler keeps only a weak reference to it.
     */
    private HandleMessageInterface<Boolean> messageListener = new HandleMessageInterface<Boolean>() {
        @Override
        public void handleMessage(Message msg, int arg1, Boolean arg2) {
            onShareResult(msg, arg1, arg2);
        }

        public void onShareResult(Message msg, int arg1, Boolean data) {
            // A null flag is treated like false, so it hides the icon.
            if (data != null && data) {
                setHeaderRightVisible(1);
            } else {
                setHeaderRightVisible(0);
            }
        }
    };

    /**
     * Only 1 shows the share icon; any other value hides it.
     */
    private void setHeaderRightVisible(int visible) {
        if (visible == 1)
            mHeaderRightIv.setVisibility(View.VISIBLE);
        else
            mHeaderRightIv.setVisibility(View.GONE);

    }

    /**
     * Static, so it keeps no implicit reference to the activity; it reaches the listener through a
     * WeakReference.
     */
    protected static class ShareInfoHandler extends Handler {

        private WeakReference<HandleMessageInterface<Boolean>> listenerRef;

        public ShareInfoHandler(HandleMessageInterface<Boolean> listener) {
            this.listenerRef = new WeakReference<HandleMessageInterface<Boolean>>(listener);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.what 1 becomes true and any other value false. If the listener has been
            // collected, the message is ignored.
            if (listenerRef.get() != null)
                listenerRef.get().handleMessage(msg, 0, msg.what == 1);
        }
    }
}
