/*
 * Shows a news page in a web view that can play video fullscreen, and lets the page call back into
 * the app. The address comes from the launching intent in initIntent. bindBackButton then builds a
 * cookie and passes it with the address to loadWebPage, which stores the cookie, configures the
 * view, attaches a video chrome client and a script bridge, and loads the page. Orientation
 * changes and the chrome client's fullscreen toggle apply the same window flags, and the lifecycle
 * methods pause, resume and tear down the web view. The header's right icon opens a share dialog
 * for the same address.
 */
package com.obribex.mass.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.obribex.mass.ui.widget.VideoEnabledWebView;
import com.obribex.mass.ui.widget.VideoWebChromeClient;
import com.umeng.analytics.social.UMSocialService;
import com.umeng.socialize.UMShareAPI;

import dalbetix.ShareDialog;

public class NewsDetailsWithVideoActivity extends EBBaseActivity {


    private VideoWebChromeClient   videoChromeClient;
    private ExProgressDialog progressDialog;
    private String url=null;//注意访问网站的URL地址必须能够支持在对应的Cookie值才能存取
    @Bind(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @Bind(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @Bind(R.id.header_right_tv)
    TextView mHeaderRightTv;
    @Bind(R.id.header_right_iv)
    ImageView mHeaderRightIv;
    private UMSocialService socialService;

    @Bind(R.id.content_ll)
    RelativeLayout mContentLl;
    @Bind(R.id.web_view)
    VideoEnabledWebView mWebView;
    @Bind(R.id.non_video_layout)
    RelativeLayout mNonVideoLayout;
    @Bind(R.id.video_layout)
    RelativeLayout mVideoLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_detail_with_video);

        ButterKnife.bind(this);
        initialize();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so that a share started from the dialog in
        // onClickHeaderRightTv can complete and report back.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the page's processing, such as playing media, while the screen is hidden; the
        // version check keeps the call off older platforms.
        if (Build.VERSION.SDK_INT >= 11) { mWebView.onPause(); }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= 11) { mWebView.onResume(); }
    }

    @Override
    protected void onDestroy() {
        // Detaches the web view from its container before destroying it. All of this must run
        // before unbind, which sets mWebView and mContentLl to null.
        mContentLl.removeView(mWebView);
        mWebView.removeAllViews();
        mWebView.destroy();
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {//横竖屏的切换事件
        super.onConfigurationChanged(newConfig);
        // Landscape hides the status bar, keeps the screen on and dims the system bars; portrait
        // clears the same two flags and restores normal visibility. Any other orientation changes
        // nothing.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) { // Landscape
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            getWindow().setAttributes(attrs);
            if (Build.VERSION.SDK_INT >= 14) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) { // Portrait
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            getWindow().setAttributes(attrs);
            if (Build.VERSION.SDK_INT >= 14) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        if (extras != null) {
            // The address is read as a serializable extra and cast to String. Without extras url
            // stays null, and loadWebPage later finishes the activity.
            url = (String) extras.getSerializable("BUNDLE_SERIALIZABLE");
        }
    }

    // 头部的事件
    @Override
    protected void initViews() {
        super.initViews();
        // Replaces the header's right text with the share icon, whose click goes to
        // onClickHeaderRightTv.
        mHeaderRightTv.setVisibility(View.GONE);
        mHeaderRightIv.setVisibility(View.VISIBLE);
    }

    @Override
    protected void bindBackButton() {
        super.bindBackButton();

            // 返回的Cookie
            String cookie = showPushMessageDialog("true");

            // Relies on url having been set by initIntent, so that method must run first. The
            // cookie is the fixed-prefix string built from the text true.
            loadWebPage(url,cookie);
    }

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }




    /**
     * An empty or null url closes the activity at once. Otherwise the query suffix is appended
     * unless the address already ends with it, so an address p becomes
     * p?response-content-type=text/html. The cookie is stored before loadUrl so that the first
     * request carries it. Settings, the chrome client and the bridge are also set before loading.
     */
    @SuppressLint("JavascriptInterface")
    private void loadWebPage(String url,String cookie){
        if (TextUtils.isEmpty(url)) {
            finish();
        } else {
            if (!url.endsWith(htmlSuffix))
                url += htmlSuffix;

            Log.i(className,url);

            if (TextUtils.isEmpty(url))
                Toast.makeText(this, "资讯URL地址不正确", Toast.LENGTH_SHORT).show();
            else {
                syncCookies(mWebView.getContext(), url, cookie);
                WebSettings webSetting = mWebView.getSettings();
                // Serves a cached copy whenever one exists, even an expired one, and goes to the
                // network only when there is none.
                webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                mWebView.getSettings().setJavaScriptEnabled(true);// 可用JS
                mWebView.getSettings().setBuiltInZoomControls(true);// 可缩放
                mWebView.getSettings().setDisplayZoomControls(true);// 是否显示缩放按钮，默认false
                mWebView.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
                mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                mWebView.getSettings().setLoadWithOverviewMode(true);// 设置webview加载页面的模式
                mWebView.getSettings().setSaveFormData(true);// 保存表单数据
                mWebView.getSettings().setJavaScriptEnabled(true);
                mWebView.getSettings().setGeolocationEnabled(true);
                mWebView.getSettings().setDomStorageEnabled(true);

                mWebView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) mWebView.getSettings().setAllowContentAccess(true);
                // On JELLY_BEAN_MR1 and later this lets page video start without a tap.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // Stops pages loaded from file addresses from reading other files or other
                    // origins.
                    mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
                    mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
                }

                View loadingView = getLayoutInflater().inflate(R.layout.view_loading_video, null);
                videoChromeClient = new VideoWebChromeClient(mNonVideoLayout, mVideoLayout, loadingView, mWebView)
                {
                    @Override
                    public void onProgressChanged(WebView view, int progress)
                    {
                    }
                };
                // Mirrors onConfigurationChanged. Entering fullscreen video sets the fullscreen
                // and keep-screen-on flags, and leaving it clears them, so both paths leave the
                // window in the same state.
                videoChromeClient.setOnToggledFullscreen(new VideoWebChromeClient.ToggledFullscreenCallback()
                {
                    @Override
                    public void toggledFullscreen(boolean fullscreen)
                    {
                        if (fullscreen)
                        {
                            WindowManager.LayoutParams attrs = getWindow().getAttributes();
                            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                            attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                            getWindow().setAttributes(attrs);
                            if (Build.VERSION.SDK_INT >= 14)
                            {
                                //noinspection all
                                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                            }
                        }
                        else
                        {
                            WindowManager.LayoutParams attrs = getWindow().getAttributes();
                            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                            attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                            getWindow().setAttributes(attrs);
                            if (Build.VERSION.SDK_INT >= 14)
                            {
                                //noinspection all
                                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                            }
                        }

                    }
                });
                mWebView.setWebChromeClient(videoChromeClient);
                // Exposes JSInvokeEvent to page script under the name appBridge; only its methods
                // marked JavascriptInterface can be called from the page.
                mWebView.addJavascriptInterface(new JSInvokeEvent(this), bridgeName);

                mWebView.loadUrl(url);
            }
        }
    }
    /**
     * 生成交互需要的Cookie串
     */

    private String showPushMessageDialog(String doctorId) {
        // Builds a single name=value cookie from a fixed name and the given value. With true, as
        // bindBackButton passes, the value part is true.
        String newCookieValue = "__yibenjiankang__="+doctorId;
        return newCookieValue;
    }

    /**
     * 同步一下cookie
     */
    public void syncCookies(Context context, String url, String cookieValues) {
        // createInstance must come before getInstance, which fails if no instance has been created
        // yet.
        CookieSyncManager.createInstance(context);
        CookieSyncManager.getInstance().sync();
        CookieManager cookieManager = CookieManager.getInstance();

        CookieManager.getInstance().setAcceptCookie(true);
        // Clears every cookie in the app's web view store, so after this call only the new cookie
        // is set for url.
        cookieManager.removeAllCookie();
        // Max-Age=1800 keeps the cookie for 1800 seconds, that is 30 minutes, on every path of the
        // site.
        cookieManager.setCookie(url, cookieValues + ";Max-Age=1800;Path = /");
        CookieSyncManager.getInstance().sync();
        cookieManager.getCookie(url);

    }
    /**
     * Reached through the binder's debounced listener on the share icon. Share text is set only
     * when url is non-null, and a completed share reports its channel and address through
     * MsgUtils.
     */
    @OnClick(R.id.header_right_iv)
    protected void onClickHeaderRightTv(View view) {
        ShareDialog dialog = new ShareDialog(this, new ShareDialog.OnActivityResultShareListener() {
            @Override
            public void OnActivityResultShare(String shareChannel, String shareUrl) {
                MsgUtils.notifyRecordMessage(context, shareChannel, shareUrl);
            }
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        if(url!=null){
            dialog.setShareInfo("示例好医生推荐",
                    "我发现一个适合呼吸科医生的好的医疗平台,既专业又好用,大家快来体验一下吧",
            url);
        }
        dialog.show();
    }

    public static void launch(Context context,String str){
    }

    /**
     * Page script calls the methods marked JavascriptInterface on a web view thread rather than
     * the main thread, so these methods only build bundles and start activities.
     */
    public class JSInvokeEvent
    {
        private Context              context;


        public JSInvokeEvent(Context context)
        {
            this.context = context;
        }

        /**
         * Lets page script that converts the bridge object to a string get its name.
         */
        @Override
        @JavascriptInterface
        public String toString()
        {
            return bridgeName;
        }

        @JavascriptInterface
        public void showImages(String json)
        {
            Log.i(className,""+json);
            // A null parse result or an empty image list opens nothing. For a list of three
            // addresses with index 1, the viewer opens at the second image.
            JsCallbackImageUrlBean imageUrlBean = JsonUtils.jsonToObject(json, JsCallbackImageUrlBean.class);
            if (imageUrlBean != null && imageUrlBean.imgList != null && imageUrlBean.imgList.size() > 0) {
                Intent intent = new Intent(context, EBImgsViewActivity.class);
                Bundle  bundle = new Bundle();
                bundle.putInt("cur_pos", imageUrlBean.currentIndex);
                bundle.putStringArrayList("img_url", imageUrlBean.imgList);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void openDoctor(String doctorID)
        {
            Bundle bundle = new Bundle();
            // Only the id is set. The detail screen gets this DoctorDTO under the key doctor and
            // is opened for a result.
            DoctorDTO doctorDTO = new DoctorDTO();
            doctorDTO.setId(doctorID);
            bundle.putSerializable("doctor",doctorDTO);
            NewsDetailsWithVideoActivity.this.openActivityForResultWithExtras(DoctorNewDetailsActivity.class,bundle);
        }

        @JavascriptInterface
        public void openDisease(String sickId)
        {
            // Uses the activity context passed to the constructor.
            DiseaseDetailActivity.startWithSickId(context, sickId);
        }

        @JavascriptInterface
        public void handleReservedOne(String disease)
        {
        }

        @JavascriptInterface
        public void handleReservedTwo(String disease)
        {
        }
    }
    /**
     * Name under which the bridge is visible to page script.
     */
    private static final String bridgeName = "appBridge";
    /**
     * Query that loadWebPage appends to page addresses unless it is already at the end.
     */
    private static final String htmlSuffix = "?response-content-type=text/html";
}
