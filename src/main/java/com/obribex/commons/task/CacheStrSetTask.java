package com.obribex.commons.task;

import com.imhuayou.task.Task;
import com.obribex.commons.datacache.CacheFileUtils;

/**
 * Caches a string under a key, off the main thread; CacheStrGetTask reads it back.
 */
public class CacheStrSetTask<T> extends Task<Object, Object, T> {
    private final String path;
    private final String value;
    private final boolean isAddTOken;

    public CacheStrSetTask(String path, String value, boolean isAddTOken) {
        this.path = path;
        this.value = value;
        this.isAddTOken = isAddTOken;
    }

    @Override
    protected T doInBackground(Object... params) {
        CacheFileUtils.saveLocalCacheStr(CacheStrGetTask.cacheKey(path, isAddTOken), value);
        return null;
    }
}
