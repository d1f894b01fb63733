/*
 * Checks the paid-order screen from launch to leaving it. Before each test a backend is seeded
 * with the hint for a successful payment, and after each test it is stopped. A plain activity
 * calls PayDetailsActivity's static starter, and the intent that call records is used to build the
 * screen. Once background work settles, the test reads the status, service and hint texts, then
 * taps the confirm button to see which screen starts next.
 */
package com.obribex.child.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.obribex.child.EBApplication;
import com.obribex.child.ui.activity.launcher.StartCommand;
import com.obribex.children.ui.home.Main3Activity;
import com.obribex.mass.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * After a purchase: the screen says it is paid, with what was bought, and 完成 leads home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class PayDetailsActivityTest {
    private BackendForTests backend;

    @Before
    public void startServer() throws Exception {
        // The hint asserted below comes only from this seeded answer, so changing the text here
        // means changing that assertion too.
        backend = new BackendForTests("{\"/yb-api/payment/success_param\": {\"buySuccessDesc\": \"医生将在24小时内回复\"}}");
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    @Test
    public void aPaidConsultationLeadsHome() {
        // the payment screen opens it when the order is paid
        Activity payment = Robolectric.buildActivity(Activity.class).setup().get();
        PayDetailsActivity.startActivity(payment, "30", "图文咨询", "N1", null, null, "g1", "d1", null, 1);
        // The starter only records an intent on the launching activity; building the screen from
        // getNextStartedActivity gives it exactly the extras the starter packed.
        PayDetailsActivity activity = Robolectric.buildActivity(PayDetailsActivity.class, shadowOf(payment).getNextStartedActivity()).setup().get();
        // Gives the hint request time to come back before the texts are read, so tv_hint is not
        // read before the answer arrives.
        StartCommand.settle(1500);

        assertEquals("支付成功", text(activity, R.id.textView17));
        assertEquals("图文咨询", text(activity, R.id.tv_services));
        assertEquals("医生将在24小时内回复", text(activity, R.id.tv_hint));
        TextView ok = (TextView) activity.findViewById(R.id.btn_ok);
        assertEquals("完成", ok.getText().toString());
        ok.performClick();
        ShadowLooper.idleMainLooper(); // lifts the click debounce for the next clicks
        // The intent is read from the paid screen itself, because the tap starts the home screen
        // from that activity.
        assertEquals(Main3Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static String text(PayDetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
