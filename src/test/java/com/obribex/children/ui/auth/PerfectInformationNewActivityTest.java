/*
 * Completes the profile screen opened for a third-party sign-in, binding a new phone number
 * through the captcha. The backend starts with no data and prints each captcha to standard output.
 * System.out is therefore swapped for a buffer before each test and restored after it, and the
 * code is read back from that buffer with a regular expression. Success shows as Main3Activity
 * being the next activity started.
 */
package com.obribex.children.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.obribex.child.ui.activity.BackendForTests;
import com.obribex.child.ui.activity.launcher.StartCommand;
import com.obribex.children.ui.home.Main3Activity;
import com.obribex.commons.widget.CustomInputView;
import com.obribex.mass.R;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 完善信息 with a phone bound through the captcha (a third-party sign-in). */
@RunWith(RobolectricTestRunner.class)
public class PerfectInformationNewActivityTest {
    private static final String PHONE = "13900000003";
    private BackendForTests backend;
    /**
     * Collects everything printed while a test runs, as UTF-8 bytes.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private PrintStream out;

    @Before
    public void startServer() throws Exception {
        // The real stream is kept so stopServer can put it back.
        out = System.out;
        // Auto-flush is on, so each printed line reaches the buffer right away for the polling
        // below.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        backend = new BackendForTests("{}");
    }

    @After
    public void stopServer() {
        System.setOut(out);
        backend.stop();
    }

    /** A phone no user holds yet: the captcha answers no user, and the profile is still saved. */
    @Test
    public void aNewPhoneSavesTheProfile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // launchPage only starts the screen. The intent is taken from the application's started
        // list and opened through StartCommand.
        PerfectInformationNewActivity.launchPage(app, false, "open1", "wx", "union1");
        Activity activity = new StartCommand().open(shadowOf(app).getNextStartedActivity());
        ((CustomInputView) activity.findViewById(R.id.input_telephone)).getInput().setText(PHONE);
        CustomInputView code = (CustomInputView) activity.findViewById(R.id.input_verification);
        code.getTvCode().performClick();
        // Matches the captcha line for this phone only and captures its digits, skipping lines
        // printed for other numbers.
        final Pattern captcha = Pattern.compile("captcha for " + PHONE + ": (\\d+)");
        // Polls the buffer until the backend has printed the line.
        BackendForTests.waitUntil(() -> captcha.matcher(printed.toString("UTF-8")).find());
        // A fresh matcher runs over the complete text, and find() must succeed before group(1) can
        // be read.
        Matcher matcher = captcha.matcher(printed.toString("UTF-8"));
        matcher.find();
        code.getInput().setText(matcher.group(1));
        // The birthday is set by opening its picker, waiting for it to show, and confirming it
        // unchanged.
        activity.findViewById(R.id.tv_birthday).performClick();
        StartCommand.settle(500);
        activity.findViewById(R.id.confirm_tv).performClick();
        activity.findViewById(R.id.submit_common_shape_text_view).performClick();

        // peek leaves the intent in place, so the next line can take it and check its class.
        BackendForTests.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(Main3Activity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
