/*
 * Drives the payment screen against a backend seeded with one user, a wallet of 10.00, one payable
 * order of 30 and one voucher, with that user signed in before each test. open() launches
 * PaymentActivity through its static starter on the application and waits until the wallet line
 * has text, so every test starts with the balance loaded. payFromBalance and typePayPassword are
 * public and static so the submit-then-password sequence can be reused; typePayPassword waits for
 * the pay dialog before typing. Tests then check what the backend recorded, dialogs, toasts and
 * whether the activity finished.
 */
package com.obribex.child.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obribex.child.EBApplication;
import com.obribex.child.ui.activity.launcher.StartCommand;
import com.obribex.commons.entity.response.VoucherInfo;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * Paying for an order: the screen shows the price and the wallet, and a WeChat payment books a
 * deposit on channel 7 that the payment stand-in leaves unpaid; Alipay answers unpaid. The balance
 * pays the order less the voucher with the signed-in user's pay password, and no other.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class PaymentActivityTest {
    private BackendForTests backend;

    @Before
    public void startServer() throws Exception {
        // The wallet holds 10, the order's actual payment is 30 and the voucher deducts 25 with no
        // minimum price; the voucher test relies on 10 - (30 - 25) = 5 being left, so these
        // numbers change together.
        backend = new BackendForTests("{\"/yb-api/security/api\": [{\"mobile\": \"13800000001\", \"password\": \"123456\","
                + " \"id\": \"10001\", \"paymentPassword\": \"666666\"}],"
                + " \"/yb-api/queryuseravailablebalance\": {\"availableBalance\": 10, \"allAmount\": 10},"
                + " \"/yb-api/order/order_list\": [{\"orderGroupId\": \"g1\", \"status\": 0, \"canPay\": 1, \"actualPayment\": 30,"
                + " \"orderInfoVOs\": []}],"
                + " \"/yb-api/voucher/query_user_vouchers\": [{\"id\": \"vc1\", \"deductionAmount\": 25, \"minUsePrice\": 0}],"
                + " \"POST /yb-api/payment/deposit_booking\": {\"processFinish\": 1, \"outTradeNo\": \"$id\","
                + " \"alipayRequestParam\": \"subject=1\"}}");
        // Signing in before any screen opens makes the balance and order requests run as this
        // user; the pay password tests type this user's paymentPassword or a different one.
        new StartCommand().signIn("13800000001", "123456");
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    private PaymentActivity open(VoucherInfo voucher) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Started from the application context, so the recorded intent is read from the
        // application's shadow rather than from an activity.
        PaymentActivity.startActivity(app, "张医生", "图文咨询", "b1", 30f, "g1", "d1", null, 1, "1", false, voucher, "N1");
        Intent intent = shadowOf(app).getNextStartedActivity();
        final PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        // The wallet text is filled only once the balance answer arrives; waiting for it keeps
        // tests from tapping submit before the balance is known, which the last test shows the
        // screen refuses.
        BackendForTests.waitUntil(() -> text(activity, R.id.available_money_tv).length() > 0);
        return activity;
    }

    private static String text(PaymentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** 确认支付 (the balance checked) and the password typed into the dialog's 确认支付. */
    public static void payFromBalance(PaymentActivity activity, String password) throws Exception {
        activity.findViewById(R.id.submit_btn).performClick();
        typePayPassword(password);
    }

    /** The password typed into the pay dialog, and its 确认支付. */
    public static void typePayPassword(String password) throws Exception {
        BackendForTests.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.pwdView) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.pwdView)).getChildAt(0)).setText(password);
        dialog.findViewById(R.id.btnPlay).performClick();
    }

    @Test
    public void showsThePriceAndTheWallet() throws Exception {
        PaymentActivity activity = open(null);
        assertEquals("￥ 30.00", text(activity, R.id.pay_money_tv));
        assertEquals("可用余额10.00元", text(activity, R.id.available_money_tv));
        // Balance is the way to pay already chosen when the screen opens.
        assertTrue(((RadioButton) activity.findViewById(R.id.balance_rb)).isChecked());
    }

    @Test
    public void weChatBooksADepositOnChannel7AndStaysUnpaid() throws Exception {
        final PaymentActivity activity = open(null);
        // Tapping the whole table row selects WeChat; the two asserts check that this also
        // unchecks balance, so the choices exclude each other.
        activity.findViewById(R.id.wx_pay_table_row).performClick();
        assertTrue(((RadioButton) activity.findViewById(R.id.wx_pay_rb)).isChecked());
        assertFalse(((RadioButton) activity.findViewById(R.id.balance_rb)).isChecked());
        activity.findViewById(R.id.submit_btn).performClick();
        // read gives null until a booking has been posted, so the wait ends with the first
        // booking; the recorded requests come back as an array and its first entry is checked.
        BackendForTests.waitUntil(() -> backend.read("/yb-api/payment/deposit_booking") != null);
        JSONObject booking = ((JSONArray) backend.read("/yb-api/payment/deposit_booking")).getJSONObject(0);
        assertEquals(7, booking.getIntValue("channel"));
        // No voucher was passed, so the full 30 is booked.
        assertEquals(30f, booking.getFloatValue("paymentAmount"), 0.001f);
        assertEquals("g1", booking.getString("orderGroupId"));
        assertFalse(activity.isFinishing());
        // No screen is started and this one stays open, because the booking answer leaves the
        // order unpaid.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aliPayReachesAlipayAndEndsNotPaid() throws Exception {
        final PaymentActivity activity = open(null);
        activity.findViewById(R.id.ali_pay_table_row).performClick();
        activity.findViewById(R.id.submit_btn).performClick();
        // The unpaid Alipay result is reported in an alert dialog, and the test checks that
        // dialog's message.
        BackendForTests.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("支付失败", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theBalancePaysTheOrderLessTheVoucher() throws Exception {
        // Built to match the seeded voucher: 25 off a 30 order leaves 5 to pay from a balance of
        // 10.
        VoucherInfo voucher = new VoucherInfo();
        voucher.id = "vc1";
        voucher.deductionAmount = 25d;
        voucher.minUsePrice = 0d;
        PaymentActivity activity = open(voucher);
        payFromBalance(activity, "666666");
        // The screen finishes once the balance payment succeeds, and waiting on that keeps the
        // wallet from being read too early.
        BackendForTests.waitUntil(activity::isFinishing);
        // Reopening the screen reloads the wallet, which now reads 5.00, that is 10 - (30 - 25).
        assertEquals("可用余额5.00元", text(open(null), R.id.available_money_tv));
        OrderManagementActivity orders = Robolectric.buildActivity(OrderManagementActivity.class).setup().get();
        // Lets the order list load before its first row is read; the paid order then shows as in
        // service.
        StartCommand.settle(2000);
        TextView status = (TextView) ((RecyclerView) orders.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.tv_status);
        assertEquals("服务中", status.getText().toString());
    }

    @Test
    public void aWrongPayPasswordIsRefused() throws Exception {
        PaymentActivity activity = open(null);
        payFromBalance(activity, "000000");
        // The refusal comes back as a toast, and the screen stays open for another try.
        BackendForTests.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aFailedWalletQueryAsksToTryAgain() throws Exception {
        // This test needs a different backend, so the one from startServer is stopped first and
        // the user signs in again against the new one.
        backend.stop();
        // Here the balance answer carries an error result and message instead of a wallet.
        backend = new BackendForTests("{\"/yb-api/security/api\": [{\"mobile\": \"13800000001\", \"password\": \"123456\","
                + " \"id\": \"10001\", \"paymentPassword\": \"666666\"}],"
                + " \"/yb-api/queryuseravailablebalance\": {\"$result\": \"-8\", \"$message\": \"余额查询失败\"}}");
        new StartCommand().signIn("13800000001", "123456");
        Application app = RuntimeEnvironment.getApplication();
        PaymentActivity.startActivity(app, "张医生", "图文咨询", "b1", 30f, "g1", "d1", null, 1, "1", false, null, "N1");
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The wallet text stays empty here, so open() could not wait on it; a fixed settle lets
        // the failed query finish before submit is tapped.
        StartCommand.settle(500);
        activity.findViewById(R.id.submit_btn).performClick();
        // Submitting without a loaded balance gives the try-again toast instead of starting a
        // payment.
        BackendForTests.waitUntil(() -> "正在获取余额，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}
