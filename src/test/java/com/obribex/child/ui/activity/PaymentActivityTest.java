package com.obribex.child.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obribex.child.EBApplication;
import com.obribex.mass.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Paying for an order: the screen shows the price and the wallet, and a WeChat payment books a
 * deposit on channel 7 that the payment stand-in leaves unpaid; Alipay answers unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class PaymentActivityTest {
    private BackendForTests backend;

    @Before
    public void startServer() throws Exception {
        backend = new BackendForTests("{\"/yb-api/queryuseravailablebalance\": {\"availableBalance\": 10},"
                + " \"/yb-api/queryuserexistpaymentpw\": 1,"
                + " \"/yb-api/voucher/query_user_vouchers\": [],"
                + " \"POST /yb-api/payment/deposit_booking\": {\"processFinish\": 1, \"outTradeNo\": \"$id\","
                + " \"alipayRequestParam\": \"subject=1\"}}");
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    private PaymentActivity open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PaymentActivity.startActivity(app, "张医生", "图文咨询", "b1", 30f, "g1", "d1", null, 1, "1", false, null, "N1");
        Intent intent = shadowOf(app).getNextStartedActivity();
        final PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        BackendForTests.waitUntil(() -> text(activity, R.id.available_money_tv).length() > 0);
        return activity;
    }

    private static String text(PaymentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePriceAndTheWallet() throws Exception {
        PaymentActivity activity = open();
        assertEquals("￥ 30.00", text(activity, R.id.pay_money_tv));
        assertEquals("可用余额10.00元", text(activity, R.id.available_money_tv));
        assertTrue(((RadioButton) activity.findViewById(R.id.balance_rb)).isChecked());
    }

    @Test
    public void weChatBooksADepositOnChannel7AndStaysUnpaid() throws Exception {
        final PaymentActivity activity = open();
        activity.findViewById(R.id.wx_pay_table_row).performClick();
        assertTrue(((RadioButton) activity.findViewById(R.id.wx_pay_rb)).isChecked());
        assertFalse(((RadioButton) activity.findViewById(R.id.balance_rb)).isChecked());
        activity.findViewById(R.id.submit_btn).performClick();
        BackendForTests.waitUntil(() -> backend.read("/yb-api/payment/deposit_booking") != null);
        JSONObject booking = ((JSONArray) backend.read("/yb-api/payment/deposit_booking")).getJSONObject(0);
        assertEquals(7, booking.getIntValue("channel"));
        assertEquals(30f, booking.getFloatValue("paymentAmount"), 0.001f);
        assertEquals("g1", booking.getString("orderGroupId"));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aliPayReachesAlipayAndEndsNotPaid() throws Exception {
        final PaymentActivity activity = open();
        activity.findViewById(R.id.ali_pay_table_row).performClick();
        activity.findViewById(R.id.submit_btn).performClick();
        BackendForTests.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("支付失败", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(activity.isFinishing());
    }
}
