package com.obribex.child.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obribex.child.EBApplication;
import com.obribex.commons.widget.custom.CustomEditText;
import com.obribex.mass.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The pay password screens: each names itself, and 完成 in the title bar sends the password.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class PwdPaySetActivityTest {
    private BackendForTests backend;

    @Before
    public void startServer() throws Exception {
        backend = new BackendForTests("{}");
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    @Test
    public void setsAFirstPayPassword() throws Exception {
        final PwdPaySetActivity activity = Robolectric.buildActivity(PwdPaySetActivity.class).setup().get();
        assertEquals("设置支付密码", ((TextView) activity.findViewById(R.id.title_bar_title)).getText().toString());
        type(activity, R.id.edit_pwd_second_et, "123456");
        type(activity, R.id.edit_pwd_third_et, "123456");
        done(activity);

        BackendForTests.waitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("123456", ((JSONArray) backend.read("/yb-api/modifypaymentpw")).getJSONObject(0).getString("newPaymentPW"));
    }

    @Test
    public void changesThePayPassword() throws Exception {
        final PwdPayResetActivity activity = Robolectric.buildActivity(PwdPayResetActivity.class).setup().get();
        assertEquals("修改支付密码", ((TextView) activity.findViewById(R.id.title_bar_title)).getText().toString());
        type(activity, R.id.edit_pwd_first_et, "111111");
        type(activity, R.id.edit_pwd_second_et, "123456");
        type(activity, R.id.edit_pwd_third_et, "123456");
        done(activity);

        BackendForTests.waitUntil(activity::isFinishing);
        JSONObject sent = ((JSONArray) backend.read("/yb-api/modifypaymentpw")).getJSONObject(0);
        assertEquals("111111", sent.getString("oldPaymentPW"));
        assertEquals("123456", sent.getString("newPaymentPW"));
    }

    private static void type(Activity activity, int id, String text) {
        ((CustomEditText) activity.findViewById(id)).getEditText().setText(text);
    }

    private static void done(Activity activity) {
        Button done = (Button) activity.findViewById(R.id.title_bar_right);
        assertTrue(done.isShown());
        assertEquals("完成", done.getText().toString());
        done.performClick();
    }
}
