/*
 * Checks that tapping an article in the main screen's tab 1 opens HTML5WebViewVideoActivity, and
 * that its web view's page is served as HTML containing the article title. The test starts
 * BackendStandIn from StartCommand.SEED, signs in and opens Main3Activity. It then drives the app
 * with StartCommand's step, openTab and next, which advance the main looper and follow each
 * activity the app starts.
 */
package com.obribex.child.ui.activity.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.obribex.child.ui.activity.HTML5WebViewVideoActivity;
import com.obribex.children.ui.home.Main3Activity;
import com.obribex.commons.widget.HTML5WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

import server.BackendStandIn;

/**
 * The classroom tab of the shipped seed: an article opens its page, served by the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassroomArticleTest {
    /**
     * Assigned in the test body, not in a Before method; stopServer relies on that assignment.
     */
    private BackendStandIn server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void articleOpensItsPage() throws Exception {
        // startServer binds a free port and points the app's server config at it, so it has to run
        // before signIn, which calls the login API.
        server = StartCommand.startServer(StartCommand.SEED);
        StartCommand start = new StartCommand();
        start.signIn("13800000001", "123456");
        Activity main = start.open(new Intent(RuntimeEnvironment.getApplication(), Main3Activity.class));
        start.openTab(1);
        ArrayList<View> rows = new ArrayList<>();
        // The tab's list arrives over the network, so this loop polls. Each step sleeps 100 ms,
        // then runs due main-thread messages. It stops once a view shows the title, or after 50
        // steps (5000 / 100).
        for (int waited = 0; rows.isEmpty() && waited < 5000; waited += 100) {
            StartCommand.step();
            main.getWindow().getDecorView().findViewsWithText(rows, "孩子哮喘发作时家长该怎么做", View.FIND_VIEWS_WITH_TEXT);
        }
        ((View) rows.get(0).getParent()).performClick();
        // The click goes to the title text's parent, the row. next then polls until the app starts
        // an activity and opens it through a controller, returning null after 5000 ms.
        Activity page = start.next(5000);
        assertEquals(HTML5WebViewVideoActivity.class, page.getClass());
        // find walks the decor tree for the HTML5WebView. Its shadow's last loaded URL points at
        // the server, so a real HTTP request here checks what the page serves.
        String url = shadowOf((WebView) find(page.getWindow().getDecorView())).getLastLoadedUrl();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertTrue(connection.getContentType(), connection.getContentType().startsWith("text/html"));
        // The \A delimiter matches only at the start of input, so next returns the whole body as
        // one token.
        assertTrue(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next().contains("孩子哮喘发作时家长该怎么做"));
    }

    /**
     * Depth-first search that returns the first HTML5WebView in child order. A non-group view that
     * isn't one ends its branch with null.
     */
    private static View find(View view) {
        if (view instanceof HTML5WebView || !(view instanceof ViewGroup)) {
            return view instanceof HTML5WebView ? view : null;
        }
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
