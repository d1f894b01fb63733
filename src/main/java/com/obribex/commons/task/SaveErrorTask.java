/*
 * Each task writes one entry, opening the log, writing and closing it on the background thread, so
 * entries from separate tasks pile up in the same file.
 */
package com.obribex.commons.task;

import android.content.Context;
import android.util.Log;

import com.imhuayou.task.Task;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends a throwable's stack trace, with the time, to the app's error log (files/error.log), off
 * the main thread.
 */
public class SaveErrorTask<T> extends Task<Object, Object, T> {
    private static final String TAG = "SaveErrorTask";
    private final Context context;
    private final Throwable throwable;

    public SaveErrorTask(Context context, Throwable throwable) {
        this.context = context;
        this.throwable = throwable;
    }

    @Override
    protected T doInBackground(Object... params) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        try {
            // The second argument true opens the file in append mode, so earlier entries stay; the
            // file is created when absent.
            FileWriter writer = new FileWriter(new File(context.getFilesDir(), "error.log"), true);
            try {
                writer.write(time + "\n" + Log.getStackTraceString(throwable) + "\n");
            } finally {
                // Closing in finally releases the file even when the write throws.
                writer.close();
            }
        } catch (IOException e) {
            // A failed write is only logged; the task still returns null and the caller is not
            // told.
            Log.e(TAG, "save error log: " + e);
        }
        return null;
    }
}
