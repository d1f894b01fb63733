/*
 * Runs TodayRecordActivity for plan1 against a backend that serves the symptom detail, and checks
 * how many rows the symptom list holds. One test types a remark, submits, and reads back what
 * reached the backend. The other repeats the load with an empty cause list to show that one empty
 * list does not drop the rest.
 */
package com.obribex.child.ui.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.obribex.child.EBApplication;
import com.obribex.child.ui.activity.BackendForTests;
import com.obribex.child.ui.activity.launcher.StartCommand;
import com.obribex.mass.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URL;
import java.util.Scanner;

/**
 * Today's symptoms: the options the server offers show, and submitting sends the record and closes
 * the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class TodayRecordActivityTest {
    private BackendForTests backend;

    @After
    public void stopServer() {
        backend.stop();
    }

    @Test
    public void submitSendsTodaysSymptoms() throws Exception {
        // Three option lists are served, each with a single option.
        backend = new BackendForTests("{\"/yb-api/asthma/symptom/detail\": {\"symptomId\": \"s1\","
                + " \"nightOptionList\": [{\"code\": \"n1\", \"name\": \"夜间咳嗽\"}], \"disposeOptionList\": [{\"code\": \"d1\", \"name\": \"吸药\"}],"
                + " \"symptomCauseList\": [{\"code\": \"c1\", \"name\": \"感冒\"}]}}");
        Application app = RuntimeEnvironment.getApplication();
        TodayRecordActivity.startActivity(app, "plan1");
        TodayRecordActivity activity = Robolectric.buildActivity(TodayRecordActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        StartCommand.settle(1500);
        // The symptom list is expected to hold one row for the three served lists.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.symptom_recyclerView)).getAdapter().getItemCount());

        ((EditText) activity.findViewById(R.id.editText)).setText("夜里咳了两次");
        activity.findViewById(R.id.tv_submit).performClick();
        StartCommand.settle(1500);
        // A finished submit is expected to close the screen.
        assertTrue(activity.isFinishing());
        // The test expects a plain GET on the submit path to return, under data, what was sent:
        // the first entry carries the detail's symptomId and the typed remark.
        try (Scanner in = new Scanner(new URL("http://127.0.0.1:" + backend.getPort() + "/yb-api/asthma/symptom").openStream(), "UTF-8")) {
            // The \A delimiter makes next() return the whole response body as one token.
            JSONArray kept = JSON.parseObject(in.useDelimiter("\\A").next()).getJSONArray("data");
            assertEquals("s1", kept.getJSONObject(0).getString("symptomId"));
            assertEquals("夜里咳了两次", kept.getJSONObject(0).getString("remark"));
        }
    }

    /** A detail with no causes to offer still shows the other options. */
    @Test
    public void showsTheOptionsWhenOneListIsEmpty() throws Exception {
        backend = new BackendForTests("{\"/yb-api/asthma/symptom/detail\": {\"symptomId\": \"s1\","
                + " \"nightOptionList\": [{\"code\": \"n1\", \"name\": \"夜间咳嗽\"}], \"disposeOptionList\": [{\"code\": \"d1\", \"name\": \"吸药\"}],"
                + " \"symptomCauseList\": []}}");
        Application app = RuntimeEnvironment.getApplication();
        TodayRecordActivity.startActivity(app, "plan1");
        TodayRecordActivity activity = Robolectric.buildActivity(TodayRecordActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        StartCommand.settle(1500);
        // There is still one row with symptomCauseList empty, the same count as with three full
        // lists.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.symptom_recyclerView)).getAdapter().getItemCount());
    }
}
