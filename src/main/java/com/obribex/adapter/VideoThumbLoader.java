/*
 * Loads video thumbnails into ImageViews and keeps decoded bitmaps in a memory cache keyed by file
 * path. loadThumbnail tags the target with the path, then either shows a cached bitmap at once or
 * starts a ThumbAsyncTask. That task decodes a frame off the main thread and caches it. On
 * completion it displays the bitmap only if the view's tag still holds that path. An optional
 * NailCallback replaces the default setImageBitmap on both the cached and the decoded path.
 */
package com.obribex.adapter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

public class VideoThumbLoader {
    private LruCache<String, Bitmap> cache;

    public VideoThumbLoader() {
        final long maxMemory = Runtime.getRuntime().maxMemory();
        // The cache budget is one eighth of the maximum heap in bytes, matching sizeOf's byte
        // counts: a 256 MB heap allows 32 MB of bitmaps before the least recently used entries are
        // evicted.
        final int size = (int) (maxMemory / 8);
        cache = new LruCache<String, Bitmap>(size) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return measureBitmap(key, value);
            }

            @SuppressLint("NewApi")
            protected int measureBitmap(String key, Bitmap bitmap) {
                int byteCount = bitmap.getByteCount();
                return byteCount;
            }
        };
    }

    private void putBitmap(String key, Bitmap bitmap) {
        // Keeps the first bitmap stored for a path and ignores null, which createVideoThumbnail
        // returns when it cannot produce a frame.
        if (getBitmap(key) == null) {
            if (bitmap != null) {
                cache.put(key, bitmap);
            }
        }
    }

    private Bitmap getBitmap(String url) {
        return cache.get(url);
    }

    public void loadThumbnail(String urlPath, ImageView target) {
        loadThumbnail(urlPath, target, null);
    }

    public void loadThumbnail(String urlPath, ImageView target, NailCallback jailCalllback) {
        // Setting the tag before the lookup marks which path this view now waits for, so an older
        // task can tell that its result is stale.
        target.setTag(urlPath);
        Bitmap bitmap = getBitmap(urlPath);
        if (bitmap == null) {
            new ThumbAsyncTask(target, jailCalllback).execute(urlPath);
        } else {
            if (jailCalllback != null) {
                jailCalllback.display(target, bitmap);
            } else {
                target.setImageBitmap(bitmap);
            }
        }
    }

    private class ThumbAsyncTask extends AsyncTask<String, Void, Bitmap> {
        private ImageView target;
        private NailCallback callback;
        private String url;

        ThumbAsyncTask(ImageView target, NailCallback callback) {
            super();
            this.target = target;
            this.callback = callback;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            return decodeThumbnail(params);
        }

        protected Bitmap decodeThumbnail(String... params) {
            url = params[0];
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(url, MediaStore.Video.Thumbnails.MINI_KIND);
            if (getBitmap(url) == null) {
                putBitmap(url, bitmap);
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            showBitmap(bitmap);
        }

        protected void showBitmap(Bitmap bitmap) {
            // The tag check drops results for views rebound to another path while decoding ran,
            // and a null bitmap leaves the view unchanged.
            if (bitmap != null && target != null && target.getTag() != null && target.getTag().equals(url)) {
                if (callback == null) {
                    target.setImageBitmap(bitmap);
                } else {
                    callback.display(target, bitmap);
                }
            }
        }
    }

    public interface NailCallback {
        void display(ImageView target, Bitmap bitmap);
    }
}
