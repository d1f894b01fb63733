/*
 * Checks that the consultation records screen lists each record from the backend with its doctor.
 * The backend returns two records with different type codes. The test builds the activity without
 * an intent, waits for two rows and compares each row's content text.
 */
package com.obribex.child.ui.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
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

@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class IConsultation2ActivityTest {
    private BackendForTests backend;

    @Before
    public void setUp() throws Exception {
        // Two records with distinct type codes and doctor names, so each row's wording depends on
        // both.
        backend = new BackendForTests("{\"/yb-api/user/records/list\": ["
                + "{\"id\": \"r1\", \"type\": 32, \"doctorName\": \"李\", \"status\": 1},"
                + "{\"id\": \"r2\", \"type\": 10, \"doctorName\": \"王\", \"status\": 2}]}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The consultation records: every kind of consultation the user started, with its doctor. */
    @Test
    public void listsTheUsersConsultations() throws Exception {
        IConsultation2Activity activity = Robolectric.buildActivity(IConsultation2Activity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recycler_view);
        // At least two rows are needed, since rows 0 and 1 are read by position.
        BackendForTests.waitUntil(() -> list.getChildCount() >= 2);
        // The expected text joins the doctor's name with the wording for the record's type.
        assertEquals("我向李医生发起的电话咨询", ((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("我向王医生发起的义诊", ((TextView) list.getChildAt(1).findViewById(R.id.tv_content)).getText().toString());
    }
}
