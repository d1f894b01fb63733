/*
 * Checks the PEF editor's submit against a backend whose PUT answer reports an uncontrolled level
 * with a daily variation rate. Each test opens the editor with the add type, taps submit and waits
 * for PefWarningDialog to appear. The first test also asserts that the screen stays open rather
 * than finishing.
 */
package com.obribex.child.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.obribex.child.EBApplication;
import com.obribex.child.ui.activity.pef.PefWarningDialog;
import com.obribex.commons.common.IntentClass;
import com.obribex.mass.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


/**
 * A PEF reading: the control level that the server's answer gives decides the warning.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class PefModifyOrAddActivityTest {
    private BackendForTests backend;

    @Before
    public void startServer() throws Exception {
        // The uncontrolled level in this answer is what the tests expect to bring up the warning
        // dialog.
        backend = new BackendForTests("{\"PUT /yb-api/pef\": {\"pefId\": \"$id\", \"level\": \"未控制\", \"pefDailyVariationRate\": 0.3}}");
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    @Test
    public void uncontrolledReadingWarns() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PefModifyOrAddActivity.startActivityForHomeTask(app, PefModifyOrAddActivity.SOURCE_ADD_TYPE, "plan-1", null, null, null, 0, 0);
        final PefModifyOrAddActivity reading = Robolectric.buildActivity(PefModifyOrAddActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        reading.findViewById(R.id.submit_btn).performClick();
        // The wait ends on either outcome, so a screen that finishes instead of warning fails at
        // the asserts below rather than at the timeout.
        BackendForTests.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PefWarningDialog || reading.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof PefWarningDialog);
        assertFalse(reading.isFinishing());
    }

    @Test
    public void addWithoutCommandIsSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Built by hand with only the add type, so the intent carries no command extra; submit
        // must still send a reading and warn.
        IntentClass add = new IntentClass().addInteger("INTEGER", PefModifyOrAddActivity.SOURCE_ADD_TYPE).bindIntent(app, PefModifyOrAddActivity.class);
        final PefModifyOrAddActivity reading = Robolectric.buildActivity(PefModifyOrAddActivity.class, add.getIntent()).setup().get();
        reading.findViewById(R.id.submit_btn).performClick();
        BackendForTests.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PefWarningDialog);
    }
}
