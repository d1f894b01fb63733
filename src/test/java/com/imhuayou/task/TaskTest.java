package com.imhuayou.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Tasks made and started the way TaskManager makes them (TaskManager itself does not compile yet).
 */
@RunWith(RobolectricTestRunner.class)
public class TaskTest {
    private final List<String> delivered = new ArrayList<>();

    private Task<Object, String, String> task(final String name, final CountDownLatch start) {
        return new Task<Object, String, String>() {
            @Override
            protected String doInBackground(Object... params) {
                try {
                    start.await();
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
                return name + (Looper.myLooper() == Looper.getMainLooper() ? " on main" : "");
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                delivered.add(result + (Looper.myLooper() == Looper.getMainLooper() ? "" : " off main"));
            }
        };
    }

    private void awaitDelivered(int count) throws InterruptedException {
        for (int i = 0; i < 500 && delivered.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void resultReachesOnPostExecuteOnTheMainThread() throws Exception {
        Task<Object, String, String> task = task("done", new CountDownLatch(0));
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(new TaskExecutor(5));

        awaitDelivered(1);
        assertEquals(Arrays.asList("done"), delivered);
    }

    @Test
    public void waitingTopTaskStartsBeforeNormalOne() throws Exception {
        TaskExecutor executor = new TaskExecutor(1);
        CountDownLatch release = new CountDownLatch(1);
        task("first", release).executeOnExecutor(executor);
        Task<Object, String, String> normal = task("normal", new CountDownLatch(0));
        normal.setPriority(TaskPriority.UI_NORMAL);
        normal.executeOnExecutor(executor);
        Task<Object, String, String> top = task("top", new CountDownLatch(0));
        top.setPriority(TaskPriority.UI_TOP);
        top.executeOnExecutor(executor);
        release.countDown();

        awaitDelivered(3);
        assertEquals(Arrays.asList("first", "top", "normal"), delivered);
    }
}
