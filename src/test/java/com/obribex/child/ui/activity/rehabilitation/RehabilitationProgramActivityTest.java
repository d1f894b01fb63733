/*
 * Opens RehabilitationProgramActivity through its static starters and runs three checks. The first
 * checks the tabbed program built from a reportType 0 report, the second the hidden right button
 * of the four-argument overload, and the third that a reportType 1 report survives a recreate. The
 * @Before backend serves every test, while the rotation test starts a second backend of its own
 * and stops it in a finally block.
 */
package com.obribex.child.ui.activity.rehabilitation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.obribex.child.EBApplication;
import com.obribex.child.R;
import com.obribex.child.ui.activity.BackendForTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class RehabilitationProgramActivityTest {
    private BackendForTests backend;

    @Before
    public void setUp() throws Exception {
        // The levels arrive as strings: assessmentControlInfo 1 is expected to show 部分控制 and
        // diagnosisLevel 2 to show 治疗级别:2级.
        backend = new BackendForTests("{\"/yb-api/outpatient/report\": {\"reportType\": 0, \"assessmentControlInfo\": \"1\","
                + " \"diagnosisLevel\": \"2\", \"nextStageControlLevel\": \"0\", \"nextStageDiagnosisLevel\": \"1\","
                + " \"nextOutpatientTime\": \"2024-06-01\"}}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The rehabilitation program: its four parts are tabs, the first tells the control level the doctor found. */
    @Test
    public void showsTheProgramInFourTabs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RehabilitationProgramActivity.startActivity(app, "o1", true);
        final RehabilitationProgramActivity activity = Robolectric.buildActivity(RehabilitationProgramActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        final ViewPager pager = activity.findViewById(R.id.view_pager);
        // control_tv lives in a page, so it exists only once the pager has its adapter and has
        // built pages. Both conditions are polled rather than read right after setup.
        BackendForTests.waitUntil(() -> pager.getAdapter() != null && activity.findViewById(R.id.control_tv) != null);
        assertEquals(4, pager.getAdapter().getCount());
        // Page titles are zero-based, so page 1, the second tab, is 治疗方案.
        assertEquals("治疗方案", pager.getAdapter().getPageTitle(1));
        assertEquals("部分控制", ((TextView) activity.findViewById(R.id.control_tv)).getText().toString());
        assertEquals("治疗级别:2级", ((TextView) activity.findViewById(R.id.treatment_level_tv)).getText().toString());
    }

    /** Opened with a section and the right button turned off, the program shows no right button. */
    @Test
    public void theSectionOverloadHidesTheRightButton() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RehabilitationProgramActivity.startActivity(app, "o1", false, "王医生");
        RehabilitationProgramActivity activity = Robolectric.buildActivity(RehabilitationProgramActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Read straight after setup with no wait, so the button is expected to be hidden before
        // any report has loaded.
        assertEquals(View.GONE, activity.findViewById(R.id.right_btn).getVisibility());
    }

    /** A single report (its daily management inside it) shows again after the screen is rotated. */
    @Test
    public void aSingleReportShowsAgainAfterARotation() throws Exception {
        BackendForTests single = new BackendForTests("{\"/yb-api/outpatient/report\": {\"reportType\": 1,"
                + " \"sicknessAnalysis\": \"病情稳定\", \"controlSummary\": \"控制良好\"}}");
        // The finally block stops the second backend even when an assertion fails, and the shared
        // backend is still stopped by tearDown.
        try {
            Application app = RuntimeEnvironment.getApplication();
            RehabilitationProgramActivity.startActivity(app, "o2", true);
            ActivityController<RehabilitationProgramActivity> controller = Robolectric.buildActivity(
                    RehabilitationProgramActivity.class, shadowOf(app).getNextStartedActivity()).setup();
            BackendForTests.waitUntil(() -> controller.get().findViewById(R.id.tv_controlSummary) != null);

            // recreate destroys the activity and builds a new one from its saved state, so every
            // later read goes through controller.get() rather than through a reference kept from
            // before.
            controller.recreate();
            // The summary is waited for again because the new instance has to show the report
            // anew.
            BackendForTests.waitUntil(() -> controller.get().findViewById(R.id.tv_controlSummary) != null);

            assertEquals("病情稳定", ((TextView) controller.get().findViewById(R.id.tv_sicknessAnalysis)).getText().toString());
            assertEquals("控制良好", ((TextView) controller.get().findViewById(R.id.tv_controlSummary)).getText().toString());
        } finally {
            single.stop();
        }
    }
}
