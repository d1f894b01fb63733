/*
 * Runs sign-up end to end under Robolectric against a BackendStandIn started from the SEED file.
 * The SMS code is never shown on screen, so the test reads it from System.out, where the server
 * writes it. startServer redirects System.out into the printed buffer before it starts the server,
 * and stopServer restores the stream before it stops the server, so the two must stay paired.
 * After registration, the test follows the queued intent to the profile screen and submits it. It
 * then compares the name on tab index 3, first for the new user and then for the seeded user after
 * signing in again.
 */
package com.obribex.children.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.TextView;

import com.obribex.child.ui.activity.BackendForTests;
import com.obribex.child.ui.activity.launcher.StartCommand;
import com.obribex.children.ui.home.Main3Activity;
import com.obribex.children.ui.user.fragment.UserInfoFragment;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.widget.CustomInputView;
import com.obribex.mass.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.BackendStandIn;

/**
 * Registering on the first registration screen with the SMS code that the backend stand-in
 * printed, then the profile on the second: the me tab shows the new user, and the seed's user his own.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterStep1ActivityTest {
    /**
     * Used for the sign-up, in the captcha pattern, and in the check on the stored telephone after
     * registration.
     */
    private static final String PHONE = "13900000002";
    private BackendStandIn server;
    /**
     * Collects everything written to System.out during the test; the polling below re-reads it
     * whole on each round.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private PrintStream out;

    @Before
    public void startServer() throws Exception {
        // Keeps the real stream so stopServer can put it back; otherwise later tests would keep
        // writing into this buffer.
        out = System.out;
        // The autoflush flag pushes each println into the buffer at once, so the wait below can
        // see the code without an explicit flush.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        // Started after the redirection so that anything the server prints, the captcha line
        // included, lands in the buffer.
        server = StartCommand.startServer(StartCommand.SEED);
    }

    @After
    public void stopServer() {
        System.setOut(out);
        server.stop();
    }

    @Test
    public void registersWithTheCodeTheServerPrinted() throws Exception {
        // setup() drives the activity through create, start and resume, so its views exist before
        // findViewById.
        final RegisterStep1Activity activity = Robolectric.buildActivity(RegisterStep1Activity.class).setup().get();
        ((CustomInputView) activity.findViewById(R.id.input_telephone)).getInput().setText(PHONE);
        CustomInputView code = (CustomInputView) activity.findViewById(R.id.input_verification);
        // Asks the server for a code for the number typed above; the code only appears in the
        // captured output, so the test polls for it next.
        code.getTvCode().performClick();
        // Group 1 captures only the digits after the phone number and colon.
        final Pattern captcha = Pattern.compile("captcha for " + PHONE + ": (\\d+)");
        BackendForTests.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Uses find() rather than matches() because the captcha line sits among other
                // output in the buffer.
                return captcha.matcher(printed.toString("UTF-8")).find();
            }
        });
        // The matcher inside the callable is not reachable here, so the buffer is matched again;
        // find() must run before group(1), or group(1) throws IllegalStateException.
        Matcher matcher = captcha.matcher(printed.toString("UTF-8"));
        matcher.find();
        code.getInput().setText(matcher.group(1));
        ((CustomInputView) activity.findViewById(R.id.input_password)).getInput().setText("abc123");
        activity.findViewById(R.id.bt_register).performClick();
        // Waits for the register screen to finish, which the test takes as the end of a successful
        // registration.
        BackendForTests.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertTrue(LoginManager.getInstance().isLogin());
        assertEquals(PHONE, SettingUtil.getUserTel());
        // the token the server gives a registered user
        assertFalse(TextUtils.isEmpty(SettingUtil.getAccessToken()));
        // getNextStartedActivity removes the intent from the application's queue, so this single
        // call takes the intent the register screen started.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PerfectInformationNewActivity.class.getName(), next.getComponent().getClassName());

        StartCommand app = new StartCommand();
        Activity step2 = app.open(next);
        step2.findViewById(R.id.radio_woman).performClick();
        ((CustomInputView) step2.findViewById(R.id.mass_name)).getInput().setText("李小红");
        ((CustomInputView) step2.findViewById(R.id.real_name)).getInput().setText("小红");
        // Opens the birthday picker; the settle call lets it appear before confirm_tv is looked up
        // and clicked.
        step2.findViewById(R.id.tv_birthday).performClick();
        StartCommand.settle(500);
        step2.findViewById(R.id.confirm_tv).performClick();
        step2.findViewById(R.id.submit_common_shape_text_view).performClick();
        // Submitting the profile must bring up Main3Activity within the 10000 given to next.
        assertTrue(app.next(10000) instanceof Main3Activity);
        assertEquals("李小红", meTabName(app));
        // Signing in as the seeded user and reopening the main screen checks that the tab follows
        // the current session instead of keeping the registered name.
        app.signIn("13800000001", "123456");
        app.open(new Intent(RuntimeEnvironment.getApplication(), Main3Activity.class));
        assertEquals("王小明", meTabName(app));
    }

    /**
     * Switches to tab index 3 and returns tv_name from the first UserInfoFragment among the
     * current activity's fragments. If no such fragment is attached, it throws AssertionError
     * instead of returning null.
     */
    private static String meTabName(StartCommand app) {
        app.openTab(3);
        for (Fragment fragment : ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UserInfoFragment) {
                return ((TextView) fragment.getView().findViewById(R.id.tv_name)).getText().toString();
            }
        }
        throw new AssertionError("no UserInfoFragment");
    }
}
