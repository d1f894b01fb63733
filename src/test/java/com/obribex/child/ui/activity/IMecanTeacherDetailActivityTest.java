/*
 * Checks the coach detail page, IMecanTeacherDetailActivity. The first test uses the shipped seed
 * and walks from the main screen to the circle screen's coach tab. It then uses focus to open the
 * first coach's page and tap its follow button, reopening the page to see the saved state. The
 * second test writes a seed whose detail route answers an error, opens the page directly, and
 * checks that the chat button leaves it open.
 */
package com.obribex.child.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.activity.launcher.StartCommand;
import com.obribex.children.ui.home.Main3Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import server.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class IMecanTeacherDetailActivityTest {
    private BackendStandIn server;
    /**
     * Shared with focus, which takes each newly started activity from it.
     */
    private final StartCommand start = new StartCommand();

    @After
    public void stopServer() {
        server.stop();
    }

    /** With the start seed, 首页 → 服务圈 → 米能 → 张伟: a 关注 and a 取消关注 show when his page is opened again. */
    @Test
    public void followIsKeptOnReopening() throws Exception {
        server = StartCommand.startServer(StartCommand.SEED);
        start.signIn("13800000001", "123456");
        Activity main = start.open(new Intent(RuntimeEnvironment.getApplication(), Main3Activity.class));
        // The main screen's circle entry opens the circle screen that next picks up below.
        main.findViewById(R.id.layout_circle).performClick();
        Activity circle = start.next(5000);
        circle.findViewById(R.id.tab_imecan).performClick();
        RecyclerView coaches = circle.findViewById(R.id.rv_helth_fragment);
        // Waits until at least one coach row exists, since focus taps row 0.
        BackendForTests.waitUntil(() -> coaches.getChildCount() > 0);

        focus(coaches).performClick();
        // The toast shows the follow request has completed before the page is opened again.
        BackendForTests.waitUntil(() -> "已关注".equals(ShadowToast.getTextOfLatestToast()));
        // A fresh page is opened, so its button text comes from a new load and not from the tapped
        // button.
        TextView reopened = focus(coaches);
        assertEquals("取消关注", reopened.getText().toString());
        reopened.performClick();
        BackendForTests.waitUntil(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
        // Unfollowing returns the label to its first state.
        assertEquals("关注", focus(coaches).getText().toString());
    }

    /** A coach's page whose detail answers an error: 在线咨询 does nothing and the page stays open. */
    @Test
    public void chatWithoutTheDetailKeepsThePageOpen() throws Exception {
        File seed = File.createTempFile("seed", ".json");
        seed.deleteOnExit();
        // The detail route answers with a non-success result and a message; the login route keeps
        // sign-in working.
        Files.write(seed.toPath(), ("{\"/yb-api/security/api\": [{\"mobile\": \"13800000001\", \"password\": \"123456\"}],"
                + " \"/yb-api/health_teacher/detail\": {\"$result\": \"-1\", \"$message\": \"服务器繁忙\"}}").getBytes(StandardCharsets.UTF_8));
        server = StartCommand.startServer(seed.getPath());
        start.signIn("13800000001", "123456");
        Application app = RuntimeEnvironment.getApplication();
        // startActivity records the intent, with t1 as the coach id, and the next line builds the
        // page from it.
        IMecanTeacherDetailActivity.startActivity(app, "t1");
        Activity page = Robolectric.buildActivity(IMecanTeacherDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The error message appears as a toast once the detail request has answered.
        BackendForTests.waitUntil(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));

        page.findViewById(R.id.ll_imecan_chat).performClick();
        // Gives the click time to start anything it would start before isFinishing is read.
        StartCommand.settle(500);
        assertFalse(page.isFinishing());
    }

    /** Taps the coach's row and answers the 关注 button of the page it opens. */
    private TextView focus(RecyclerView coaches) {
        // Each call opens the first coach's page again, so every call returns the button of a new
        // page.
        coaches.getChildAt(0).performClick();
        return start.next(5000).findViewById(R.id.focus_btn);
    }
}
