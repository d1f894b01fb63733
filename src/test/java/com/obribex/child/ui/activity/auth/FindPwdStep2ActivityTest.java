/*
 * Tests setting a new password against a server started from StartCommand.SEED before each test
 * and stopped after it. submitted drives step 2 of the forgotten password screen: it types one
 * value into both fields, submits, and reports whether the screen finished. The three tests use a
 * plain new password, a password with a trailing space in both fields, and a change from the
 * signed-in reset screen with the old, new and repeated passwords. Each test then signs in through
 * StartCommand with the new password, and the first also checks that the old one is refused.
 */
package com.obribex.child.ui.activity.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.widget.EditText;

import com.obribex.child.ui.activity.PwdResetActivity;
import com.obribex.child.ui.activity.launcher.StartCommand;
import com.obribex.commons.widget.custom.CustomEditText;
import com.obribex.commons.manager.LoginManager;
import com.obribex.mass.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendStandIn;

/**
 * A forgotten password set anew (the step after the phone's code), and a password changed while
 * signed in, against the stand-in holding the start seed.
 */
@RunWith(RobolectricTestRunner.class)
public class FindPwdStep2ActivityTest {
    private BackendStandIn server;
    /**
     * A fresh instance per test; its signIn throws IllegalStateException on a refused sign-in,
     * which the first test catches to detect the old password failing.
     */
    private final StartCommand start = new StartCommand();

    @Before
    public void startServer() throws Exception {
        server = StartCommand.startServer(StartCommand.SEED);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theNewPasswordSignsInTheOldOneNoLonger() {
        // submitted returns true only if the screen finished within its wait loop, which the test
        // takes as the new password being accepted.
        assertTrue(submitted("654321"));

        start.signIn("13800000001", "654321");
        // 10001 is the user id the seed holds for this phone number, so the sign-in is checked
        // against the intended account.
        assertEquals("10001", LoginManager.getInstance().getUserId());
        try {
            start.signIn("13800000001", "123456");
            fail("the old password still signs in");
        } catch (IllegalStateException refused) {
            // The exception message also serves as the failure text, so if it lacks 密码错误 the
            // report shows what was actually said.
            assertTrue(refused.getMessage(), refused.getMessage().contains("密码错误"));
        }
    }

    @Test
    public void theSamePasswordWithATrailingSpaceInBothFieldsIsSet() {
        // Both fields get 654321 followed by a space, while the sign-in below uses 654321 without
        // it; the test passes only if that sign-in succeeds.
        assertTrue(submitted("654321 "));
        start.signIn("13800000001", "654321");
    }

    @Test
    public void aPasswordChangedWhileSignedInSignsIn() {
        // The reset screen changes the password of whoever is signed in, so signing in with the
        // seed password has to come first.
        start.signIn("13800000001", "123456");
        PwdResetActivity reset = Robolectric.buildActivity(PwdResetActivity.class).setup().get();
        ((CustomEditText) reset.findViewById(R.id.edit_pwd_first_et)).getEditText().setText("123456");
        ((CustomEditText) reset.findViewById(R.id.edit_pwd_second_et)).getEditText().setText("654321");
        ((CustomEditText) reset.findViewById(R.id.edit_pwd_third_et)).getEditText().setText("654321");
        reset.findViewById(R.id.title_bar_right).performClick();
        // The loop runs at most 50 steps, counted as 100 ms each, and stops early once the screen
        // is finishing; the assertion after it fails if the change never closed the screen.
        for (int waited = 0; !reset.isFinishing() && waited < 5000; waited += 100) {
            StartCommand.step();
        }
        assertTrue(reset.isFinishing());
        start.signIn("13800000001", "654321");
    }

    /** Types the password in both fields of step 2 for 13800000001, submits, and tells whether the screen closed. */
    private static boolean submitted(String password) {
        // Building step 2 directly with the phone extra skips the earlier code step, and the phone
        // extra names the account whose password is set.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindPwdStep2Activity.class);
        intent.putExtra("phone", "13800000001");
        FindPwdStep2Activity step2 = Robolectric.buildActivity(FindPwdStep2Activity.class, intent).setup().get();
        ((EditText) step2.findViewById(R.id.layout_tel_edittext)).setText(password);
        ((EditText) step2.findViewById(R.id.layout_code_edittext)).setText(password);
        step2.findViewById(R.id.bt_submit).performClick();
        for (int waited = 0; !step2.isFinishing() && waited < 5000; waited += 100) {
            StartCommand.step();
        }
        return step2.isFinishing();
    }
}
