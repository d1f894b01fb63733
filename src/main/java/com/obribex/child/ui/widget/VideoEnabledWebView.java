/*
 * A WebView that turns JavaScript on whenever a chrome client is set and keeps a reference to a
 * VideoWebChromeClient so callers can ask whether video is fullscreen. It registers a bridge
 * object named appBridge just before the first load through any of the four load overrides. Page
 * scripts call the bridge to open an image viewer, a doctor detail screen or a disease detail
 * screen, or to leave fullscreen video on the main thread.
 */
package com.obribex.child.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.obribex.child.ui.activity.DiseaseDetailActivity;
import com.obribex.child.ui.activity.EBImgsViewActivity;
import com.obribex.children.ui.hospitalize.doctor.DoctorDetailsTestActivity;
import com.obribex.commons.entity.response.JsCallbackImageUrlBean;
import com.obribex.commons.util.JsonUtils;

import java.util.Map;

public class VideoEnabledWebView extends WebView {

    /**
     * Set only by setWebChromeClient when the client is a VideoWebChromeClient; isVideoFullscreen
     * and notifyVideoEnd both check it for null.
     */
    private VideoWebChromeClient mVideoWebChromeClient;

    /**
     * Starts false in every constructor and becomes true on the first load call.
     */
    private boolean addedJavascriptInterface;

    private Context mContext;

    private static final String APP_BRIDGE = "appBridge";

    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        this.addedJavascriptInterface = false;
    }

    public VideoEnabledWebView(Context context) {
        super(context);
        mContext = context;
        this.addedJavascriptInterface = false;
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        this.addedJavascriptInterface = false;
    }

    /**
     * Returns false when no VideoWebChromeClient has been set.
     */
    public boolean isVideoFullscreen() {
        return (mVideoWebChromeClient != null && mVideoWebChromeClient.isVideoFullscreen());
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void setWebChromeClient(WebChromeClient client) {
        this.getSettings().setJavaScriptEnabled(true);
        // A client of another type leaves any earlier VideoWebChromeClient in place, so
        // isVideoFullscreen keeps asking that one.
        if (client instanceof VideoWebChromeClient) {
            this.mVideoWebChromeClient = (VideoWebChromeClient) client;
        }
        super.setWebChromeClient(client);
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        // Registration comes before the load because the bridge is injected only into pages loaded
        // after it is added.
        addJavascriptInterface();
        super.loadData(data, mimeType, encoding);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        addJavascriptInterface();
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public void loadUrl(String url) {
        addJavascriptInterface();
        super.loadUrl(url);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        addJavascriptInterface();
        super.loadUrl(url, additionalHttpHeaders);
    }

    /**
     * Registers the JavaScript interface once, before the first page load.
     */
    private void addJavascriptInterface() {
        if (!addedJavascriptInterface) {
            addJavascriptInterface(new JavascriptInterface(mContext), APP_BRIDGE);
            addedJavascriptInterface = true;
        }
    }

    public class JavascriptInterface {

        private Context mContext;

        public JavascriptInterface(Context context) {
            this.mContext = context;
        }

        @android.webkit.JavascriptInterface
        public void receiveJSImage(String imgUrlsObj) { //图片的点击回调
            // imgUrlsObj is a JSON string mapped to the bean; the viewer opens only when parsing
            // gives a bean with a non-empty image list, and it starts at currentIndex.
            JsCallbackImageUrlBean bean = JsonUtils.jsonToObject(imgUrlsObj, JsCallbackImageUrlBean.class);
            if (bean != null && bean.imgList != null && bean.imgList.size() > 0) {
                Intent intent = new Intent(mContext, EBImgsViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("cur_pos", bean.currentIndex);
                bundle.putStringArrayList("img_url", bean.imgList);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }

        }

        @android.webkit.JavascriptInterface
        public void receiveJSDoctorId(String id) { //医生的回调
            // Passes the script's id straight to the doctor detail screen.
            DoctorDetailsTestActivity.openDoctorDetail(mContext,id);
        }

        @android.webkit.JavascriptInterface
        public void receiveJSDoctorCode(String code) { //医生的code回调

        }

        @android.webkit.JavascriptInterface
        public void receiveJSBaikeId(String id) { //百科详情的ID回调
            DiseaseDetailActivity.startActivity(mContext,id);
        }

        @android.webkit.JavascriptInterface
        public void receiveJSBaikeUrl(String url) { //百科详情的URL回调

        }


        /**
         * Gives the bridge object the same name it is registered under.
         */
        @Override
        @android.webkit.JavascriptInterface
        public String toString() {
            return APP_BRIDGE;
        }

        @android.webkit.JavascriptInterface
        public void notifyVideoEnd() {
            // This code is not executed in the UI thread, so we must force
            // that to happen
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Nothing happens if no VideoWebChromeClient was set; otherwise the chrome
                    // client hides the fullscreen video view.
                    if (mVideoWebChromeClient != null) {
                        mVideoWebChromeClient.onHideCustomView();
                    }
                }
            });
        }

    }
}
