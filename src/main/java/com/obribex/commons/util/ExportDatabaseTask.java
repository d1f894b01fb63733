/*
 * Copies every plain file in the app's database directory into a databases folder under the app's
 * external files directory, off the main thread. doInBackground returns a message text, and
 * onPostExecute receives it on the main thread and shows it as a long toast.
 */
package com.obribex.commons.util;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the app's databases to its folder on external storage (databases/ there), so they can be
 * looked at from a computer, and tells how it went.
 */
public class ExportDatabaseTask extends AsyncTask<Void, Void, String> {
    private final Context context;

    public ExportDatabaseTask(Context context) {
        this.context = context;
    }

    @Override
    protected String doInBackground(Void... params) {
        // The parent of a database path named "export" is the directory that holds all of the
        // app's databases, whether or not that name exists.
        File source = context.getDatabasePath("export").getParentFile();
        File base = context.getExternalFilesDir(null);
        File[] files = source == null ? null : source.listFiles();
        // External storage may be unavailable (a null base), and listFiles gives null when the
        // directory is missing, so either case ends the task with a message instead of copying.
        if (base == null || files == null) {
            return "没有可导出的数据库";
        }
        File target = new File(base, "databases");
        // A failed create shows up as an IOException from the first copy.
        target.mkdirs();
        try {
            for (File file : files) {
                // Only plain files are copied; subdirectories are skipped.
                if (file.isFile()) {
                    copy(file, new File(target, file.getName()));
                }
            }
        } catch (IOException e) {
            // The first failing copy stops the loop, and files copied before it stay in the
            // target.
            return "导出失败：" + e.getMessage();
        }
        return "已导出到 " + target.getPath();
    }

    @Override
    protected void onPostExecute(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Streams the file in 8 KB chunks and overwrites any earlier export of the same name; the
     * nested finally blocks close the output before the input.
     */
    private static void copy(File from, File to) throws IOException {
        InputStream in = new FileInputStream(from);
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
