/*
 * Checks the list of today's tasks, HomeTaskActivity, against a backend serving three tasks. open
 * builds the activity with a plan id extra and waits for loading. The first test reads the
 * progress bar width and the done mark of the first two rows. The second test taps the swipe menu
 * of the third row and reads the notification that follows.
 */
package com.obribex.child.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obribex.child.EBApplication;
import com.obribex.child.ui.activity.launcher.StartCommand;
import com.obribex.child.wxapi.IndexConsultAdapter;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.commons.widget.swiperefershview.menu.SwipeMenuLayout;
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
 * All of today's tasks (查看所有任务): a task done in part shows how far it got, a finished one
 * its mark.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class HomeTaskActivityTest {
    private BackendForTests backend;

    @Before
    public void startServer() throws Exception {
        // Three tasks: t1 has one of its two actions done, t2 has its single action done, and t3
        // has its single action undone with actionYbExp 5.
        backend = new BackendForTests("{\"/yb-api/home/todayAsthmaTasks\": {\"planNum\": 2, \"finishPlanNum\": 1, \"recoveryTaskList\": ["
                + "{\"taskId\": \"t1\", \"taskType\": 1, \"taskContent\": \"吸入用药\", \"buttonGroup\": [{\"actionSize\": 2, \"buttonList\": ["
                + "{\"actionId\": \"a1\", \"actionOrder\": 1, \"done\": true}, {\"actionId\": \"a2\", \"actionOrder\": 2, \"done\": false, \"actionContent\": \"晚上\"}]}]},"
                + "{\"taskId\": \"t2\", \"taskType\": 1, \"taskContent\": \"今日签到\", \"buttonGroup\": [{\"actionSize\": 1, \"buttonList\": ["
                + "{\"actionId\": \"a3\", \"actionOrder\": 1, \"done\": true, \"isDisappear\": true}]}]},"
                + "{\"taskId\": \"t3\", \"taskType\": 1, \"taskContent\": \"晨间呼吸操\", \"buttonGroup\": [{\"actionSize\": 1, \"buttonList\": ["
                + "{\"actionId\": \"a4\", \"actionOrder\": 1, \"actionType\": 0, \"actionYbExp\": 5, \"done\": false}]}]}]}}");
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    private static HomeTaskActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeTaskActivity.class);
        // The key comes from IndexConsultAdapter, so the plan id is stored under the same name its
        // caller uses.
        intent.putExtra(IndexConsultAdapter.recoveryPlanStreamFormId, "plan-1");
        HomeTaskActivity activity = Robolectric.buildActivity(HomeTaskActivity.class, intent).setup().get();
        // Allows 1500 for the task request to finish and the list to lay out before rows are read.
        StartCommand.settle(1500);
        return activity;
    }

    @Test
    public void showsHowFarEachTaskGot() {
        HomeTaskActivity activity = open();

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        View half = list.getChildAt(0);
        assertEquals("吸入用药", ((TextView) half.findViewById(R.id.layout_mine_custom_textview_top_info)).getText().toString());
        // One of two actions done makes the bar half the screen width; on a 1080-wide screen that
        // is 1080 / 2 = 540, using integer division.
        assertEquals(DisplayUtil.getScreenWidth() / 2, half.findViewById(R.id.width).getLayoutParams().width);
        View done = list.getChildAt(1);
        assertEquals(View.VISIBLE, done.findViewById(R.id.iv_complete).getVisibility());
        // A finished task has a zero-width bar and shows its completion mark instead.
        assertEquals(0, done.findViewById(R.id.width).getLayoutParams().width);
    }

    /** An action that rewards only experience says so when it is done. */
    @Test
    public void doneActionShowsItsExperienceReward() {
        RecyclerView list = (RecyclerView) open().findViewById(R.id.recyclerView);
        ((SwipeMenuLayout) list.getChildAt(2)).getMenuView().getChildAt(0).performClick();

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The reward text is expected on the first notification posted.
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        // The 5 in the text comes from t3's actionYbExp.
        assertEquals("恭喜你获得5经验值", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
