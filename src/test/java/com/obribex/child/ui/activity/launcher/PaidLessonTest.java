/*
 * Buys a micro-class video from the account balance, then checks the effects. Reopened, the lesson
 * hides its buy button and its VideoView plays. The order list under tab 3 then shows the new
 * order after the seed's two, with its name and status. lesson reopens Main3Activity and navigates
 * by visible text. tap polls until that text shows, then clicks its nearest clickable ancestor.
 * The qualifiers set the same 360x640 dp mdpi screen StartCommand uses.
 */
package com.obribex.child.ui.activity.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.obribex.child.ui.activity.PayDetailsActivity;
import com.obribex.child.ui.activity.PaymentActivity;
import com.obribex.child.ui.activity.PaymentActivityTest;
import com.obribex.children.ui.home.Main3Activity;
import com.obribex.mass.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import server.BackendStandIn;

/**
 * A video paid from the balance with the shipped seed: reopened, it plays, and 订单 lists its order as paid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class PaidLessonTest {
    private BackendStandIn server;
    /**
     * One StartCommand serves the whole test, so each open pauses and stops the screen before it.
     */
    private final StartCommand start = new StartCommand();

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aPaidVideoPlaysAndIsListedAsPaid() throws Exception {
        server = StartCommand.startServer(StartCommand.SEED);
        start.signIn("13800000001", "123456");
        lesson().findViewById(R.id.buy_btn).performClick();
        // PaymentActivityTest.payFromBalance completes the payment on the opened PaymentActivity
        // with a password. The payment details screen must follow within 5000 ms.
        PaymentActivityTest.payFromBalance((PaymentActivity) start.next(5000), "666666");
        assertEquals(PayDetailsActivity.class, start.next(5000).getClass());

        // A second lesson() call opens a new Main3Activity and walks the same path, so the lesson
        // screen is built afresh after the payment.
        Activity lesson = lesson();
        assertEquals(View.GONE, lesson.findViewById(R.id.buy_btn).getVisibility());
        lesson.findViewById(R.id.play_iv).performClick();
        assertTrue(((VideoView) lesson.findViewById(R.id.video_view)).isPlaying());

        start.open(new Intent(RuntimeEnvironment.getApplication(), Main3Activity.class));
        start.openTab(3);
        // current() is the Main3Activity just opened, with tab 3 shown; the order entry is clicked
        // there.
        start.current().findViewById(R.id.ll_order).performClick();
        RecyclerView orders = (RecyclerView) start.next(5000).findViewById(R.id.recyclerView);
        StartCommand.settle(1000);
        orders.scrollToPosition(2); // after the seed's two
        StartCommand.settle(500);
        // findViewHolderForAdapterPosition returns null for a position with no bound holder, which
        // is why the list is scrolled and settled first.
        View order = orders.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("微课堂收费", ((TextView) order.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("服务中", ((TextView) order.findViewById(R.id.tv_status)).getText().toString());
    }

    /** 课堂 → 微课堂 → 峰流速仪怎么测. */
    private Activity lesson() {
        Activity main = start.open(new Intent(RuntimeEnvironment.getApplication(), Main3Activity.class));
        start.openTab(1);
        tap(main, "微课堂");
        tap(main, "峰流速仪怎么测");
        return start.next(5000);
    }

    /**
     * Polls up to 50 steps for views whose text contains the given text. It then climbs parents
     * until it reaches a clickable view, because the text view itself may not take clicks. This
     * only ends if such an ancestor exists.
     */
    private static void tap(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        for (int waited = 0; found.isEmpty() && waited < 5000; waited += 100) {
            StartCommand.step();
            screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        }
        View view = found.get(0);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
