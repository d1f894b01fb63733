/*
 * Checks the "me" tab of the main screen when signed out and when signed in, and checks that a
 * name edited in the profile screen shows on that tab afterwards. A fresh server is started with
 * the start seed before each test and stopped after it. The shared StartCommand opens screens,
 * signs in and switches tabs. The meTab helper finds the tab's fragment among those attached to
 * the current activity.
 */
package com.obribex.children.ui.user.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.obribex.child.ui.activity.ProfileMyDetailActivity;
import com.obribex.child.ui.activity.launcher.StartCommand;
import com.obribex.children.ui.home.Main3Activity;
import com.obribex.commons.widget.custom.CustomProfileView;
import com.obribex.mass.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendStandIn;

/**
 * The "me" tab of the main screen, signed out and signed in, against the stand-in holding the
 * start seed.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoFragmentTest {
    private BackendStandIn server;
    private final StartCommand start = new StartCommand();

    @Before
    public void startServer() throws Exception {
        // The seed is loaded before every test, so a name edited in one test cannot leak into the
        // next.
        server = StartCommand.startServer(StartCommand.SEED);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The "me" tab's view, after tapping that tab of the main screen.
     */
    private View meTab() {
        start.open(new Intent(RuntimeEnvironment.getApplication(), Main3Activity.class));
        // Index 3 is the "me" tab. The fragment only exists in the manager after this tap.
        start.openTab(3);
        for (Fragment fragment : ((FragmentActivity) start.current()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UserInfoFragment) {
                return fragment.getView();
            }
        }
        // Failing here, rather than returning null, reports a missing fragment directly instead of
        // as a later NullPointerException.
        throw new AssertionError("no UserInfoFragment");
    }

    @Test
    public void signedOutOffersTheLogin() {
        View me = meTab();
        assertEquals("点击登录", ((TextView) me.findViewById(R.id.tv_name)).getText().toString());
        // The background button is hidden while signed out and visible once signed in.
        assertEquals(View.GONE, me.findViewById(R.id.bt_modify_background).getVisibility());
    }

    @Test
    public void signedInShowsTheUserTheServerHolds() {
        start.signIn("13800000001", "123456");
        View me = meTab();
        assertEquals("王小明", ((TextView) me.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, me.findViewById(R.id.bt_modify_background).getVisibility());
        // The balance on this tab is the plain number 12.5, unlike the two-decimal format of the
        // balance screen.
        assertEquals("12.5", ((TextView) me.findViewById(R.id.balance_tv)).getText().toString());
        assertEquals("2", ((TextView) me.findViewById(R.id.card_tv)).getText().toString());
    }

    /**
     * Reads the right-hand text of a profile row, where the row's value is shown.
     */
    private static String row(Activity profile, int id) {
        return ((CustomProfileView) profile.findViewById(id)).getRightTV().getText().toString();
    }

    /** The profile shows the user as the server holds it; a name edited there stays on the me tab. */
    @Test
    public void profileShowsTheUserAndAnEditedNameStays() {
        start.signIn("13800000001", "123456");
        Activity profile = start.open(new Intent(RuntimeEnvironment.getApplication(), ProfileMyDetailActivity.class));
        assertEquals("男", row(profile, R.id.profile_sex_view));
        assertEquals("2017-09-10", row(profile, R.id.profile_age_view));
        assertEquals("王小明", row(profile, R.id.profile_mass_name_view));

        profile.findViewById(R.id.profile_name_view).performClick();
        // Tapping the name row starts the edit screen for a result. Its intent is taken so the
        // reply can be matched to that request.
        Intent edit = shadowOf(profile).getNextStartedActivityForResult().intent;
        // Returns RESULT_OK with a "name" extra, which is what the profile screen reads as the
        // edited name. The wait that follows lets the save reach the server before the tab is
        // opened again.
        shadowOf(profile).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("name", "王小红"));
        StartCommand.settle(1000);
        assertEquals("王小红", ((TextView) meTab().findViewById(R.id.tv_name)).getText().toString());
    }
}
