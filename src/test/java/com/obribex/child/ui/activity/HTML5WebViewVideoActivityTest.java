/*
 * Checks that the web page activity's script bridge forwards a self-test result to the server. It
 * loads a page from the local backend and pulls the object registered as "appBridge" from the
 * shadow web view. It calls that object from a separate thread, the way page scripts do, then
 * polls the backend until the posted body carries the result id.
 */
package com.obribex.child.ui.activity;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.obribex.child.EBApplication;
import com.obribex.commons.widget.HTML5WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The in-app web page and what its script hands to the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class HTML5WebViewVideoActivityTest {
    private BackendForTests backend;

    @Before
    public void setUp() throws Exception {
        // The only route answers the self-test POST with a coin count of 0.
        backend = new BackendForTests("{\"POST /yb-api/disease_self_test/user\": {\"coin\": 0}}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** A self-test result, handed over on the bridge's own thread as a page does, is sent. */
    @Test
    public void selfTestResultIsSent() throws Exception {
        // The page URL points at the backend's own port, so no outside network is used.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HTML5WebViewVideoActivity.class)
                .putExtra("BUNDLE_SERIALIZABLE", "http://127.0.0.1:" + backend.getPort() + "/pages/act.html");
        HTML5WebViewVideoActivity activity = Robolectric.buildActivity(HTML5WebViewVideoActivity.class, intent).setup().get();
        // mWebView is private, so ReflectionHelpers reads it; the shadow returns the interface
        // added under the name "appBridge".
        final HTML5WebViewVideoActivity.JSInvokeEvent bridge = (HTML5WebViewVideoActivity.JSInvokeEvent)
                shadowOf((HTML5WebView) ReflectionHelpers.getField(activity, "mWebView")).getJavascriptInterface("appBridge");
        // A one-element array, so that the thread's exception handler can pass a failure back to
        // the test thread.
        final Throwable[] thrown = new Throwable[1];
        Thread page = new Thread(() -> bridge.receiveJSDiseaseSelfTestResult("{\"selfExamInfoId\": \"7\"}"));
        page.setUncaughtExceptionHandler((thread, e) -> thrown[0] = e);
        page.start();
        // join waits for the call to return, so thrown is settled before the assertion reads it.
        page.join();
        assertNull(thrown[0]);
        // The recorded body is matched as compact JSON, with no spaces around the colon.
        BackendForTests.waitUntil(() -> String.valueOf(backend.read("/yb-api/disease_self_test/user")).contains("\"selfExamInfoId\":\"7\""));
    }
}
