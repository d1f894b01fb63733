/*
 * Tests the course sign-up list against a BackendForTests whose state is the shipped seed plus a
 * second user, so a cancel by one user can be checked against the other. setUp reads the seed
 * file, appends the user and starts the backend, and tearDown stops it. The test signs in, cancels
 * the first sign-up through a confirm dialog, reads the request the backend recorded, and reopens
 * the list as each user.
 */
package com.obribex.child.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obribex.child.EBApplication;
import com.obribex.child.R;
import com.obribex.child.ui.activity.launcher.StartCommand;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class MineApplyCourseListActivityTest {
    private BackendForTests backend;

    @Before
    public void setUp() throws Exception {
        // the shipped seed, with a second user
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get(StartCommand.SEED)), StandardCharsets.UTF_8));
        // The added user goes into the array of the seed that holds users with mobile and
        // password, matching the credentials the second signIn uses below.
        seed.getJSONArray("/yb-api/security/api").add(JSON.parseObject("{\"id\": \"10002\", \"mobile\": \"13800000002\", \"password\": \"1\"}"));
        backend = new BackendForTests(seed.toJSONString());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * My course sign-ups are listed; cancelling one asks first, then tells the server and marks it
     * cancelled, as a reopening still shows it (another user's stays as it was).
     */
    @Test
    public void cancelsASignUp() throws Exception {
        new StartCommand().signIn("13800000001", "123456");
        final RecyclerView list = openList();
        assertEquals("少儿体能课", ((TextView) list.getChildAt(0).findViewById(R.id.course_title)).getText().toString());
        final TextView option = list.getChildAt(0).findViewById(R.id.tv_option);
        assertEquals("取消报名", option.getText().toString());

        // The option opens a confirm dialog, and the cancel goes out from its OK button.
        option.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok).performClick();
        // The label changes only after the server answers, so it is polled; contentEquals compares
        // the CharSequence without converting it.
        BackendForTests.waitUntil(() -> "已取消报名".contentEquals(option.getText()));
        assertFalse(option.isEnabled());
        // backend.read returns what was sent to the cancel path, and its first entry must carry
        // courseSignUpDetailId cs1.
        assertEquals("cs1", ((com.alibaba.fastjson.JSONArray) backend.read("/yb-api/course/cancel"))
                .getJSONObject(0).getString("courseSignUpDetailId"));
        // openList builds a new activity that reloads from the backend, so this shows the cancel
        // was kept on the server and not only on the old view.
        assertEquals("已取消报名", ((TextView) openList().getChildAt(0).findViewById(R.id.tv_option)).getText().toString());
        new StartCommand().signIn("13800000002", "1");
        // As the second user, the first sign-up still offers 取消报名, so the cancel touched only the
        // first user's entry.
        assertEquals("取消报名", ((TextView) openList().getChildAt(0).findViewById(R.id.tv_option)).getText().toString());
    }

    private static RecyclerView openList() throws Exception {
        // Each call builds a new activity, so the list always loads afresh, and it returns once at
        // least one row is laid out.
        MineApplyCourseListActivity activity = Robolectric.buildActivity(MineApplyCourseListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MineApplyCourseListActivity.class)).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recycleview_course);
        BackendForTests.waitUntil(() -> list.getChildCount() > 0);
        return list;
    }
}
