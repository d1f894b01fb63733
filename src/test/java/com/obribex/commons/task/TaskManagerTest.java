package com.obribex.commons.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;

import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.datacache.SettingUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaskManagerTest {
    private final List<String> read = new ArrayList<>();

    private void query(TaskManager taskManager, String path) throws InterruptedException {
        int before = read.size();
        taskManager.queryCache(path, new CacheStrGetTask.CacheStringListener<String>() {
            @Override
            public void onCacheStringFinish(String data) {
                read.add(data);
            }
        }, false);
        for (int i = 0; i < 500 && read.size() == before; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void cachedAnswerIsKeptPerUser() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CacheFileUtils.init(context);
        SettingUtil.init(context);
        TaskManager taskManager = TaskManager.getInstance(context);

        SettingUtil.setUserId("u1");
        taskManager.saveCacheStr("queryrecords", "[1,2]", false);
        for (int i = 0; i < 500 && CacheFileUtils.readLocalCacheStr("queryrecordsu1") == null; i++) {
            Thread.sleep(10);
        }
        query(taskManager, "queryrecords");
        SettingUtil.setUserId("u2");
        query(taskManager, "queryrecords");

        List<String> expected = new ArrayList<>();
        expected.add("[1,2]");
        expected.add(null);
        assertEquals(expected, read);
    }
}
