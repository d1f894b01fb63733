/*
 * Tests the pay password screens against a backend with two accounts, one without a pay password
 * and one with. tapPayPasswordRow opens 密码管理, waits for the server's answer, asserts the row's
 * label and returns the intent the row's tap starts. setsAFirstPayPassword calls it before and
 * after setting a password to see the label change. type() fills a CustomEditText's inner field,
 * and done() checks that 完成 is shown with that label before pressing it.
 */
package com.obribex.child.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.obribex.child.EBApplication;
import com.obribex.child.ui.activity.launcher.StartCommand;
import com.obribex.commons.widget.custom.CustomEditText;
import com.obribex.commons.widget.custom.CustomProfileView;
import com.obribex.mass.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The pay password screens: each names itself, and 完成 in the title bar sends the password, which
 * the server keeps for the signed-in user (密码管理 then offers to change it); a change needs the
 * old one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class PwdPaySetActivityTest {
    private BackendForTests backend;

    @Before
    public void startServer() throws Exception {
        // The first account has no pay password and the second has one, so the account that signs
        // in decides which screen the tests reach.
        backend = new BackendForTests("{\"/yb-api/security/api\": [{\"mobile\": \"13800000001\", \"password\": \"123456\"},"
                + " {\"mobile\": \"13800000002\", \"password\": \"123456\", \"paymentPassword\": \"111111\"}]}");
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    /** 密码管理's pay password row, once the server has said whether there is one, tapped. */
    private static Intent tapPayPasswordRow(String label) throws Exception {
        PwdManagerActivity manager = Robolectric.buildActivity(PwdManagerActivity.class).setup().get();
        CustomProfileView row = (CustomProfileView) manager.findViewById(R.id.pay_pwd_view);
        // The row's label depends on the server's answer, so the wait comes before the label is
        // read.
        StartCommand.settle(1000);
        assertEquals(label, row.getLeftTV().getText().toString());
        row.performClick();
        // Read from the manager activity, because that activity started the next screen.
        return shadowOf(manager).getNextStartedActivity();
    }

    @Test
    public void setsAFirstPayPassword() throws Exception {
        new StartCommand().signIn("13800000001", "123456");
        Intent set = tapPayPasswordRow("设置支付密码");
        // Built from the intent the row started, so the screen gets whatever extras 密码管理 passed.
        final PwdPaySetActivity activity = Robolectric.buildActivity(PwdPaySetActivity.class, set).setup().get();
        assertEquals("设置支付密码", ((TextView) activity.findViewById(R.id.title_bar_title)).getText().toString());
        // Only the second and third fields are filled, since setting a first password needs no old
        // one.
        type(activity, R.id.edit_pwd_second_et, "123456");
        type(activity, R.id.edit_pwd_third_et, "123456");
        done(activity);

        BackendForTests.waitUntil(activity::isFinishing);
        // RESULT_OK tells the calling screen that the password was set.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // A fresh 密码管理 now finds a pay password, so its row leads to the change screen.
        assertEquals(PwdPayResetActivity.class.getName(), tapPayPasswordRow("修改支付密码").getComponent().getClassName());
    }

    @Test
    public void changesThePayPasswordOnlyWithTheOldOne() throws Exception {
        new StartCommand().signIn("13800000002", "123456");
        final PwdPayResetActivity activity = Robolectric.buildActivity(PwdPayResetActivity.class).setup().get();
        assertEquals("修改支付密码", ((TextView) activity.findViewById(R.id.title_bar_title)).getText().toString());
        // The old password typed here does not match the account's, so after settling the screen
        // must still be open.
        type(activity, R.id.edit_pwd_first_et, "222222");
        type(activity, R.id.edit_pwd_second_et, "123456");
        type(activity, R.id.edit_pwd_third_et, "123456");
        done(activity);
        StartCommand.settle(1000);
        assertFalse(activity.isFinishing());

        // Only the first field is typed again; the new password fields keep their text, and the
        // right old password lets the change finish.
        type(activity, R.id.edit_pwd_first_et, "111111");
        done(activity);
        BackendForTests.waitUntil(activity::isFinishing);
    }

    private static void type(Activity activity, int id, String text) {
        ((CustomEditText) activity.findViewById(id)).getEditText().setText(text);
    }

    private static void done(Activity activity) {
        Button done = (Button) activity.findViewById(R.id.title_bar_right);
        // isShown also needs every parent to be visible, so this fails if the title bar button is
        // hidden.
        assertTrue(done.isShown());
        assertEquals("完成", done.getText().toString());
        done.performClick();
    }
}
