/*
 * Opens the growth brief screen against a detail reply holding one height item of 1.18, taps the
 * brief's first row, and builds the fitness report from the intent that tap started. The report's
 * second row must read 118 cm, so this covers turning a height in metres into whole centimetres.
 * The backend is built inside the test, so tearDown assumes the test got that far.
 */
package com.obribex.child.ui.activity.imecanGrowUp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obribex.child.EBApplication;
import com.obribex.child.R;
import com.obribex.child.ui.activity.BackendForTests;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class PhysicalFitnessActivityTest {
    private BackendForTests backend;

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The growth record's first row opens the fitness report, whose height in metres shows in whole centimetres. */
    @Test
    public void showsTheHeightInCentimetres() throws Exception {
        backend = new BackendForTests("{\"/yb-api/growth_record_category/detail\": {\"realName\": \"小明\", \"age\": 5,"
                + " \"growthRecordCategoryType\": 1, \"totalScore\": \"25\", \"growthRecordItemList\": ["
                + "{\"type\": 1001, \"recordValue\": \"1.18\", \"score\": \"4\"}]}}");
        GrowupBriefActivity brief = Robolectric.buildActivity(GrowupBriefActivity.class).setup().get();
        final RecyclerView rows = brief.findViewById(R.id.rv_message);
        BackendForTests.waitUntil(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();

        PhysicalFitnessActivity report = Robolectric.buildActivity(PhysicalFitnessActivity.class,
                shadowOf(brief).getNextStartedActivity()).setup().get();
        RecyclerView list = report.findViewById(R.id.physical_recycler);
        // Row index 1 holds the height: 1.18 metres from the reply is shown as 118 followed by a
        // space and cm.
        assertEquals("118 cm", ((TextView) list.getChildAt(1).findViewById(R.id.tv_score)).getText().toString());
    }
}
