/*
 * Shows the user agreement page in a WebView that is created in code and added to the layout's web
 * container. Links clicked in the page load in the same WebView. The back key steps back through
 * the page history before it leaves the screen.
 */
package com.obribex.child.ui.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.obribex.child.R;
import com.obribex.commons.ui.EBBaseActivity;

public class AgreementActivity extends EBBaseActivity {

    WebView mWebView;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner);
        this.setTitle("用户协议");
        // Built with the application context rather than the activity, so the WebView does not
        // hold the activity.
        mWebView = new WebView(this.getApplicationContext());
        LinearLayout layout = (LinearLayout) this.findViewById(R.id.layout_web);
        layout.addView(mWebView);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true);
        //设置是否显示缩放按钮
        webSettings.setDisplayZoomControls(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Uses cached content when it is available and goes to the network only otherwise.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        //处理各种通知请求
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps navigation inside this WebView
                // instead of passing the link to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }
        });
        String endUrl = "http://agreement.example/m-protocol.html";
        mWebView.loadUrl(endUrl);
    }

    @Override
    public void onBackPressed() {
        // Back first steps through page history. Only on the first page does the activity's own
        // back handling run.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

}
