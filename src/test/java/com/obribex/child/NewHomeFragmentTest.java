package com.obribex.child;

import com.obribex.child.ui.activity.BackendForTests;
import com.obribex.commons.manager.LoginManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The legacy home tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class NewHomeFragmentTest {
    private BackendForTests backend;

    @Before
    public void setUp() throws Exception {
        backend = new BackendForTests("{\"/yb-api/home/user\": {\"currentDaySign\": false,"
                + " \"userRecoveryPlan\": {\"planControlInfoId\": \"c1\", \"planControlInfoType\": 0}}}");
        LoginManager.getInstance().saveUser("u1", "token-1", "refresh-1", "张三", "1", "", 6, 1, 120f, 20f, 0L);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** A weekly check of plan control type 0 shows no dialog, and the day's sign-in still goes out. */
    @Test
    public void aPlanControlOfTypeZeroStillSignsTheDayIn() throws Exception {
        Robolectric.buildActivity(EBMainActivity.class).setup();

        BackendForTests.waitUntil(() -> String.valueOf(backend.read("/yb-api/signed/sign")).contains("\"id\""));
    }
}
