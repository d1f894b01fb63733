/*
 * Checks that the yesterday review screen fills its medication, feeling and sleep fields from the
 * reply the local backend gives for the review path. A BackendForTests is built before each test
 * and stopped after it. The test launches the screen through its own startActivity helper, takes
 * back the intent that helper started, and builds the activity from it. It then waits for the
 * asynchronous load before reading the three text views.
 */
package com.obribex.child.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;

import com.obribex.child.EBApplication;
import com.obribex.mass.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * 昨日反馈: yesterday's stored feeling and sleep are shown when the screen opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class ReviewYesterdayActivityTest {
    private BackendForTests backend;

    @Before
    public void startServer() throws Exception {
        // For both feeling and sleep, the reply carries the chosen value and the option list, but
        // the assertions only check that the chosen value (良好, 8小时) is what the views display.
        backend = new BackendForTests("{\"/yb-api/user/recovery/report/review/yesterday\": {\"medTakestate\": \"已服药\","
                + " \"feeling\": {\"value\": \"良好\", \"option\": [\"良好\", \"一般\"]},"
                + " \"sleep\": {\"value\": \"8小时\", \"option\": [\"8小时\", \"6小时\"]}}}");
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    @Test
    public void showsYesterdaysFeelingAndSleep() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The helper only records a start on the Robolectric application, so
        // getNextStartedActivity below hands back that intent, and the extras plan-1 and t1 reach
        // the activity exactly as the helper packs them.
        ReviewYesterdayActivity.startActivity(app, "plan-1", "t1");
        final ReviewYesterdayActivity activity = Robolectric.buildActivity(ReviewYesterdayActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Only the medication field is awaited; the other two are read straight after, so this
        // relies on all three being filled from the same reply.
        BackendForTests.waitUntil(() -> "已服药".equals(text(activity, R.id.tv_medTakestate)));
        assertEquals("良好", text(activity, R.id.tv_feeling));
        assertEquals("8小时", text(activity, R.id.tv_sleep));
    }

    private static String text(ReviewYesterdayActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
