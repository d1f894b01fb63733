/*
 * Runs balance payments for the seeded account 13800000001 through the app's screens, using a
 * server from StartCommand.SEED that each test starts and the @After stops. The first test tries a
 * ¥50 unpaid order and gets 余额不足. It then buys a ¥9.90 video with a 5元 voucher and checks that 我的,
 * the balance screen and account details all reflect the ¥4.90 taken from ¥12.50. The second test
 * opens a ¥350 consultation from the session list, tries a wrong pay password and then the right
 * one, and checks the balance is unchanged. Each step gets its next screen from start.next(5000).
 */
package com.obribex.child.ui.activity.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import com.obribex.child.ui.activity.BackendForTests;
import com.obribex.child.ui.activity.PayDetailsActivity;
import com.obribex.child.ui.activity.PaymentActivity;
import com.obribex.child.ui.activity.PaymentActivityTest;
import com.obribex.children.ui.card.CardActivity;
import com.obribex.children.ui.home.Main3Activity;
import com.obribex.commons.module.video.activity.LessonVideoActivity;
import com.obribex.mass.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.BackendStandIn;

/**
 * Paying from the balance with the shipped seed: ¥12.50 does not pay the ¥50 order nor the ¥350
 * 会诊, it pays the ¥9.90 video less the 5元 voucher, and 余额, 账户明细 (the payment first) and
 * 我的's 卡券 and 订单 then read what is left.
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

    /**
     * Opens the main screen and switches to tab 3, the 我的 tab whose balance, voucher and order
     * figures both tests read.
     */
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
        // Position 1 is the unpaid ¥50 order in the seed's list. Scrolling there first matters
        // because findViewHolderForAdapterPosition returns null for a row that has not been laid
        // out.
        orders.scrollToPosition(1); // the unpaid ¥50 order
        StartCommand.settle(500);
        orders.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btnPlay).performClick();
        PaymentActivity order = (PaymentActivity) start.next(5000);
        assertEquals("￥ 50.00", ((TextView) order.findViewById(R.id.pay_money_tv)).getText().toString());
        PaymentActivityTest.payFromBalance(order, "666666");
        // 12.50 is below 50.00, so the payment is refused with 余额不足. The later balance of 7.6
        // shows nothing was taken here.
        BackendForTests.waitUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));

        // The video is opened with the payment screen as context, and its buy button then opens a
        // separate PaymentActivity.
        LessonVideoActivity.startActivity(order, "v1", -1, false, null);
        start.next(5000).findViewById(R.id.buy_btn).performClick();
        PaymentActivity video = (PaymentActivity) start.next(5000);
        video.findViewById(R.id.voucher_ll).performClick();
        // The voucher row starts CardActivity for a result; it is built from the application's
        // recorded intent rather than through start, so its result has to be handed back by hand
        // below.
        CardActivity picker = Robolectric.buildActivity(CardActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        StartCommand.settle(1500);
        ((RecyclerView) picker.findViewById(R.id.recyclerView)).getChildAt(1).findViewById(R.id.item_card_layout).performClick(); // 5元
        picker.findViewById(R.id.submit_btn).performClick();
        // receiveResult gives the picker's result code and intent to the payment screen the way
        // onActivityResult would, which is how the chosen voucher reaches the price.
        shadowOf(video).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // With the 5元 voucher the ¥9.90 video costs 4.90, which 12.50 covers; a completed payment
        // opens PayDetailsActivity.
        PaymentActivityTest.payFromBalance(video, "666666");
        assertEquals(PayDetailsActivity.class, start.next(5000).getClass());

        Activity main = meTab();
        // 12.50 - 4.90 = 7.60, which 我的 shows as 7.6; card_tv and order_tv show the voucher and
        // order counts the seed has after this payment.
        assertEquals("7.6", ((TextView) main.findViewById(R.id.balance_tv)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.card_tv)).getText().toString());
        assertEquals("3", ((TextView) main.findViewById(R.id.order_tv)).getText().toString());
        main.findViewById(R.id.ll_balance).performClick();
        Activity balance = start.next(5000);
        // The balance screen shows the same 7.60 with two decimals and a ¥ sign, unlike the 7.6 on
        // 我的.
        assertEquals("¥ 7.60", ((TextView) balance.findViewById(R.id.tv_all_balance)).getText().toString());
        balance.findViewById(R.id.account_details).performClick();
        // The first account details row is this payment, shown as a debit of 4.90.
        assertEquals("-4.90元", ((TextView) start.next(5000).findViewById(R.id.txtAmount)).getText().toString());
    }

    @Test
    public void theBalanceDoesNotPayTheConsultation() throws Exception {
        server = StartCommand.startServer(StartCommand.SEED);
        start.signIn("13800000001", "123456");
        start.open(new Intent(RuntimeEnvironment.getApplication(), Main3Activity.class));
        start.openTab(2);
        ((RecyclerView) start.current().findViewById(R.id.id_recyclerview_session_list)).getChildAt(6).performClick(); // 陈静's 会诊
        // Row 6 of the session list on tab 2 opens a consultation whose pay button states the 350元
        // amount.
        Button pay = (Button) start.next(5000).findViewById(R.id.btn_play);
        assertEquals("支付订单350元", pay.getText().toString());
        pay.performClick();
        Activity order = start.next(5000);
        // Each pair is a password and its expected toast: the wrong password is refused with
        // 支付密码错误, and the right one reaches the amount check, where 350 exceeds 12.50.
        for (String[] tried : new String[][]{{"111111", "支付密码错误"}, {"666666", "余额不足"}}) {
            order.findViewById(R.id.tableRow1).performClick();
            order.findViewById(R.id.btn_ok).performClick();
            PaymentActivityTest.typePayPassword(tried[0]);
            BackendForTests.waitUntil(() -> tried[1].equals(ShadowToast.getTextOfLatestToast()));
        }
        // Neither attempt took any money, so the balance still reads the seed's 12.5.
        assertEquals("12.5", ((TextView) meTab().findViewById(R.id.balance_tv)).getText().toString());
    }
}
