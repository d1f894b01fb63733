/*
 * Seeds a local test backend with news for two doctors, then launches CommentActivity through its
 * static startActivity for one doctor. The intent that call records is turned into a live
 * activity, and the test checks that the first row shows that doctor's entry. The backend is
 * created before each test and stopped after it, so each test starts from the same two entries.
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
 * A doctor's latest news (最新动态), a list the app reads with a POST.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class CommentActivityTest {
    private BackendForTests backend;

    @Before
    public void startServer() throws Exception {
        // The seed holds entries for both d1 and d2. A screen that ignored the doctor id would
        // show d1's text in the second test, and that test would fail.
        backend = new BackendForTests("{\"POST /yb-api/doctordynamicsgetlist\": ["
                + "{\"doctorId\": \"d1\", \"dynamics\": \"本周三下午出诊\", \"createTime\": \"2023-11-13\"},"
                + "{\"doctorId\": \"d2\", \"dynamics\": \"本周五上午出诊\", \"createTime\": \"2023-11-15\"}]}");
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    @Test
    public void listsTheDoctorsNews() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Under Robolectric, startActivity only records the intent on the application shadow.
        // getNextStartedActivity hands that intent to buildActivity, so the screen gets the same
        // extras, including the doctor id.
        CommentActivity.startActivity(app, "d1", "");
        final CommentActivity news = Robolectric.buildActivity(CommentActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The list fills after an asynchronous fetch, so the test polls until a row's content view
        // exists before reading its text.
        BackendForTests.waitUntil(() -> news.findViewById(R.id.content) != null);
        assertEquals("本周三下午出诊", ((TextView) news.findViewById(R.id.content)).getText().toString());
        assertEquals("2023-11-13", ((TextView) news.findViewById(R.id.evaluationTime)).getText().toString());
    }

    /** Another doctor's news lists that doctor's alone. */
    @Test
    public void listsThatDoctorsNewsAlone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CommentActivity.startActivity(app, "d2", "");
        final CommentActivity news = Robolectric.buildActivity(CommentActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        BackendForTests.waitUntil(() -> news.findViewById(R.id.content) != null);
        assertEquals("本周五上午出诊", ((TextView) news.findViewById(R.id.content)).getText().toString());
    }
}
