/*
 * Scans QR codes from the camera, or from a picture picked in the gallery, and acts on doctors'
 * codes. Each onResume builds a new CameraManager. The camera opens once the preview surface
 * exists, then a CaptureActivityHandler is created for it, and onPause takes this down in reverse.
 * A gallery picture is decoded on a worker thread, and the outcome is posted to mHandler.
 * handleDecode asks the server for the doctor behind a code, then opens the doctor's page or books
 * an appointment, and in every case re-arms scanning a second later.
 */
package com.obribex.child.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lidroid.xutils.http.RequestParams;
import com.obribex.child.R;
import com.obribex.child.ui.entity.EBDoctor;
import com.obribex.children.ui.hospitalize.doctor.DoctorDetailsActivity;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.zxing.activity.ZxingCaptureActivity;
import com.obribex.commons.zxing.camera.CameraManager;
import com.obribex.commons.zxing.decode.RGBLuminanceSource;
import com.obribex.commons.zxing.utils.BeepManager;
import com.obribex.commons.zxing.utils.CaptureActivityHandler;
import com.obribex.commons.zxing.utils.InactivityTimer;

import java.io.InputStream;
import java.util.Hashtable;

/**
 * 扫一扫：扫医生的二维码（也可从相册选一张二维码图片）。医生模式打开医生主页，否则预约加号。
 */
public class CaptureActivity extends ZxingCaptureActivity implements SurfaceHolder.Callback, View.OnClickListener {
    /**
     * Request code for the gallery pick; onActivityResult acts only on this code.
     */
    private static final int REQUEST_PICK_IMAGE = 100;
    /**
     * Only doctors' codes are looked up.
     */
    private static final String DOCTOR_QR_CODE_URL = "http://weixin.qq.com/q/";

    private SurfaceView previewView;
    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;
    /**
     * True while the preview surface exists. surfaceCreated sets it and surfaceDestroyed clears
     * it. onResume uses it to choose between opening the camera at once and waiting for the
     * surface callback.
     */
    private boolean hasSurface;
    private boolean doctorMode;

    /**
     * @param doctorMode a doctor's code opens the doctor's page; otherwise it books an extra
     *                   appointment (加号) with the doctor
     */
    public static void startActivity(Context context, boolean doctorMode) {
        // doctorMode travels as the intent's boolean, and initExtraIntentData reads it back.
        IntentClass intentClass = new IntentClass();
        intentClass.addBoolean(doctorMode);
        intentClass.bindIntent(context, CaptureActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while the camera scans.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_capture);
        initSteps();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // A plain intent (the older screens start it so) scans for a doctor.
        doctorMode = mIntentClass.getBooleanWithDefault(IntentClass.BOOLEAN, true);
    }

    @Override
    protected View getBackView() {
        return findViewById(R.id.header_left_iv);
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        previewView = (SurfaceView) findViewById(R.id.capture_preview);
        findViewById(R.id.album_tv).setOnClickListener(this);
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);
        // The scan line moves from the top of its parent to 0.9 of the parent's height, so it
        // stops 10% short of the bottom.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.9f);
        animation.setDuration(3000);
        // A repeat count of -1 repeats the sweep without end, and RESTART jumps the line back to
        // the top each time.
        animation.setRepeatCount(-1);
        animation.setRepeatMode(Animation.RESTART);
        findViewById(R.id.capture_scan_line).startAnimation(animation);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause closes the driver, so each resume starts from a fresh manager. Clearing handler
        // lets initCamera create a new handler for it.
        cameraManager = new CameraManager(getApplication());
        handler = null;
        // The surface can outlive a pause; if it did, the camera opens now, and otherwise
        // surfaceCreated opens it.
        if (hasSurface) {
            initCamera(previewView.getHolder());
        } else {
            previewView.getHolder().addCallback(this);
        }
        inactivityTimer.onResume();
    }

    @Override
    protected void onPause() {
        // The decode handler is stopped before the camera driver is closed.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        inactivityTimer.onPause();
        beepManager.close();
        cameraManager.closeDriver();
        // When the surface exists, the callback stays registered so that surfaceDestroyed can
        // still clear hasSurface.
        if (!hasSurface) {
            previewView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard keeps a repeated surfaceCreated from opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag changes here; onPause closes the camera.
        hasSurface = false;
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        // If the driver is already open, no second handler is created for it.
        if (cameraManager.isOpen()) {
            return;
        }
        cameraManager.openDriver(surfaceHolder);
        if (handler == null) {
            handler = new CaptureActivityHandler(this, cameraManager, 768);
        }
    }

    /**
     * The scan frame, in the preview's coordinates.
     */
    @Override
    public Rect getCropRect() {
        // The frame is read from the crop view's bounds at call time, so before layout all four
        // edges are 0.
        View cropView = findViewById(R.id.capture_crop_view);
        return new Rect(cropView.getLeft(), cropView.getTop(), cropView.getRight(), cropView.getBottom());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.album_tv) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a Uri, does nothing.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            showProgressDialog("正在扫描...");
            final Uri image = data.getData();
            // Decoding runs off the UI thread. msg.obj carries either the Result or an error text
            // for mHandler.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Result result = decodeQRCode(image);
                    Message msg = mHandler.obtainMessage();
                    msg.what = result != null ? DECODE_SUCCEEDED : DECODE_FAILED;
                    msg.obj = result != null ? result : "未找到二维码信息!";
                    mHandler.sendMessage(msg);
                }
            }).start();
        }
    }

    /**
     * Reads a QR code from a picture, scaled down to about 300 pixels high; null when there is
     * none.
     */
    private Result decodeQRCode(Uri image) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(image);
            // This first pass reads only the picture's size. The stream is then closed and
            // reopened for the real decode, because the first pass consumed it.
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            options.inJustDecodeBounds = false;
            // inSampleSize is outHeight / 300, but never below 1. A 1200-pixel-high picture gives
            // 4, which decodes to 300 pixels. A 250-pixel one gives 0, raised to 1. For 3000 the
            // value is 10, which the decoder rounds down to a power of two, 8, giving 375 pixels.
            options.inSampleSize = Math.max(1, options.outHeight / 300);
            in = getContentResolver().openInputStream(image);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            // decodeStream returns null for data it cannot read as an image.
            if (bitmap == null) {
                return null;
            }
            Hashtable<DecodeHintType, Object> hints = new Hashtable<>();
            hints.put(DecodeHintType.CHARACTER_SET, "UTF8");
            // QRCodeReader throws when it finds no code. The catch below turns that, or any I/O
            // error, into null, so the thread posts DECODE_FAILED.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap))), hints);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A doctor's code is looked up and, found, opens the doctor's page or books an extra
     * appointment; any other code is unknown. Scanning goes on a second later.
     */
    @Override
    public void handleDecode(Result result, Bundle bundle) {
        inactivityTimer.onActivity();
        beepManager.playBeepSoundAndVibrate();
        String text = result.getText();
        // The doctor prefix may appear anywhere in the text, not only at its start.
        if (text.contains(DOCTOR_QR_CODE_URL)) {
            RequestParams params = new RequestParams();
            params.addQueryStringParameter("qrCodeURL", text);
            ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYDOCTORBYCODE, new ReqCallBack<EBDoctor>() {
                @Override
                public void onReqSuccess(EBDoctor doctor, String msg) {
                    // A reply with no doctor or no id opens nothing; it only restarts scanning.
                    if (doctor != null && doctor.getDoctorId() != null) {
                        if (doctorMode) {
                            DoctorDetailsActivity.startDoctorDetail(context, doctor.getDoctorId());
                        } else {
                            bookExtraAppointment(doctor.getDoctorId());
                        }
                    }
                    // Scanning restarts after a second on success, on failure and for unknown
                    // codes alike.
                    restartPreviewDelayed(1000);
                }

                @Override
                public void onReqFailed(String errMsg) {
                    restartPreviewDelayed(1000);
                }
            }, params);
        } else {
            Toast.makeText(getApplicationContext(), "未知二维码信息", Toast.LENGTH_LONG).show();
            restartPreviewDelayed(1000);
        }
    }

    /**
     * The extra appointment screen opens whether the booking succeeded or not.
     */
    private void bookExtraAppointment(String doctorId) {
        RequestParams params = new RequestParams();
        // Here doctorId goes as a request parameter, not in the query string the way qrCodeURL
        // does in handleDecode.
        params.addRequestParameter("doctorId", doctorId);
        ReqManager.getInstance(this).sendRequest(ReqEnum.UseAppointmentOutpatient, new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result, String msg) {
                startActivity(new Intent(context, ArrangeJobPlusInfoActivity.class));
            }

            @Override
            public void onReqFailed(String errMsg) {
                startActivity(new Intent(context, ArrangeJobPlusInfoActivity.class));
            }
        }, params);
    }

    private void restartPreviewDelayed(long delayMS) {
        // After onPause the handler is null, so a reply that arrives late sends no restart
        // message.
        if (handler != null) {
            handler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
        }
    }
}
