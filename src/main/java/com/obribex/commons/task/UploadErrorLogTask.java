package com.obribex.commons.task;

import android.content.Context;
import android.util.Log;

import com.imhuayou.task.Task;
import com.umeng.analytics.MobclickAgent;

/**
 * Reports a throwable to the analytics service's error log (MobclickAgent.reportError), headed by
 * its upload type, off the main thread.
 */
public class UploadErrorLogTask<T> extends Task<Object, Object, T> {
    private final Context context;
    private final Throwable throwable;
    private final String uploadType;

    public UploadErrorLogTask(Context context, Throwable throwable, String uploadType) {
        this.context = context;
        this.throwable = throwable;
        this.uploadType = uploadType;
    }

    @Override
    protected T doInBackground(Object... params) {
        MobclickAgent.reportError(context, uploadType + "\n" + Log.getStackTraceString(throwable));
        return null;
    }
}
