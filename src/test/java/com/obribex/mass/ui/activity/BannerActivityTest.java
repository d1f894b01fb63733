/*
 * Opens BannerActivity with a url extra and reads, through the WebView's shadow, whether the
 * "activityBridge" JavaScript interface was added. A page on ReqManager.baseReleaseUrl must get
 * the bridge, and a page on another host must not.
 */
package com.obribex.mass.ui.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.obribex.commons.protocol.ReqManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A banner's page reaches the payment bridge only when the app's server serves it. */
@RunWith(RobolectricTestRunner.class)
public class BannerActivityTest {

    @Test
    public void onlyTheServersPagesGetThePaymentBridge() {
        assertNotNull(bridgeOf("http://" + ReqManager.baseReleaseUrl + "/pages/banner.html"));
        assertNull(bridgeOf("http://web.example/banner.html"));
    }

    /**
     * Each call builds a new activity and returns the object registered under that name, or null
     * when none was registered.
     */
    private static Object bridgeOf(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BannerActivity.class).putExtra("url", url);
        BannerActivity activity = Robolectric.buildActivity(BannerActivity.class, intent).setup().get();
        return shadowOf(activity.webView).getJavascriptInterface("activityBridge");
    }
}
