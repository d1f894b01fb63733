package com.obribex.commons.zxing.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.google.zxing.Result;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.zxing.camera.CameraManager;
import com.obribex.commons.zxing.utils.CaptureActivityHandler;

/**
 * Base of the QR scan screens: the camera and its preview handler, and what a code read from a
 * chosen picture comes back through (mHandler: what 300 with the Result, 303 with a message).
 */
public abstract class ZxingCaptureActivity extends EBBaseActivity {
    protected static final int DECODE_SUCCEEDED = 300;
    protected static final int DECODE_FAILED = 303;

    protected CameraManager cameraManager;
    protected CaptureActivityHandler handler;

    protected final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            dismissProgressDialog();
            if (msg.what == DECODE_SUCCEEDED) {
                handleDecode((Result) msg.obj, null);
            } else if (msg.what == DECODE_FAILED) {
                Toast.makeText(getApplicationContext(), String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * A code was read.
     */
    public abstract void handleDecode(Result result, Bundle bundle);

    /**
     * Where the scan frame lies in the camera's preview picture.
     */
    public abstract Rect getCropRect();
}
