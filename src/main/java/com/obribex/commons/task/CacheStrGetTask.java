package com.obribex.commons.task;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.imhuayou.task.Task;
import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.datacache.SettingUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reads the string cached under a key and hands it to the listener on the main thread: as the
 * listener's type argument parsed from JSON, or as the string itself for a String or raw listener.
 * Nothing cached gives null.
 */
public class CacheStrGetTask<T> extends Task<Object, Object, T> {
    private final String path;
    private final CacheStringListener<T> listener;
    private final boolean isAddTOken;

    public CacheStrGetTask(String path, CacheStringListener<T> listener, boolean isAddTOken) {
        this.path = path;
        this.listener = listener;
        this.isAddTOken = isAddTOken;
    }

    /**
     * With isAddTOken the key carries the login's access token, so each login reads its own
     * entries.
     */
    static String cacheKey(String path, boolean isAddTOken) {
        return isAddTOken ? path + SettingUtil.getAccessToken() : path;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected T doInBackground(Object... params) {
        String value = CacheFileUtils.readLocalCacheStr(cacheKey(path, isAddTOken));
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        Type type = resultType();
        if (type == String.class || type == Object.class) {
            return (T) value;
        }
        try {
            return JSON.parseObject(value, type);
        } catch (RuntimeException e) {
            // an entry that no longer parses counts as not cached
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(T result) {
        super.onPostExecute(result);
        listener.onCacheStringFinish(result);
    }

    private Type resultType() {
        for (Type type : listener.getClass().getGenericInterfaces()) {
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getRawType() == CacheStringListener.class) {
                Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
                return argument instanceof Class || argument instanceof ParameterizedType ? argument : Object.class;
            }
        }
        return Object.class;
    }

    public interface CacheStringListener<T> {
        void onCacheStringFinish(T data);
    }
}
