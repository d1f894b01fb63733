package com.obribex.child.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.HTML5WebView;

/**
 * A screen around a web page: the subclass names its layout and the container the HTML5WebView
 * goes into; then the EBBaseActivity template runs (initSteps). Back goes back in the page's
 * history (or leaves a full-screen video) before it closes the screen.
 */
public abstract class BaseWebViewActivity extends EBBaseActivity {
    protected HTML5WebView mHTML5WebView;

    protected abstract int provideActivityLayoutRes();

    protected abstract int provideWebViewContainer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(provideActivityLayoutRes());
        mHTML5WebView = new HTML5WebView(this);
        ((ViewGroup) findViewById(provideWebViewContainer())).addView(mHTML5WebView.getLayout());
        initSteps();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mHTML5WebView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mHTML5WebView.onPause();
    }

    @Override
    protected void onDestroy() {
        mHTML5WebView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mHTML5WebView.inCustomView()) {
                mHTML5WebView.hideCustomView();
                return true;
            }
            if (mHTML5WebView.canGoBack()) {
                mHTML5WebView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
