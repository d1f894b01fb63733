/*
 * Plain stand-in for the camera (a device) behind the QR scan screens: it opens no camera and
 * its preview shows nothing, so no frame is ever decoded; codes are read from a chosen picture.
 */
package com.obribex.commons.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

/**
 * The scan screen's camera: opened onto the preview surface, with a preview and a flash light.
 */
public class CameraManager {
    private final Context context;
    private boolean open;

    public CameraManager(Context context) {
        this.context = context;
    }

    public void openDriver(SurfaceHolder holder) {
        open = true;
    }

    public boolean isOpen() {
        return open;
    }

    public void closeDriver() {
        open = false;
    }

    public void startPreview() {
    }

    public void stopPreview() {
    }

    /**
     * The preview size, landscape as a camera gives it: the screen's long side is x.
     */
    public Point getCameraResolution() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(Math.max(metrics.widthPixels, metrics.heightPixels), Math.min(metrics.widthPixels, metrics.heightPixels));
    }

    public void openLight() {
    }

    public void offLight() {
    }
}
