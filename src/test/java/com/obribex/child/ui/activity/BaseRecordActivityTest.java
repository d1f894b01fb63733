/*
 * Loads BaseRecordActivity against a BackendStandIn seeded with one basic record. It checks that
 * the asthma type code is shown as its label and that the two counts get their units appended.
 */
package com.obribex.child.ui.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.obribex.child.EBApplication;
import com.obribex.commons.widget.custom.CustomTextView;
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
public class BaseRecordActivityTest {
    private BackendForTests backend;

    @Before
    public void setUp() throws Exception {
        // The counts are strings, the type is a numeric code, and the target option list is empty.
        backend = new BackendForTests("{\"/yb-api/asthma/basicDoc\": {\"lastYearInsultusCount\": \"3\","
                + " \"smokingYears\": \"5\", \"asthmaType\": 2, \"targetOptionVOs\": []}}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The basic record screen shows the record the server answers, with its units. */
    @Test
    public void showsTheBasicRecord() throws Exception {
        BaseRecordActivity activity = Robolectric.buildActivity(BaseRecordActivity.class).setup().get();
        final TextView asthmaType = activity.findViewById(R.id.tv_asthmaType);
        // The record loads asynchronously, so the test waits until the type label is filled; the
        // two counts are then read after that same wait.
        BackendForTests.waitUntil(() -> asthmaType.getText().length() > 0);
        assertEquals("运动诱发型", asthmaType.getText().toString());
        // The counts are read from the tips view of each CustomTextView: "3" becomes "3次" and "5"
        // becomes "5年".
        assertEquals("3次", ((CustomTextView) activity.findViewById(R.id.tv_lastYearInsultusCount)).getTipsView().getText().toString());
        assertEquals("5年", ((CustomTextView) activity.findViewById(R.id.tv_smokingYears)).getTipsView().getText().toString());
    }
}
