package com.obribex.child.ui.activity.launcher;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obribex.child.ui.activity.BackendForTests;
import com.obribex.child.ui.activity.PayDetailsActivity;
import com.obribex.child.ui.activity.PaymentActivity;
import com.obribex.child.ui.activity.PaymentActivityTest;
import com.obribex.children.ui.home.Main3Activity;
import com.obribex.commons.module.video.activity.LessonVideoActivity;
import com.obribex.mass.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.BackendStandIn;

/**
 * Paying from the balance with the shipped seed: ¥12.50 does not pay the ¥50 order, it pays the
 * ¥9.90 video, and 余额 then reads what is left.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class BalancePaymentTest {
    private BackendStandIn server;
    private final StartCommand start = new StartCommand();

    @After
    public void stopServer() {
        server.stop();
    }

    private Activity meTab() {
        Activity main = start.open(new Intent(RuntimeEnvironment.getApplication(), Main3Activity.class));
        start.openTab(3);
        return main;
    }

    @Test
    public void theBalancePaysOnlyWhatItHolds() throws Exception {
        server = StartCommand.startServer(StartCommand.SEED);
        start.signIn("13800000001", "123456");
        meTab().findViewById(R.id.ll_order).performClick();
        RecyclerView orders = (RecyclerView) start.next(5000).findViewById(R.id.recyclerView);
        StartCommand.settle(1000);
        orders.scrollToPosition(1); // the unpaid ¥50 order
        StartCommand.settle(500);
        orders.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btnPlay).performClick();
        PaymentActivity order = (PaymentActivity) start.next(5000);
        assertEquals("￥ 50.00", ((TextView) order.findViewById(R.id.pay_money_tv)).getText().toString());
        PaymentActivityTest.payFromBalance(order, "666666");
        BackendForTests.waitUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));

        LessonVideoActivity.startActivity(order, "v1", -1, false, null);
        start.next(5000).findViewById(R.id.buy_btn).performClick();
        PaymentActivityTest.payFromBalance((PaymentActivity) start.next(5000), "666666");
        assertEquals(PayDetailsActivity.class, start.next(5000).getClass());

        Activity main = meTab();
        assertEquals("2.6", ((TextView) main.findViewById(R.id.balance_tv)).getText().toString());
        main.findViewById(R.id.ll_balance).performClick();
        assertEquals("¥ 2.60", ((TextView) start.next(5000).findViewById(R.id.tv_all_balance)).getText().toString());
    }
}
