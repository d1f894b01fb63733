/*
 * Checks that AsthmaHistoryActivity3 stays open when it is started from a plain host activity
 * through the boolean overload of startActivityForResult, while its backend has no routes at all.
 */
package com.obribex.child.ui.activity.record;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.obribex.child.EBApplication;
import com.obribex.child.ui.activity.BackendForTests;
import com.obribex.child.ui.activity.launcher.StartCommand;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class AsthmaHistoryActivity3Test {
    private BackendForTests backend;

    @After
    public void stopServer() {
        backend.stop();
    }

    /** Opened through the flag overload (after adding asthma on the home screen), 健康信息 opens. */
    @Test
    public void opensWithoutARecord() throws Exception {
        // The route map is empty, so the screen has to stay open without any configured response.
        backend = new BackendForTests("{}");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric records the started intent instead of launching it, so the next statement
        // builds the activity from that recorded intent.
        AsthmaHistoryActivity3.startActivityForResult(home, true);
        AsthmaHistoryActivity3 activity = Robolectric.buildActivity(AsthmaHistoryActivity3.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        StartCommand.settle(500);

        assertFalse(activity.isFinishing());
    }
}
