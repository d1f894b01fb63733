/*
 * Shows a news page in a web view that can play embedded video fullscreen, taking the page URL
 * from the launching bundle. Setup appends a response-content-type query parameter, replaces the
 * web view's cookies with one fixed login cookie, configures the settings, and installs a chrome
 * client. That client's fullscreen callback changes the window flags the same way
 * onConfigurationChanged does on rotation. The page calls back through a JavaScript object
 * registered as appBridge, which opens an image viewer, a doctor detail screen or a disease page.
 * The header's right icon opens a share dialog for the page URL, and share results come back
 * through onActivityResult.
 */
package com.obribex.child.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.obribex.child.R;
import com.obribex.child.tools.MsgUtils;
import com.obribex.child.ui.widget.VideoEnabledWebView;
import com.obribex.child.ui.widget.VideoWebChromeClient;
import com.obribex.children.ui.hospitalize.doctor.DoctorDetailsTestActivity;
import com.obribex.commons.entity.response.JsCallbackImageUrlBean;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.JsonUtils;
import com.obribex.commons.util.LogUtil;
import com.obribex.commons.widget.ExProgressDialog;
import com.umeng.analytics.social.UMSocialService;
import com.umeng.socialize.UMShareAPI;

import dalbetix.ShareDialog;

public class NewsDetailsWithVideoActivity extends EBBaseActivity {
    private UMSocialService mController;
    /**
     * Forces the served content type to HTML. initWebView appends it only when the URL does not
     * already end with it, so it is never added twice.
     */
    private static final String SUFFIX = "?response-content-type=text/html";
    /**
     * Name under which JSInvokeEvent is exposed to page scripts, so a page calls
     * window.appBridge.receiveJSImage(...). The bridge's toString returns the same value.
     */
    private static final String APP_BRIDGE = "appBridge";
    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @BindView(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @BindView(R.id.header_right_tv)
    TextView mHeaderRightTv;
    @BindView(R.id.header_right_iv)
    ImageView mHeaderRightIv;
    /**
     * Parent of the web view; onDestroy detaches the web view from it before destroying it.
     */
    @BindView(R.id.content_ll)
    RelativeLayout mContentLl;
    @BindView(R.id.web_view)
    VideoEnabledWebView mWebView;
    /**
     * Container for the inline, non-fullscreen state, passed to VideoWebChromeClient together with
     * mVideoLayout, which hosts a fullscreen video.
     */
    @BindView(R.id.non_video_layout)
    RelativeLayout mNonVideoLayout;
    @BindView(R.id.video_layout)
    RelativeLayout mVideoLayout;

    private VideoWebChromeClient mVideoWebChromeClient;
    private ExProgressDialog mProgressDialog;

    /**
     * Page URL from the launch bundle. It stays null when there is no bundle, and initWebView then
     * finishes the activity. It is kept without the suffix, so sharing uses the plain URL.
     */
    private String mUrl = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_detail_with_video);
        initSteps();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share library so it can complete share flows started from the
        // share dialog.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // WebView.onPause and onResume exist from API 11; pausing suspends the page's processing
        // while the activity is in the background.
        if (Build.VERSION.SDK_INT >= 11) {
            mWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= 11) {
            mWebView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        // Detach first, then clear the children and destroy the web view before the base teardown;
        // destroy is meant for a web view that is no longer attached to the hierarchy.
        mContentLl.removeView(mWebView);
        mWebView.removeAllViews();
        mWebView.destroy();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the status bar, keeps the screen on and dims the system bars; portrait
        // reverses all three. Any other orientation value leaves the window unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            getWindow().setAttributes(attrs);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            getWindow().setAttributes(attrs);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // The URL arrives as a serializable under BUNDLE_SERIALIZABLE; with no bundle, mUrl stays
        // null.
        if (mBundle != null) {
            mUrl = (String) mBundle.getSerializable("BUNDLE_SERIALIZABLE");
        }
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        // The text button is swapped for the icon bound to onClickHeaderRightTv, which opens
        // sharing.
        mHeaderRightTv.setVisibility(View.GONE);
        mHeaderRightIv.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        // Produces "__yibenjiankang__=true", which synchronousCookies stores for the page URL
        // before loading. mUrl must already be set from the bundle at this point.
        String ybCookie = generateYbCookie("true");
        initWebView(mUrl, ybCookie);
    }

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView(String url, String ybCookie) {
        // A null or empty URL closes the activity without loading anything.
        if (TextUtils.isEmpty(url)) {
            finish();
        } else {
            if (!url.endsWith(SUFFIX)) {
                url = (url += url.contains("?") ? "&" + SUFFIX.substring(1) : SUFFIX);
            }
            LogUtil.i(TAG, url);
            if (TextUtils.isEmpty(url)) {
                Toast.makeText(this, "资讯URL地址不正确", Toast.LENGTH_SHORT).show();
            } else {
                // Cookies are set before loadUrl so the first request already carries them.
                synchronousCookies(mWebView.getContext(), url, ybCookie);
                // Serves a cached copy even if it is stale, and uses the network only when nothing
                // is cached.
                mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                mWebView.getSettings().setJavaScriptEnabled(true);
                mWebView.getSettings().setBuiltInZoomControls(true);
                mWebView.getSettings().setDisplayZoomControls(true);
                mWebView.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);

                mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                mWebView.getSettings().setLoadWithOverviewMode(true);
                mWebView.getSettings().setSaveFormData(true);
                mWebView.getSettings().setJavaScriptEnabled(true);
                mWebView.getSettings().setGeolocationEnabled(true);
                mWebView.getSettings().setDomStorageEnabled(true);
                mWebView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);

                if (Build.VERSION.SDK_INT >= 11) {
                    mWebView.getSettings().setAllowContentAccess(true);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    // Lets page video start without a tap (API 17+).
                    mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // Pages loaded from file URLs may not read other files or cross-origin
                    // content.
                    mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
                    mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
                }

                // Passed to VideoWebChromeClient as its loading view for video.
                View loadingView = getLayoutInflater().inflate(R.layout.view_loading_video, null);
                mVideoWebChromeClient = new VideoWebChromeClient(mNonVideoLayout, mVideoLayout, loadingView, mWebView)
                {
                    // Progress updates are ignored, so no indicator follows page loading.
                    @Override
                    public void onProgressChanged(WebView view, int progress) {
                    }
                };
                // Called by the chrome client when a video enters or leaves fullscreen. The flag
                // changes match onConfigurationChanged, so rotation and video toggling set the
                // window the same way.
                mVideoWebChromeClient.setOnToggledFullscreen(new VideoWebChromeClient.ToggledFullscreenCallback() {
                    @Override
                    public void toggledFullscreen(boolean fullscreen) {
                        // Hide the status bar and keep the screen on while the video is fullscreen
                        if (fullscreen) {
                            WindowManager.LayoutParams attrs = getWindow().getAttributes();
                            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                            attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                            getWindow().setAttributes(attrs);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                        } else {
                            WindowManager.LayoutParams attrs = getWindow().getAttributes();
                            // Clearing uses AND with the complement, so the other window flags
                            // stay as they were.
                            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                            attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                            getWindow().setAttributes(attrs);
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                            }
                        }
                    }
                });
                mWebView.setWebChromeClient(mVideoWebChromeClient);
                // Registered before loadUrl so page scripts can reach appBridge from the first
                // load. The bridge holds this activity as its context.
                mWebView.addJavascriptInterface(new JSInvokeEvent(this), APP_BRIDGE);
                mWebView.loadUrl(url);
            }
        }


    }

    /**
     * Clears every stored cookie, then sets ybCookie for url with an 1800-second (30-minute)
     * lifetime on path /. CookieSyncManager is created and synced before and after the change so
     * it is written out.
     */
    public void synchronousCookies(Context context, String url, String ybCookie) {
        CookieSyncManager.createInstance(context);
        CookieSyncManager.getInstance().sync();
        CookieManager cookieManager = CookieManager.getInstance();
        CookieManager.getInstance().setAcceptCookie(true);
        cookieManager.removeAllCookie();
        // Example: with ybCookie "__yibenjiankang__=true", the stored string is
        // "__yibenjiankang__=true;Max-Age=1800;Path = /".
        cookieManager.setCookie(url, ybCookie + ";Max-Age=1800;Path = /");
        CookieSyncManager.getInstance().sync();
        cookieManager.getCookie(url);
    }

    /**
     * Joins the fixed cookie name and the given value as name=value; initOthers passes "true".
     */
    private String generateYbCookie(String user_login) {
        return "__yibenjiankang__=" + user_login;
    }

    public static void startActivity(Context context, String url) {
    }

    /**
     * The dialog can be dismissed by back or by tapping outside it. The link it shares is mUrl as
     * it came in the bundle, without the loading suffix.
     */
    @OnClick(R.id.header_right_iv)
    protected void onClickHeaderRightTv(View view) {
        // Picking a platform in the dialog passes that platform and the shared URL on to MsgUtils.
        ShareDialog shareDialog = new ShareDialog(this, new ShareDialog.OnActivityResultShareListener() {
            @Override
            public void OnActivityResultShare(String shareChannel, String shareUrl) {
                MsgUtils.updateMyDoctorQianDao(context, shareChannel, shareUrl);
            }
        });
        shareDialog.setCancelable(true);
        shareDialog.setCanceledOnTouchOutside(true);
        // The title and text are fixed and only the link varies. With a null mUrl, the dialog is
        // shown without share info.
        if (mUrl != null) {
            String title = "康禾好医生推荐";
            String content = "我发现一个适合呼吸科医生的好的医疗平台,既专业又好用,大家快来体验一下吧";
            shareDialog.setShareInfo(title, content, mUrl);
        }
        shareDialog.show();
    }

    /**
     * <pre>     JS调用Java代码
     * </pre>
     */
    public class JSInvokeEvent {
        /**
         * Context for the intents built in the bridge methods; here it is the enclosing activity.
         */
        private Context mContext;

        public JSInvokeEvent(Context context) {
            this.mContext = context;
        }

        /**
         * <pre>     接收JS图片
         *      interface JsCallbackImageUrlBean{
         *          ArrayList<String>  imgList;     // 图片地址列表
         *          int                currentIndex; // 当前图片下标
         *      }
         * </pre>
         *
         * @param imgData JsCallbackImageUrlBean
         */

        @JavascriptInterface
        @SuppressWarnings("unused")
        public void receiveJSImage(String imgData) {
            LogUtil.i(TAG, "" + imgData);
            // Page scripts invoke these methods off the main thread. A null parse result, or a
            // null or empty list, makes the call do nothing. Example:
            // {"imgList":["a.jpg","b.jpg"],"currentIndex":1} opens the viewer on the second image.
            JsCallbackImageUrlBean jsCallbackImgUrl = JsonUtils.jsonToObject(imgData, JsCallbackImageUrlBean.class);
            if (jsCallbackImgUrl != null) {
                if (jsCallbackImgUrl.imgList != null && jsCallbackImgUrl.imgList.size() > 0) {
                    Intent intent = new Intent(mContext, EBImgsViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("cur_pos", jsCallbackImgUrl.currentIndex);
                    bundle.putStringArrayList("img_url", jsCallbackImgUrl.imgList);
                    intent.putExtras(bundle);
                    // Launched through the enclosing activity's startActivity(Intent).
                    startActivity(intent);
                }
            }
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void receiveJSDoctorId(String doctorId) {
            DoctorDetailsTestActivity.openDoctorDetail(context, doctorId);
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void receiveJSDoctorCode(String doctorCode) {
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void receiveJSBaikeId(String baikeId) {
            // Passes the id sent by the page straight to the disease detail screen.
            DiseaseDetailActivity.startActivity(mContext, baikeId);
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void receiveJSBaikeUrl(String tempUrl) {
        }

        /**
         * Annotated so that scripts can also call toString on the bridge; it returns the
         * registration name.
         */
        @Override
        @JavascriptInterface
        public String toString() {
            return APP_BRIDGE;
        }
    }
}
