/*
 * Checks the asthma history form when no record is stored. One test taps the first-attack field
 * and looks for a CalendarFragment among the attached fragments. The other fills every field
 * through the activity's own fields, submits, and expects the inducing factor setting screen to
 * start next.
 */
package com.obribex.child.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;

import com.obribex.child.EBApplication;
import com.obribex.child.ui.activity.launcher.StartCommand;
import com.obribex.child.ui.fragment.CalendarFragment;
import com.obribex.mass.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class InputAsthmaHistoryActivityTest {
    private BackendForTests backend;

    @Before
    public void setUp() throws Exception {
        // no asthma record stored yet
        backend = new BackendForTests("{}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Without a stored record, 初次发作时间 opens its date picker. */
    @Test
    public void firstAttackDateOpensWithoutAStoredRecord() throws Exception {
        InputAsthmaHistoryActivity activity = Robolectric.buildActivity(InputAsthmaHistoryActivity.class).setup().get();
        // Leaves time for the stored-record load to end before the form is used.
        StartCommand.settle(1000);

        activity.findViewById(R.id.customFirstAttack).performClick();
        StartCommand.settle(500);
        boolean picker = false;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // The OR keeps picker true once any fragment is a CalendarFragment.
            picker |= fragment instanceof CalendarFragment;
        }
        assertTrue(picker);
    }

    /** Without a stored record, a filled form is saved and the setup goes on to its next step. */
    @Test
    public void aFilledFormIsSavedWithoutAStoredRecord() throws Exception {
        final InputAsthmaHistoryActivity activity = Robolectric.buildActivity(InputAsthmaHistoryActivity.class).setup().get();
        StartCommand.settle(1000);

        // Fields are filled through the activity's views directly, bypassing the pickers they
        // would otherwise open.
        activity.customFirstDiagnosis.getTipsView().setText("2020-03-01");
        activity.customFirstAttack.getTipsView().setText("2020-02-01");
        activity.customDiagnosisYear.getEditText().setText("2");
        activity.customLastDiagnosis.getTipsView().setText("2024-01-05");
        activity.customHospitalNum.getEditText().setText("1");
        activity.customSeason.getTipsView().setText("春季");
        activity.submit_btn.performClick();
        // peek leaves the intent in place, so the next line can still take it.
        BackendForTests.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(InducingFactorSettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
