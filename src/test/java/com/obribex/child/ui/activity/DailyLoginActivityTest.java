/*
 * Opens DailyLoginActivity against a backend whose signed-details answer reports three accumulated
 * days, 30 coins and 15 experience. Each test checks two things: that the screen sends the sign-in
 * request, and that it writes the tally into the notice text. The second test drops the done flag
 * from the answer, showing that a missing flag is handled the same as false.
 */
package com.obribex.child.ui.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.obribex.child.EBApplication;
import com.obribex.mass.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Daily sign-in: the screen shows the month's tally and signs today in when it is not done yet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class DailyLoginActivityTest {
    private BackendForTests backend;

    @Before
    public void startServer() throws Exception {
        // The done value of false is the case under test, since it is what leads the screen to
        // call the sign path. The two-entry month list is present but nothing is asserted about
        // it.
        backend = new BackendForTests("{\"/yb-api/signed/details\": {\"done\": false, \"accumulationDays\": 3,"
                + " \"signAccumulationYbCoin\": 30, \"signAccumulationYbExp\": 15, \"currentMonthSignedDetailsVOs\":"
                + " [{\"done\": true, \"rewardType\": 1}, {\"done\": false, \"rewardType\": 1}]}}");
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    @Test
    public void showsTheTallyAndSignsTodayIn() throws Exception {
        final DailyLoginActivity activity = Robolectric.buildActivity(DailyLoginActivity.class).setup().get();
        // Waiting until the backend has seen a request on the sign path shows that the sign-in
        // went out before the notice is checked.
        BackendForTests.waitUntil(() -> backend.read("/yb-api/signed/sign") != null);
        TextView notice = (TextView) activity.findViewById(R.id.daily_notice_tv);
        // The expected notice is built from the seed. accumulationDays 3 gives 累计签到3天, and
        // signAccumulationYbCoin 30 with signAccumulationYbExp 15 gives the second line.
        assertEquals("今天还未签到，本月累计签到3天\n获得30个金币，15个经验值", notice.getText().toString());
    }

    /** A detail that leaves out the done flag counts as not signed: the screen signs today in. */
    @Test
    public void aDetailWithoutTheDoneFlagSignsTodayIn() throws Exception {
        backend.stop();
        backend = new BackendForTests("{\"/yb-api/signed/details\": {\"accumulationDays\": 3,"
                + " \"signAccumulationYbCoin\": 30, \"signAccumulationYbExp\": 15, \"currentMonthSignedDetailsVOs\":"
                + " [{\"done\": true, \"rewardType\": 1}, {\"done\": false, \"rewardType\": 1}]}}");
        final DailyLoginActivity activity = Robolectric.buildActivity(DailyLoginActivity.class).setup().get();
        BackendForTests.waitUntil(() -> backend.read("/yb-api/signed/sign") != null);
        TextView notice = (TextView) activity.findViewById(R.id.daily_notice_tv);
        assertEquals("今天还未签到，本月累计签到3天\n获得30个金币，15个经验值", notice.getText().toString());
    }
}
