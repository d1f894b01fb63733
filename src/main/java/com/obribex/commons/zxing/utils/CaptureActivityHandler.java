package com.obribex.commons.zxing.utils;

import android.os.Handler;
import android.os.Message;

import com.obribex.commons.zxing.activity.ZxingCaptureActivity;
import com.obribex.commons.zxing.camera.CameraManager;
import com.obribex.mass.R;

/**
 * Runs the scan screen's camera preview while the screen is in front: it starts the preview, and
 * starts it again on a restart_preview message (sent after a result was handled).
 */
public class CaptureActivityHandler extends Handler {
    private final CameraManager cameraManager;
    private boolean running;

    /**
     * @param decodeMode the barcode formats to look for (768: QR codes)
     */
    public CaptureActivityHandler(ZxingCaptureActivity activity, CameraManager cameraManager, int decodeMode) {
        this.cameraManager = cameraManager;
        running = true;
        cameraManager.startPreview();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.restart_preview && running) {
            cameraManager.startPreview();
        }
    }

    public void quitSynchronously() {
        running = false;
        cameraManager.stopPreview();
        removeMessages(R.id.restart_preview);
    }
}
