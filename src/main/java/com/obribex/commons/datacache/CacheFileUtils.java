package com.obribex.commons.datacache;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Where the app keeps its files: photos to upload, recorded and cached voices, cached images and
 * videos, and the strings cached under a key (CacheStrSetTask / CacheStrGetTask). Everything lives
 * under the app's directory on external storage, or its internal one when there is none.
 */
public class CacheFileUtils {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String UPLOAD_PHOTOS = "upload" + File.separator + "photos";
    private static final String MSG_VOICES = "voices";
    private static final String VOICE_CACHE = "voicecache";
    private static final String IMAGE_CACHE = "imagecache";
    private static final String VIDEO_CACHE = "videocache";
    private static final String STRING_CACHE = "strcache";

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static boolean isSDCardAvaiable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * Free space of the storage the files live on, in MB.
     */
    public static long freeSpaceOnSd() {
        StatFs stat = new StatFs(rootDir().getPath());
        return stat.getAvailableBytes() / (1024 * 1024);
    }

    private static File rootDir() {
        File root = isSDCardAvaiable() ? appContext.getExternalFilesDir(null) : null;
        return root != null ? root : appContext.getFilesDir();
    }

    private static String dir(String name) {
        File dir = new File(rootDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }

    public static String getUpLoadPhotosRootPath() {
        return dir(UPLOAD_PHOTOS);
    }

    /**
     * A new file name for a photo to take or crop before upload.
     */
    public static String getUpLoadPhotosPath() {
        return getUpLoadPhotosRootPath() + File.separator + System.currentTimeMillis() + ".jpg";
    }

    /**
     * A new file name for a voice message to record.
     */
    public static String getMsgVoicesPath() {
        return dir(MSG_VOICES) + File.separator + System.currentTimeMillis() + ".amr";
    }

    /**
     * The file a downloaded voice is kept in, by the hash of its URL.
     */
    public static String getVoiceCachePath(String voiceMd5) {
        return dir(VOICE_CACHE) + File.separator + voiceMd5;
    }

    public static String getCacheImageRootPath() {
        return dir(IMAGE_CACHE);
    }

    public static String getVideoCacheRootPath() {
        return dir(VIDEO_CACHE);
    }

    private static File cacheStrFile(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(UTF_8));
            return new File(dir(STRING_CACHE), String.format("%032x", new BigInteger(1, digest)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Keeps value under key; a null value forgets it.
     */
    public static void saveLocalCacheStr(String key, String value) {
        File file = cacheStrFile(key);
        if (value == null) {
            file.delete();
            return;
        }
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                out.write(value.getBytes(UTF_8));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The string kept under key, or null.
     */
    public static String readLocalCacheStr(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        File file = cacheStrFile(key);
        if (!file.exists()) {
            return null;
        }
        try {
            InputStream in = new FileInputStream(file);
            try {
                byte[] bytes = new byte[(int) file.length()];
                int read = 0;
                while (read < bytes.length) {
                    int n = in.read(bytes, read, bytes.length - read);
                    if (n < 0) {
                        break;
                    }
                    read += n;
                }
                return new String(bytes, 0, read, UTF_8);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
