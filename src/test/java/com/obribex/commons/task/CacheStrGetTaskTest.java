/*
 * Writes a JSON string under DEPART_KEY with CacheStrSetTask, then reads it twice with
 * CacheStrGetTask on the same TaskExecutor. A listener typed with Department receives the parsed
 * object, while a raw listener receives the stored text unchanged. Both CacheFileUtils and
 * SettingUtil are initialised with the application context before any task runs.
 */
package com.obribex.commons.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.imhuayou.task.TaskExecutor;
import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.datacache.SettingUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheStrGetTaskTest {
    public static class Department {
        public String name;
    }

    private final List<Object> read = new ArrayList<>();

    @Test
    public void cachedStringComesBackAsTheListenersType() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CacheFileUtils.init(context);
        SettingUtil.init(context);
        // All three tasks go to this single executor, built with 1. The expected list assumes the
        // write happens first, and that the typed read's callback runs before the raw one's.
        TaskExecutor executor = new TaskExecutor(1);

        new CacheStrSetTask<>("DEPART_KEY", "{\"name\":\"儿科\"}", true).executeOnExecutor(executor);
        new CacheStrGetTask<>("DEPART_KEY", new CacheStrGetTask.CacheStringListener<Department>() {
            @Override
            public void onCacheStringFinish(Department data) {
                read.add(data.name);
            }
        }, true).executeOnExecutor(executor);
        // With no type argument, the listener is expected to get the cached string as it was
        // stored, not a parsed object.
        new CacheStrGetTask<>("DEPART_KEY", new CacheStrGetTask.CacheStringListener() {
            @Override
            public void onCacheStringFinish(Object data) {
                read.add(data);
            }
        }, true).executeOnExecutor(executor);
        // Waits, for up to about five seconds, until both callbacks have added an entry, idling
        // the main looper where they are delivered.
        for (int i = 0; i < 500 && read.size() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<Object> expected = new ArrayList<>();
        expected.add("儿科");
        expected.add("{\"name\":\"儿科\"}");
        assertEquals(expected, read);
    }
}
