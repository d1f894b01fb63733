/*
 * Checks that the video paging screen asks for more items again after a failed load. The backend's
 * student_style/list reply is set to result -1 with message 系统错误, and each failed request shows
 * one toast. The screen starts with one item at position 0, so the current page is already the
 * last. Two idle scroll events must give two toasts, which fails if the first failure keeps the
 * screen from asking again.
 */
package com.obribex.child.ui.activity.imecanGrowUp;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.obribex.child.EBApplication;
import com.obribex.child.ui.activity.BackendForTests;
import com.obribex.child.ui.entity.imecan.StudentMienBean;
import com.obribex.mass.R;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** 学员风采's video pages, loading more at the last one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class VideoScrollPlayActivityTest {
    private BackendForTests backend;

    @Before
    public void startServer() throws Exception {
        // The $result and $message keys shape this reply as a failure, and the toast the screen
        // shows for it is what the test counts.
        backend = new BackendForTests("{\"/yb-api/student_style/list\": {\"$result\": \"-1\", \"$message\": \"系统错误\"}}");
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    /** After a failed load, reaching the last page again asks for more again. */
    @Test
    public void aFailedLoadMoreIsAskedAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StudentMienBean.StudentMien mien = new StudentMienBean.StudentMien();
        mien.studentStyleId = "ss1";
        ArrayList<StudentMienBean.StudentMien> miens = new ArrayList<>();
        miens.add(mien);
        // A single item with cur_pos 0 makes the current page the last one; the remaining extras
        // are passed as the screen reads them for this list.
        Intent intent = new Intent(app, VideoScrollPlayActivity.class).putExtra("cur_pos", 0).putExtra("data", 1)
                .putExtra("img_url", miens).putExtra("BOOLEAN", true);
        VideoScrollPlayActivity activity = Robolectric.buildActivity(VideoScrollPlayActivity.class, intent).setup().get();
        final RecyclerView pages = (RecyclerView) activity.findViewById(R.id.rv_video_scroll);

        // Calling onScrollStateChanged with SCROLL_STATE_IDLE directly triggers the screen's
        // last-page check without a real scroll gesture.
        pages.getLayoutManager().onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        BackendForTests.waitUntil(() -> ShadowToast.shownToastCount() == 1);
        pages.getLayoutManager().onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // The count has to reach 2; a flag left set by the first failure would stop the second
        // idle event from asking again.
        BackendForTests.waitUntil(() -> ShadowToast.shownToastCount() == 2);
    }
}
