package com.obribex.commons.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.obribex.commons.datacache.CacheFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Prepares picked or taken photos for upload and for chat: scaled down and saved as JPEG under a
 * new upload path.
 */
public class BitmapUtils {
    private static final int MAX_SIDE = 1280;
    private static final int MIN_AVATAR_WIDTH = 480;
    private static final int QUALITY = 80;

    /**
     * The path of the prepared photo, or "-1" when the image is narrower than 480 pixels and "-2"
     * when its height to width ratio is outside 0.5 to 2 (or it cannot be read).
     * deleteSource removes the original afterwards (a camera shot).
     */
    public static String getAvatarPhotos(String path, boolean deleteSource) {
        BitmapFactory.Options bounds = readBounds(path);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return "-2";
        }
        if (bounds.outWidth < MIN_AVATAR_WIDTH) {
            return "-1";
        }
        float ratio = (float) bounds.outHeight / bounds.outWidth;
        if (ratio < 0.5f || ratio > 2f) {
            return "-2";
        }
        Bitmap bitmap = decodeScaled(path, bounds);
        String saved = bitmap == null ? null : save(bitmap);
        if (saved == null) {
            return "-2";
        }
        if (deleteSource) {
            new File(path).delete();
        }
        return saved;
    }

    /**
     * "path|width|height" of the prepared chat picture; the path is "-1" when the source is
     * missing or unreadable and "-2" when the picture cannot be written.
     */
    public static String getMsgPicFile(String path, boolean deleteSource) {
        BitmapFactory.Options bounds = readBounds(path);
        Bitmap bitmap = bounds.outWidth > 0 ? decodeScaled(path, bounds) : null;
        if (bitmap == null) {
            return "-1|0|0";
        }
        String saved = save(bitmap);
        if (saved == null) {
            return "-2|0|0";
        }
        if (deleteSource) {
            new File(path).delete();
        }
        return saved + "|" + bitmap.getWidth() + "|" + bitmap.getHeight();
    }

    /**
     * The bitmap scaled to the given width, its ratio kept.
     */
    public static Bitmap resizeImage(Bitmap bitmap, int newWidth) {
        float scale = (float) newWidth / bitmap.getWidth();
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private static BitmapFactory.Options readBounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        if (CacheFileUtils.isExists(path)) {
            BitmapFactory.decodeFile(path, options);
        }
        return options;
    }

    private static Bitmap decodeScaled(String path, BitmapFactory.Options bounds) {
        int sampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    private static String save(Bitmap bitmap) {
        String target = CacheFileUtils.getUpLoadPhotosPath();
        // Names come from the clock: photos prepared in the same millisecond get a suffix.
        for (int i = 1; new File(target).exists(); i++) {
            target = target.replace(".jpg", "_" + i + ".jpg");
        }
        try {
            FileOutputStream out = new FileOutputStream(target);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            } finally {
                out.close();
            }
            return target;
        } catch (IOException e) {
            LogUtil.e("BitmapUtils", "save " + target + ": " + e);
            return null;
        }
    }
}
