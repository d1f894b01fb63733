/*
 * Plain stand-in for the camera screen (a device): it takes no picture and records no video. It
 * hands back a copy of the picture the run provides as "camera_input.jpg" in the picture folder,
 * or an empty (cancelled) result when there is none.
 */
package com.obribex.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照/录像页（请求码 1009），结果以 "PICTURE_FILE_KEY" 或 "VIDEO_FILE_KEY" 带回文件路径。
 */
public class CameraActivityV2 extends Activity {
    private static final int REQUEST_CODE = 1009;
    private static final String EXTRA_VIDEO_ROOT = "videoRoot";
    private static final String EXTRA_PICTURE_ROOT = "pictureRoot";
    private static final String PICTURE_FILE_KEY = "PICTURE_FILE_KEY";
    private static final String PROVIDED_PICTURE = "camera_input.jpg";

    public static void startActivityForResult(Activity activity, String videoRoot, String pictureRoot) {
        activity.startActivityForResult(createIntent(activity, videoRoot, pictureRoot), REQUEST_CODE);
    }

    public static void startActivityForResult(Activity activity, Fragment fragment, String videoRoot, String pictureRoot) {
        fragment.startActivityForResult(createIntent(activity, videoRoot, pictureRoot), REQUEST_CODE);
    }

    private static Intent createIntent(Activity activity, String videoRoot, String pictureRoot) {
        return new Intent(activity, CameraActivityV2.class)
                .putExtra(EXTRA_VIDEO_ROOT, videoRoot)
                .putExtra(EXTRA_PICTURE_ROOT, pictureRoot);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String pictureRoot = getIntent().getStringExtra(EXTRA_PICTURE_ROOT);
        File provided = new File(pictureRoot, PROVIDED_PICTURE);
        File picture = new File(pictureRoot, "IMG_" + System.currentTimeMillis() + ".jpg");
        if (provided.isFile() && copy(provided, picture)) {
            setResult(RESULT_OK, new Intent().putExtra(PICTURE_FILE_KEY, picture.getAbsolutePath()));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private static boolean copy(File from, File to) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(from);
            out = new FileOutputStream(to);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.close();
            in.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(out);
            closeQuietly(in);
        }
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
