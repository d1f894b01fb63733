/*
 * Checks under Robolectric that TaskManager reports a message insert's result through its
 * ReqCallBack on the main thread. Each run starts from fresh TaskManager and EBDBManager
 * singletons.
 */
package com.imhuayou.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.database.MsgInfoFactory;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.task.TaskManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaskTest {

    /**
     * Runs both before and after each test, so no singleton instance, or the context it holds,
     * carries across tests. EBDBManager's field is private and is cleared by reflection.
     */
    @Before
    @After
    public void forgetSingletons() throws Exception {
        TaskManager.INSTANCE = null;
        Field instance = EBDBManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** TaskManager's message task: a message of a session the app does not hold is reported failed, on the main thread. */
    @Test
    public void taskManagerDeliversTheResultOnTheMainThread() throws Exception {
        final List<String> delivered = new ArrayList<>();
        MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo("no-such-session", 0, 1, 4, 1);
        TaskManager.getInstance(RuntimeEnvironment.getApplication()).insertMsgInfoAndConfirm(msgInfo, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object data, String info) {
                delivered.add("success");
            }

            @Override
            public void onReqFailed(String info) {
                // Records the thread as well as the outcome, so the assertion catches a callback
                // that arrives off the main thread.
                delivered.add(Looper.myLooper() == Looper.getMainLooper() ? "failed on main" : "failed off main");
            }
        });
        // Polls up to 500 times, 10 ms apart, about five seconds in all. Each round idles the main
        // looper so that a result posted from another thread gets run.
        for (int i = 0; i < 500 && delivered.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Expects exactly one entry, so a success, a second callback or a delivery off the main
        // thread all fail the test.
        assertEquals(Collections.singletonList("failed on main"), delivered);
    }
}
