/*
 * Tests the recharge screen against an empty backend. tap() finds a view by id, asserts the word
 * it shows and clicks it, so every tap also checks its label; a pay way's row is a group whose
 * first child holds the label. One test picks bank card and reads back the deposit that was
 * booked. The other types a lone decimal point and expects a prompt for an amount instead.
 */
package com.obribex.child.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obribex.child.EBApplication;
import com.obribex.child.ui.activity.launcher.StartCommand;
import com.obribex.commons.widget.custom.CustomRightEditText;
import com.obribex.mass.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Recharge: the amount and the way to pay are named, and 充值 books the recharge by that way.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class ProfileChargeActivityTest {
    private BackendForTests backend;

    @Before
    public void startServer() throws Exception {
        // Nothing is seeded; the test only reads back what the screen posts to deposit booking.
        backend = new BackendForTests("{}");
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    @Test
    public void booksARechargeByBankCard() throws Exception {
        ProfileChargeActivity activity = Robolectric.buildActivity(ProfileChargeActivity.class).setup().get();
        assertEquals("充值", text(activity, R.id.title_bar_title));

        // Bank card is picked before 充值, so the booking carries channel 1, where the payment
        // screen's WeChat booking uses 7.
        tap(activity, R.id.pay_type_2, "银行卡支付");
        tap(activity, R.id.recharge_btn, "充值");
        StartCommand.settle(1500);
        JSONObject booked = ((JSONArray) backend.read("/yb-api/payment/deposit_booking")).getJSONObject(0);
        assertEquals(1, booked.getIntValue("channel"));
        // No amount is typed, so 50 is the amount the screen starts with.
        assertEquals(50f, booked.getFloatValue("paymentAmount"), 0.001f);
    }

    @Test
    public void aLonePointAsksForAnAmount() throws Exception {
        ProfileChargeActivity activity = Robolectric.buildActivity(ProfileChargeActivity.class).setup().get();
        ((CustomRightEditText) activity.findViewById(R.id.iv_code_view)).getEditText().setText(".");
        tap(activity, R.id.recharge_btn, "充值");
        assertEquals("请输入金额", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(activity.isFinishing());
    }

    /** Taps the view that shows this word (a pay way's row shows it in its first child). */
    private static void tap(ProfileChargeActivity activity, int id, String word) {
        android.view.View view = activity.findViewById(id);
        // Rows are ViewGroups with the label as first child, while a plain TextView such as the
        // recharge button is its own label; a view of any other type fails the cast.
        TextView label = view instanceof TextView ? (TextView) view : (TextView) ((android.view.ViewGroup) view).getChildAt(0);
        assertEquals(word, label.getText().toString());
        view.performClick();
    }

    private static String text(ProfileChargeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
