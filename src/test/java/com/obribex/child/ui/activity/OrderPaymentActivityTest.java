/*
 * Tests the order confirmation screen for a signed-in user whose available balance is 10.
 * startServer creates the backend with that user and balance and signs in before each test, and
 * stopServer stops it. The test starts the screen through payOrder, builds the intent it fired
 * into an activity, picks a method and presses OK.
 */
package com.obribex.child.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.obribex.child.EBApplication;
import com.obribex.child.ui.activity.launcher.StartCommand;
import com.obribex.mass.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** 订单确认: paying an amount with the method the user picks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class OrderPaymentActivityTest {
    private BackendForTests backend;

    @Before
    public void startServer() throws Exception {
        backend = new BackendForTests("{\"/yb-api/security/api\": [{\"mobile\": \"13800000001\", \"password\": \"123456\","
                + " \"id\": \"10001\"}], \"/yb-api/queryuseravailablebalance\": {\"availableBalance\": 10, \"allAmount\": 10}}");
        new StartCommand().signIn("13800000001", "123456");
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    /** Alipay can't start without an order id; the user can still pick another method. */
    @Test
    public void aliPayWithoutAnOrderLeavesOkEnabled() {
        Application app = RuntimeEnvironment.getApplication();
        // payOrder starts the screen from the application context with amount 10 and a null order
        // id, so the intent is read from the application's shadow.
        OrderPaymentActivity.payOrder(app, 10d, null, null, 0, "张医生", "图文咨询", null, null, 0, null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        OrderPaymentActivity activity = Robolectric.buildActivity(OrderPaymentActivity.class, intent).setup().get();
        activity.findViewById(R.id.tableRow2).performClick();
        activity.findViewById(R.id.btn_ok).performClick();

        // OK stays enabled after the start fails, so the user can pick another method and press it
        // again.
        assertTrue(activity.findViewById(R.id.btn_ok).isEnabled());
    }
}
