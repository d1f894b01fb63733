package com.obribex.commons.task;

import android.graphics.Bitmap;

import com.imhuayou.task.Task;
import com.obribex.commons.util.ImageTools;

import java.io.File;

/**
 * Writes a bitmap to a file as JPEG, off the main thread, and then tells the listener where it is.
 */
public class SaveBitmapTask<T> extends Task<Object, Object, String> {
    private final String path;
    private final Bitmap bitmap;
    private final SaveBitmapListener listener;

    public SaveBitmapTask(String path, Bitmap bitmap, SaveBitmapListener listener) {
        this.path = path;
        this.bitmap = bitmap;
        this.listener = listener;
    }

    @Override
    protected String doInBackground(Object... params) {
        ImageTools.savePhotoToSDCard(bitmap, path);
        return new File(path).exists() ? path : null;
    }

    @Override
    protected void onPostExecute(String result) {
        if (listener != null) {
            listener.onSaveBitmap(result);
        }
    }

    public interface SaveBitmapListener {
        /**
         * The saved file's path, or null when it could not be written.
         */
        void onSaveBitmap(String path);
    }
}
