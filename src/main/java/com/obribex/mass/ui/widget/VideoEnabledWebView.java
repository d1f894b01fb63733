/*
 * A WebView that turns on JavaScript whenever a chrome client is set and exposes a bridge object
 * named appBridge to page scripts. Each of the four load methods registers the bridge before
 * loading, but only on the first call, so the page being loaded can already see it. The bridge
 * methods open a native image viewer, a doctor detail screen or a disease detail screen, and can
 * close fullscreen video. When the chrome client is a VideoWebChromeClient, it is kept so the view
 * can report fullscreen state and hide the custom view on request.
 */
package com.obribex.mass.ui.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.entity.response.JsCallbackImageUrlBean;
import com.obribex.commons.rest.util.JsonUtils;
import com.obribex.mass.ui.activity.DiseaseDetailActivity;
import com.obribex.mass.ui.activity.DoctorNewDetailsActivity;
import com.obribex.mass.ui.activity.EBImgsViewActivity;

import java.util.Map;

public class VideoEnabledWebView extends WebView {
    private static final String BRIDGE_NAME = "appBridge";
    private VideoWebChromeClient chromeClient;
    /**
     * This context is handed to the bridge and used to start activities. receiveJSDoctorId
     * requires it to be an Activity.
     */
    private Context context;

    /**
     * This flag limits registration to one bridge per view.
     */
    private boolean jsInterfaceAdded = false;

    public VideoEnabledWebView(Context context) {
        super(context);
        this.context = context;
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }
    public boolean isVideoFullscreen() {
        // Reports false when no VideoWebChromeClient has been set.
        return chromeClient != null && chromeClient.isVideoFullscreen();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void setWebChromeClient(WebChromeClient client) {
        getSettings().setJavaScriptEnabled(true);
        // Other client types are still installed, but chromeClient keeps any earlier
        // VideoWebChromeClient, so fullscreen queries and notifyVideoEnd keep using that one.
        if (client instanceof VideoWebChromeClient) {
            this.chromeClient = (VideoWebChromeClient) client;
        }
        super.setWebChromeClient(client);
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        // The bridge is registered before delegating, so it exists for this load.
        addJavascriptBridge();
        super.loadData(data, mimeType, encoding);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        addJavascriptBridge();
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public void loadUrl(String url) {
        addJavascriptBridge();
        super.loadUrl(url);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        addJavascriptBridge();
        super.loadUrl(url, additionalHttpHeaders);
    }

    private void addJavascriptBridge() {
        if (!jsInterfaceAdded) {
            addJavascriptInterface(new JavascriptInterface(context), BRIDGE_NAME);
            jsInterfaceAdded = true;
        }
    }

    public class JavascriptInterface {
        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        @android.webkit.JavascriptInterface
        public void receiveJSImage(String url) {
            // The argument is a JSON string holding the current index and an image list. A failed
            // parse, or a missing or empty list, returns without opening the viewer.
            JsCallbackImageUrlBean jsCallbackImageUrlBean = JsonUtils.jsonToObject(url, JsCallbackImageUrlBean.class);
            if (null == jsCallbackImageUrlBean || jsCallbackImageUrlBean.imgList == null || jsCallbackImageUrlBean.imgList.size() <= 0) {
                return;
            }
            Intent intent = new Intent(context, EBImgsViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("cur_pos", jsCallbackImageUrlBean.currentIndex);
            bundle.putStringArrayList("img_url", jsCallbackImageUrlBean.imgList);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }

        @android.webkit.JavascriptInterface
        public void receiveJSDoctorId(String url) {
            Bundle bundle = new Bundle();
            DoctorDTO doctor= new DoctorDTO();
            // The string is used directly as the doctor id. The detail screen receives a DoctorDTO
            // with only that id set.
            doctor.setId(url);
            bundle.putSerializable("doctor",doctor);
            // This starts for a result with request code 0, so the context must be an Activity or
            // the cast throws.
            Intent intent = new Intent(context, DoctorNewDetailsActivity.class);
            intent.putExtras(bundle);
            ((Activity)context).startActivityForResult(intent,0);
        }

        @android.webkit.JavascriptInterface
        public void receiveJSDoctorCode(String url){

        }

        @android.webkit.JavascriptInterface
        public void receiveJSBaikeUrl(String url){

        }

        @android.webkit.JavascriptInterface
        public void receiveJSBaikeId(String id){
            // The raw id from the page is passed straight to the disease screen's starter.
            DiseaseDetailActivity.startWithSickId(context,id);
        }

        @Override
        @android.webkit.JavascriptInterface
        public String toString() {
            // toString is also exposed to scripts, and there it returns the bridge name.
            return BRIDGE_NAME;
        }

        @android.webkit.JavascriptInterface
        public void notifyVideoEnd() {
            // Bridge methods are invoked off the main thread, so the chrome client call is posted
            // to the main looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // This code runs in the UI thread, it's safe to interact with the WebView
                    if (chromeClient != null) {
                        chromeClient.onHideCustomView();
                    }
                }
            });
        }
    }
}
