/*
 * Runs the launcher path twice against a seeded server. The first launch goes from splash to the
 * first-run guide, then to Main3Activity with four tabs, their fragments and a weather tip. The
 * second launch goes from splash straight to Main3Activity. A fresh server is started in Before
 * and stopped in After. launch resolves the manifest's launcher intent, and next returns the next
 * started activity or null after its limit.
 */
package com.obribex.child.ui.activity.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.obribex.children.ui.classroom.MicroClassTabFragment;
import com.obribex.children.ui.home.HomeFragment;
import com.obribex.children.ui.home.HomeSessionFragment;
import com.obribex.children.ui.home.Main3Activity;
import com.obribex.children.ui.user.fragment.UserInfoFragment;
import com.obribex.mass.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.BackendStandIn;

/**
 * The start from the manifest's launcher, against the stand-in holding the start seed.
 */
@RunWith(RobolectricTestRunner.class)
public class EBSplashActivityTest {
    private BackendStandIn server;

    @Before
    public void startServer() throws Exception {
        server = StartCommand.startServer(StartCommand.SEED);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void firstRunShowsTheGuideThenTheMainScreenLaterRunsGoStraightToIt() {
        StartCommand start = new StartCommand();
        assertTrue(start.launch() instanceof EBSplashActivity);
        Activity guide = start.next(5000);
        assertTrue(String.valueOf(guide), guide instanceof NavigateActivity);

        // The guide waits for a user. passGuide pages its ViewPager to the last page and clicks
        // the jump button; next then waits up to 3000 ms for the main screen.
        start.passGuide((NavigateActivity) guide);
        Activity main = start.next(3000);
        assertTrue(String.valueOf(main), main instanceof Main3Activity);
        assertEquals(4, ((TabLayout) main.findViewById(R.id.tab_layout)).getTabCount());
        List<Class<?>> tabs = new ArrayList<>();
        // getFragments returns the fragments the manager has added, so containsAll checks that the
        // four tab fragments are among them, in any order.
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            tabs.add(fragment.getClass());
        }
        assertTrue(tabs.toString(), tabs.containsAll(Arrays.asList(HomeFragment.class, MicroClassTabFragment.class,
                HomeSessionFragment.class, UserInfoFragment.class)));
        // the header's weather tip comes from the server's global variables
        assertEquals("适宜", ((TextView) main.findViewById(R.id.weather_tip)).getText().toString());

        // Launching again in the same app process checks that the first run's pass through the
        // guide carries over, so splash goes straight to the main screen.
        assertTrue(start.launch() instanceof EBSplashActivity);
        Activity next = start.next(5000);
        assertTrue(String.valueOf(next), next instanceof Main3Activity);
    }
}
