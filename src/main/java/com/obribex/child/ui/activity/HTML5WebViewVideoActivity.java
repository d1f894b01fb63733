/*
 * Hosts an HTML5WebView page under a native header, loading a URL taken from the launch intent and
 * letting page JavaScript call into the app through a bridge object. onCreate tints the status
 * bar, builds the layout, binds views and the RPC client, reads the intent, then registers a
 * finish receiver and the share handler, and each later step relies on an earlier one. Bridge
 * calls arrive on a WebView background thread, so they reach the header only through
 * ShareInfoHandler or runOnUiThread. The WebView reports title, loading and full-screen video
 * changes through the WebViewCallback methods, and the back key walks page history before closing.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obribex.child.R;
import com.obribex.child.tools.MsgUtils;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.receiver.ClassActionBroadcast;
import com.obribex.children.ui.home.Main3Activity;
import com.obribex.children.ui.hospitalize.doctor.DoctorDetailsTestActivity;
import com.obribex.commons.api.HealthSelfTestApi;
import com.obribex.commons.entity.ShareInfoBean;
import com.obribex.commons.entity.UserHealthTestResponseBean;
import com.obribex.commons.entity.response.HealthSelfTestResultBean;
import com.obribex.commons.entity.response.JsCallbackImageUrlBean;
import com.obribex.commons.listener.HandleMessageInterface;
import com.obribex.commons.listener.OverrideUrlLoadingListener;
import com.obribex.commons.listener.WebViewCallback;
import com.obribex.commons.manager.SystemBarTintManager;
import com.obribex.commons.model.FollowModel;
import com.obribex.commons.util.JsonUtils;
import com.obribex.commons.util.LogUtil;
import com.obribex.commons.util.ShareUtils;
import com.obribex.commons.util.Statistic;
import com.obribex.commons.util.SystemStatusSwitcher;
import com.obribex.commons.util.UrlUtil;
import com.obribex.commons.widget.ExProgressDialog;
import com.obribex.commons.widget.HTML5WebView;
import com.obribex.commons.widget.SubmitProgressDialog;
import com.umeng.socialize.UMShareAPI;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Locale;

import thunder.Thunder;
import thunder.annotations.RpcService;

import dalbetix.ShareDialog;

public class HTML5WebViewVideoActivity extends FragmentActivity implements OverrideUrlLoadingListener, WebViewCallback {
    /**
     * Name under which JSInvokeEvent is exposed to page JavaScript (window.appBridge);
     * JSInvokeEvent.toString returns it too.
     */
    private static final String APP_BRIDGE = "appBridge";
    private static final String SUFFIX = "";
    public SystemBarTintManager mSystemBarTintManager;
    public SystemBarTintManager.SystemBarConfig mSystemBarConfig;
    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @BindView(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @BindView(R.id.header_right_tv)
    TextView mHeaderRightTv;
    @BindView(R.id.header_right_iv)
    TextView mHeaderRightIv;
    @BindView(R.id.content_ll)
    LinearLayout mContentLl;
    @BindView(R.id.header_layout)
    RelativeLayout mHeaderLayout;
    @RpcService
    HealthSelfTestApi mHealthSelfTestApi;
    private HTML5WebView mWebView;
    private String mUrl = null;
    /**
     * Picks the WebView cache mode in initExtraIntentData; replaced from the launch bundle
     * whenever extras exist.
     */
    private boolean mShouldCache = true;
    /**
     * Compared against 11 on exit: only that value starts Main3Activity before finishing.
     */
    private int mNextStation = 12;

    private ExProgressDialog mProgressDialog;
    private ClassActionBroadcast mClassActionBroadcast;
    private ShareInfoBean mShareInfoBean;
    private ShareInfoHandler mShareInfoHandler;
    /**
     * Shows the share icon when ShareInfoHandler passes true (message what == 1) and hides it for
     * anything else; the null check guards an unbound header.
     */
    private HandleMessageInterface<Boolean> mHandleMessageInterface = new HandleMessageInterface<Boolean>() {
        @Override
        public void handleMessage(Message msg, int viewType, Boolean item) {
            if (mHeaderRightIv != null) {
                if (item != null && item) {
                    mHeaderRightIv.setVisibility(View.VISIBLE);
                } else {
                    mHeaderRightIv.setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initContentView, which reads mSystemBarConfig for the top padding on
        // KitKat and later.
        setSystemBarTintManager(SystemStatusSwitcher.CCCCColor);
        initContentView();
        // Bound after the content view is set because the binding searches the window's decor
        // view; Thunder.bind then fills mHealthSelfTestApi.
        ButterKnife.bind(this);
        Thunder.bind(this);
        // Needs mWebView from initContentView; initOthers comes afterwards because it reads the
        // bound header views and the share bean taken from the intent.
        initExtraIntentData();
        initOthers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            // WebView.onResume and onPause exist only from API 11, hence the version check here
            // and in onPause.
            if (Build.VERSION.SDK_INT >= 11) {
                mWebView.onResume();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWebView.destroy();
        if (mClassActionBroadcast != null) {
            unregisterReceiver(mClassActionBroadcast);
        }
        // Drops share-visibility messages still queued so they cannot reach the header after
        // destruction.
        mShareInfoHandler.removeCallbacksAndMessages(null);
        // Cancels pending RPC requests and clears mHealthSelfTestApi.
        Thunder.unbind(this);
    }

    public void setSystemBarTintManager(int systemStatusColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            // The translucent flag lets content draw beneath the status bar; the tint manager then
            // paints the bar with systemStatusColor, and its config supplies the inset used as top
            // padding.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            mSystemBarTintManager = new SystemBarTintManager(this);
            mSystemBarTintManager.setStatusBarTintEnabled(true);
            mSystemBarTintManager.setNavigationBarTintEnabled(true);
            SystemStatusSwitcher.setSystemStatusColor(this, mSystemBarTintManager, true, systemStatusColor);
            mSystemBarConfig = mSystemBarTintManager.getConfig();
        }
    }

    private void initContentView() {
        mWebView = new HTML5WebView(this);
        mWebView.setVerticalScrollBarEnabled(false);
        // Inflated without a parent; only its content_ll becomes the activity's content, with the
        // WebView's own layout appended to it.
        View inflater = LayoutInflater.from(this).inflate(R.layout.activity_html5_web_view_video, null);
        final LinearLayout linearLayout = (LinearLayout) inflater.findViewById(R.id.content_ll);
        // Posted so sizes are read after the first layout pass and after ButterKnife has bound
        // mHeaderLayout. Height is the container height less the header's screen y and the header
        // height, e.g. 1920 - 72 - 144 = 1704 px.
        linearLayout.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                mHeaderLayout.getLocationOnScreen(location);
                ViewGroup.LayoutParams lp = mWebView.getLayoutParams();
                lp.width = linearLayout.getWidth();
                lp.height = linearLayout.getHeight() - location[1] - mHeaderLayout.getHeight();
                mWebView.setLayoutParams(lp);
            }
        });
        linearLayout.addView(mWebView.getLayout());

        setContentView(linearLayout);
        // Pushes content below the translucent status bar; mSystemBarConfig is set only on KitKat
        // and later, matching this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            linearLayout.setPadding(0, mSystemBarConfig.getPixelInsetTop(false), 0, 0);
        }
    }

    protected void initExtraIntentData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Bundle.getInt and getBoolean return 0 and false for missing keys, so an extras bundle
        // lacking INTEGER or BOOLEAN sets mNextStation to 0 and turns caching off.
        if (bundle != null) {
            mUrl = (String) bundle.getSerializable("BUNDLE_SERIALIZABLE");
            mNextStation = bundle.getInt("INTEGER");
            Serializable serializable = bundle.getSerializable("SERIALIZABLE");
            if (serializable != null && serializable instanceof ShareInfoBean) {
                mShareInfoBean = (ShareInfoBean) serializable;
            }
            mShouldCache = bundle.getBoolean("BOOLEAN");
        }
        // Falls back to the intent's data URI; with neither, a toast is shown and the activity
        // finishes without loading, though onCreate still goes on to initOthers.
        if (TextUtils.isEmpty(mUrl)) {
            mUrl = intent.getDataString();
            if (TextUtils.isEmpty(mUrl)) {
                Toast.makeText(this, "资讯URL地址不正确", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
        }
        mUrl = rebuildUrl(mUrl);
        // Exposes the JSInvokeEvent methods to the page's JavaScript.
        mWebView.addJavascriptInterface(new JSInvokeEvent(this), APP_BRIDGE);
        // With caching on, a cached copy is used whenever one exists, even if expired; otherwise
        // every load goes to the network.
        if (mShouldCache) {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }

        mWebView.requestFocus();
        mWebView.loadUrl(mUrl);
    }

    private String rebuildUrl(String url) {
        return UrlUtil.rebuildUrl(this, url, false);
    }

    protected void initOthers() {
        mHeaderRightTv.setVisibility(View.GONE);
        // Visible only when the intent carried a ShareInfoBean; the startActivity helpers below
        // put none, so for them the icon waits for receiveShareInfo.
        mHeaderRightIv.setVisibility(mShareInfoBean != null ? View.VISIBLE : View.GONE);
        mClassActionBroadcast = new ClassActionBroadcast(this);
        // Registered for FINISH_ACTION here and unregistered in onDestroy.
        registerReceiver(mClassActionBroadcast, new IntentFilter("FINISH_ACTION"));
        // Created on the main thread, so its messages are handled there, which lets bridge threads
        // change the header through it.
        mShareInfoHandler = new ShareInfoHandler(mHandleMessageInterface);
    }

    public class JSInvokeEvent {
        private Context mContext;

        public JSInvokeEvent(Context context) {
            mContext = context;
        }

        @JavascriptInterface
        public void receiveJSImage(String jsonArray) {
            // Expects JSON with imgList and currentIndex; a null result or an empty list opens
            // nothing.
            JsCallbackImageUrlBean callbackImageUrlBean = JsonUtils.jsonToObject(jsonArray, JsCallbackImageUrlBean.class);

            if (callbackImageUrlBean != null && callbackImageUrlBean.imgList != null && callbackImageUrlBean.imgList.size() > 0) {
                Intent intent = new Intent(mContext,EBImgsViewActivity.class);
                Bundle bundle = new Bundle();

                // The viewer gets the start position as cur_pos and the URL list as img_url.
                bundle.putInt("cur_pos", callbackImageUrlBean.currentIndex);
                bundle.putStringArrayList("img_url", callbackImageUrlBean.imgList);

                intent.putExtras(bundle);

                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void receiveJSDoctorId(String doctorId) {
            DoctorDetailsTestActivity.openDoctorDetail(mContext, doctorId);
        }

        @JavascriptInterface
        public void receiveJSBaikeId(String baikeId) {
            DiseaseDetailActivity.startActivity(mContext, baikeId);
        }

        @JavascriptInterface
        public void receiveJSBaikeUrl(String baikeUrl) {

        }

        @JavascriptInterface
        public void receiveJSDoctorCode(String doctorCode) {

        }

        /**
         * Annotated so a page calling appBridge.toString() gets the bridge name.
         */
        @Override
        @JavascriptInterface
        public String toString() {
            return APP_BRIDGE;
        }

        @JavascriptInterface
        public void receiveShareInfo(String shareInfoBean) {
            // Empty input is ignored. A parsed bean is stored and message 1 shows the share icon;
            // a null parse sends 0 to hide it; a parse exception is only printed and leaves the
            // icon as it was.
            if (!TextUtils.isEmpty(shareInfoBean)) {
                LogUtil.i("ShareInfoBean", "receiveShareInfo: " + shareInfoBean);
                try {
                    ShareInfoBean shareBean = JSON.parseObject(shareInfoBean, ShareInfoBean.class);
                    if (shareBean != null) {
                        mShareInfoBean = shareBean;
                        mShareInfoHandler.sendEmptyMessage(1);
                    } else {
                        mShareInfoHandler.sendEmptyMessage(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @JavascriptInterface
        public void receiveJSDiseaseSelfTestResult(String result) {
            // Blank input or a null parse sends no request.
            if (!TextUtils.isEmpty(result)) {
                HealthSelfTestResultBean selfTestResultBean = JSON.parseObject(result, HealthSelfTestResultBean.class);
                if (selfTestResultBean != null) {
                    // The dialog is shown on the UI thread, while the request itself starts
                    // straight from the bridge thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SubmitProgressDialog submitProgressDialog = SubmitProgressDialog.getInstance(mContext);
                            // Not cancelable, so it stays until success or failed closes it
                            // through the same getInstance lookup.
                            submitProgressDialog.setCancelable(false);
                            submitProgressDialog.show();
                        }
                    });
                    mHealthSelfTestApi.doPostHealthSelfTestResultRequest(selfTestResultBean, new RpcServiceMassCallbackAdapter<UserHealthTestResponseBean>(HTML5WebViewVideoActivity.this) {
                        @Override
                        public void success(UserHealthTestResponseBean result) {
                            SubmitProgressDialog.getInstance(mContext).dismiss();
                            // The reward tip appears only for a positive coin count, e.g. coin 5
                            // and exp 10 put both values in the message; the refresh broadcast and
                            // home data update run either way.
                            if (result != null && result.coin > 0)
                                ToastDialogActivity.showCoinTipsForegraound(mContext, "恭喜你获得" + result.coin + "个金币 " + result.exp + "经验值");
                            sendBroadcast(new Intent("REFRESH_HOMETASKACTIVITY_ACTION"));
                            MsgUtils.updateHomeFragmentDataImmediately(mContext);
                        }

                        @Override
                        public void failed(String errorCode, String errorMsg) {
                            // Lets the adapter handle the error first, then closes the dialog.
                            super.failed(errorCode, errorMsg);
                            SubmitProgressDialog.getInstance(mContext).dismiss();
                        }
                    });
                }
            }
        }

        @JavascriptInterface
        public void receiveAttentionAction(final String content) {
            // Expects an object with doctorId and attention; getBooleanValue yields false when
            // attention is absent, and a null parse returns early.
            if (!TextUtils.isEmpty(content)) {
                JSONObject jsonObject = JSON.parseObject(content);
                if (jsonObject == null)
                    return;
                final FollowModel followModel = new FollowModel(mContext);
                String doctorId = jsonObject.getString("doctorId");
                boolean attention = jsonObject.getBooleanValue("attention");
                // On success the untouched original content is passed to the page's
                // attentionCallback, so the page sees exactly what it sent.
                followModel.confirmDoctorFollow(doctorId, false, attention, new RpcServiceMassCallbackAdapter<String>(mContext) {
                    @Override
                    public void success(String response) {
                        if (mWebView != null && mContext != null) {
                            mWebView.loadUrl(String.format(Locale.getDefault(), "javascript:attentionCallback(%s)", toJsStringLiteral(content)));
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Adds the WebView's back/forward state to the saved bundle.
        mWebView.saveState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT >= 11) {
            mWebView.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops any page load still running once the activity is hidden.
        mWebView.stopLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so it receives the outcome of activities its share
        // flows started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handlerResult;
        // Back is always consumed: it first leaves a full-screen custom view, then steps back in
        // WebView history, and only on the first page finishes, starting Main3Activity first when
        // mNextStation is 11. Other keys get default handling.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (mWebView.inCustomView()) {
                mWebView.hideCustomView();
            } else if (mWebView.canGoBack()) {
                mWebView.onKeyDown(keyCode, event);
            } else {
                if (mNextStation == 11) {
                    Main3Activity.startActivity(this);
                }
                finish();
            }
            handlerResult = true;
        } else {
            handlerResult = super.onKeyDown(keyCode, event);
        }
        return handlerResult;
    }

    @OnClick(R.id.header_right_iv)
    protected void onClickHeaderRightTv(View view) {
        // With page share info, title, description and image come from the bean and a completed
        // share is also reported with its shareId; without it a fixed title and description and no
        // image are used, and only MsgUtils.updateMyDoctorQianDao runs.
        if (mShareInfoBean != null) {
            Statistic.onEvent(this, "informationShareClick");
            ShareDialog.showShareDialog(this, mShareInfoBean.shareTitle, mShareInfoBean.shareDescription, mShareInfoBean.shareMediaUrl, mUrl,
                    new ShareDialog.OnActivityResultShareListener() {
                        @Override
                        public void OnActivityResultShare(String shareChannel, String shareUrl) {
                            MsgUtils.updateMyDoctorQianDao(HTML5WebViewVideoActivity.this, shareChannel, shareUrl);
                            new ShareUtils(HTML5WebViewVideoActivity.this, shareChannel, 1, mShareInfoBean.shareId, mUrl).sendShareRequest();
                        }
                    });
        } else {
            ShareDialog.showShareDialog(this, "医本好医生推荐", "我发现一个适合呼吸科医生的好的医疗平台,既专业又好用,大家快来体验一下吧", null, mUrl,
                    new ShareDialog.OnActivityResultShareListener() {
                        @Override
                        public void OnActivityResultShare(String shareChannel, String shareUrl) {
                            MsgUtils.updateMyDoctorQianDao(HTML5WebViewVideoActivity.this, shareChannel, shareUrl);
                        }
                    });
        }
    }

    /**
     * Clears every cookie in the WebView store, then sets cookieValues for url with Max-Age 1800
     * (30 minutes) and root path; the sync calls flush the cookie changes.
     */
    public void synchronousCookies(Context context, String url, String cookieValues) {
        CookieSyncManager.createInstance(context);
        CookieSyncManager cookieSyncManager = CookieSyncManager.getInstance();
        cookieSyncManager.sync();
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeAllCookie();
        String strCookieValue = cookieValues + ";" + "Max-Age=1800" + ";Path = /";
        cookieManager.setCookie(url, strCookieValue);
        cookieSyncManager.sync();
        String cookies = cookieManager.getCookie(url);
    }

    private static String toJsStringLiteral(String value) {
        return JSON.toJSONString(value)
                .replace("%", "\\u0025")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }

    private String generateEbCookie(String value) {
        String cookie = "__yibenjiankang__=" + value;
        return cookie;
    }

    @Override
    public void callBackWithTitle(String title) {
        // A null title shows as an empty header.
        String t = title;
        if (t == null) {
            t = "";
        }
        mHeaderCenterTv.setText(t);
    }

    @Override
    public void onLoadingStart() {
        // While a dialog object is kept, later starts show nothing new; onLoadingFinish clears it
        // only if it is still showing.
        if (mProgressDialog == null) {
            mProgressDialog = ExProgressDialog.show(this, null, true, null);
        }
    }

    @Override
    public void onLoadingFinish() {
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        }
    }

    @Override
    public void onVideoFullScreen(boolean isFull) {
        // Full-screen video hides the header and tints the status bar black; leaving restores
        // both. Each call builds a new SystemBarTintManager.
        mHeaderLayout.setVisibility(isFull ? View.GONE : View.VISIBLE);
        setSystemBarTintManager(isFull ? SystemStatusSwitcher.BlackColor : SystemStatusSwitcher.CCCCColor);
    }

    @Override
    public void onInterceptor(boolean isInterceptor) {

    }

    private void setHeaderRightIvVisible(int visible) {
        if (visible == 1) {
            mHeaderRightIv.setVisibility(View.VISIBLE);
        } else {
            mHeaderRightIv.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.header_left_iv)
    protected void onClickHeaderLeftIv(View view) {
        // Same exit as the last back-key case.
        if (mNextStation == 11) {
            Main3Activity.startActivity(this);
        }
        finish();
    }

    public static void startActivity(Context context, String hrefUrl) {
        startActivity(context, hrefUrl, false);
    }

    /**
     * Same as startActivity but with caching off, so every load goes to the network.
     */
    public static void startActivityWithoutCache(Context context, String hrefUrl) {
        startActivity(context, hrefUrl, false, 12, false);
    }

    /**
     * Defaults to showType 12, which does not open Main3Activity on exit, and caching on.
     */
    public static void startActivity(Context context, String hrefUrl, boolean isFromSplashActivity) {
        startActivity(context, hrefUrl, isFromSplashActivity, 12, true);
    }

    public static void startActivity(Context context, String hrefUrl, boolean isFromSplashActivity, int showType, boolean shouldCache) {
        // A null context or empty URL launches nothing. The URL is stored under
        // BUNDLE_SERIALIZABLE for initExtraIntentData; NEW_TASK is added for callers flagged as
        // the splash screen, as starting from a non-Activity context needs it.
        if (context == null || TextUtils.isEmpty(hrefUrl)) {
            return;
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_SERIALIZABLE", hrefUrl);
        bundle.putInt("INTEGER", showType);
        bundle.putBoolean("BOOLEAN", shouldCache);
        intent.putExtras(bundle);
        if (isFromSplashActivity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setClass(context, HTML5WebViewVideoActivity.class);
        context.startActivity(intent);
    }


    /**
     * Handles share-visibility messages on the thread that built it, mapping what == 1 to true and
     * anything else to false.
     */
    protected static class ShareInfoHandler extends Handler {

        /**
         * Held weakly, so the handler alone does not keep the listener alive; the listener is an
         * activity field and lives as long as the activity.
         */
        private WeakReference<HandleMessageInterface<Boolean>> mHandleMessageInterface;

        ShareInfoHandler(HandleMessageInterface<Boolean> handleMessageInterface) {
            mHandleMessageInterface = new WeakReference<HandleMessageInterface<Boolean>>(handleMessageInterface);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mHandleMessageInterface.get() != null) {
                mHandleMessageInterface.get().handleMessage(msg, 0, msg.what == 1);
            }
        }
    }

}
