/*
 * Pays 30 from the balance and then follows the screens that should reflect the payment.
 * startServer sets up a user with payment password 666666, a balance of 100, one unpaid group g1
 * of 30 and two vouchers of 10 that differ in scene, then signs in. next drains every intent the
 * application started, builds the last one into an activity and settles, so each step continues
 * from the screen opened most recently. payment opens PaymentActivity for g1 this way, and
 * PaymentActivityTest.payFromBalance enters the password.
 */
package com.obribex.child.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obribex.child.EBApplication;
import com.obribex.child.ui.activity.launcher.StartCommand;
import com.obribex.children.ui.card.CardActivity;
import com.obribex.children.ui.card.CardHistoryActivity;
import com.obribex.children.ui.user.BalanceActivity;
import com.obribex.mass.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * What a balance payment changes besides the wallet: the voucher picked for it is used, gone from
 * 卡券 and the payment picker and listed in 历史; 账户明细 lists the payment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class PaidOrderTest {
    private BackendForTests backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        // The voucher text is left open after scene, so each use closes it with its own scene
        // value, 0 and 2 below.
        String voucher = "{\"id\": \"vc1\", \"deductionAmount\": 10, \"minUsePrice\": 0, \"statusForApp\": 2, \"scene\": ";
        backend = new BackendForTests("{\"/yb-api/security/api\": [{\"mobile\": \"13800000001\", \"password\": \"123456\","
                + " \"id\": \"10001\", \"paymentPassword\": \"666666\"}],"
                + " \"/yb-api/queryuseravailablebalance\": {\"availableBalance\": 100, \"allAmount\": 100},"
                + " \"/yb-api/order/order_list\": [{\"orderGroupId\": \"g1\", \"status\": 0, \"canPay\": 1, \"actualPayment\": 30,"
                + " \"orderInfoVOs\": [{\"goodsName\": \"图文咨询\", \"doctorName\": \"张医生\"}]}],"
                + " \"/yb-api/voucher/query_user_vouchers\": [" + voucher + "0}, " + voucher + "2}]}");
        new StartCommand().signIn("13800000001", "123456");
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    /** The screen the app started last, opened. */
    private <T extends Activity> T next(Class<T> type) {
        Intent last = null;
        // The loop pops intents until getNextStartedActivity returns null and keeps the last one;
        // if none was started, last is still null when passed on.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            last = started;
        }
        T activity = Robolectric.buildActivity(type, last).setup().get();
        // settle(1500) lets the new screen's server answers arrive before the caller reads it.
        StartCommand.settle(1500);
        return activity;
    }

    private PaymentActivity payment() {
        // Amount 30f and group g1 match the unpaid order in the backend data.
        PaymentActivity.startActivity(app, "张医生", "图文咨询", "b1", 30f, "g1", "d1", null, 1, "1", false, null, "N1");
        return next(PaymentActivity.class);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.recyclerView);
    }

    @Test
    public void theVoucherPickedIsUsed() throws Exception {
        PaymentActivity payment = payment();
        payment.findViewById(R.id.voucher_ll).performClick();
        CardActivity picker = next(CardActivity.class);
        list(picker).getChildAt(0).findViewById(R.id.item_card_layout).performClick();
        picker.findViewById(R.id.submit_btn).performClick();
        // Robolectric does not deliver the picker's result to the payment screen by itself, so
        // receiveResult passes it on.
        shadowOf(payment).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        PaymentActivityTest.payFromBalance(payment, "666666");
        // The payment screen finishing marks the payment as done.
        BackendForTests.waitUntil(payment::isFinishing);

        // A new payment screen counting 0 usable vouchers shows that the used one is no longer
        // offered.
        assertEquals("0张可用", text(payment(), R.id.voucher_count_tv));
        CardActivity.launchCardPage(app);
        CardActivity cards = next(CardActivity.class);
        // The card list is empty once the voucher is used.
        assertEquals(0, list(cards).getChildCount());
        cards.findViewById(R.id.title_bar_right).performClick();
        CardHistoryActivity history = next(CardHistoryActivity.class);
        assertEquals(1, list(history).getChildCount());
        // The history holds one entry, the used voucher, whose deductionAmount 10 shows as 10.0.
        assertEquals("10.0", text(history, R.id.value));
    }

    @Test
    public void theStatementListsThePayment() throws Exception {
        PaymentActivity payment = payment();
        PaymentActivityTest.payFromBalance(payment, "666666");
        BackendForTests.waitUntil(payment::isFinishing);

        // BalanceActivity is launched with the finishing payment activity as its context.
        BalanceActivity.launch(payment);
        next(BalanceActivity.class).findViewById(R.id.account_details).performClick();
        PropertyDetailsActivity details = next(PropertyDetailsActivity.class);
        // The payment of 30 shows as -30.00元, with the goods and doctor names taken from the order
        // item.
        assertEquals("-30.00元", text(details, R.id.txtAmount));
        assertEquals("图文咨询", text(details, R.id.txtSuccFlag));
        assertEquals("张医生 图文咨询", text(details, R.id.txtBackup));
    }
}
