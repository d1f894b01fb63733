package com.obribex.commons.task;

import android.content.Context;

import com.imhuayou.task.Task;
import com.obribex.commons.datacache.CacheFileUtils;

import java.io.File;

/**
 * Empties the image cache, off the main thread; TaskManager.cleanOld starts it when the cache holds
 * too many entries or the storage runs short.
 */
public class CleanCacheTask<T> extends Task<Object, Object, T> {

    public CleanCacheTask(Context context) {
        CacheFileUtils.init(context);
    }

    @Override
    protected T doInBackground(Object... params) {
        DeleteFileTask.deleteContents(new File(CacheFileUtils.getCacheImageRootPath()));
        return null;
    }
}
