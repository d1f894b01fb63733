/*
 * Checks that the balance screen formats the wallet amounts it receives, and that it falls back to
 * zeros when the answer is a refusal. Each test seeds a backend with one JSON answer keyed by the
 * request path, builds the activity, and waits before reading the three amount views.
 */
package com.obribex.children.ui.user;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.obribex.child.EBApplication;
import com.obribex.child.ui.activity.BackendForTests;
import com.obribex.child.ui.activity.launcher.StartCommand;
import com.obribex.mass.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The balance screen shows the wallet the server holds, and zeros when the server refuses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class BalanceActivityTest {
    private BackendForTests backend;

    /**
     * The backend is created before the activity is built, so the request the screen sends during
     * setup already has a server to reach. The wait after setup gives the answer time to arrive.
     */
    private BalanceActivity open(String seedJson) throws Exception {
        backend = new BackendForTests(seedJson);
        BalanceActivity activity = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        StartCommand.settle(1500);
        return activity;
    }

    @After
    public void stopServer() {
        // Stops the backend each test started through open.
        backend.stop();
    }

    private static String text(BalanceActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheWalletOfTheServer() throws Exception {
        BalanceActivity activity = open("{\"/yb-api/queryuseravailablebalance\":"
                + " {\"allAmount\": 12.5, \"availableBalance\": 10, \"frozenAmount\": 2.5}}");
        // The total carries a currency prefix and two decimals: 12.5 becomes "¥ 12.50", while the
        // other amounts show only the two decimals.
        assertEquals("¥ 12.50", text(activity, R.id.tv_all_balance));
        assertEquals("10.00", text(activity, R.id.tv_balance));
        assertEquals("2.50", text(activity, R.id.tv_freeze_balance));
    }

    @Test
    public void showsZerosWhenTheServerRefuses() throws Exception {
        BalanceActivity activity = open("{\"/yb-api/queryuseravailablebalance\":"
                + " {\"$result\": \"-1\", \"$message\": \"系统繁忙\"}}");
        // A "$result" of "-1" makes the screen show zero amounts rather than leaving the views
        // stale.
        assertEquals("¥ 0.00", text(activity, R.id.tv_all_balance));
        assertEquals("0.00", text(activity, R.id.tv_balance));
    }
}
