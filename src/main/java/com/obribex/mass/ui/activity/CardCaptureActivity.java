/*
 * Shows a live camera preview and decodes QR codes from it, and can also decode a QR code from an
 * image picked from the gallery. onResume creates a new CameraManager, and initCamera opens it
 * once the preview surface exists, then builds the CaptureActivityHandler that delivers results to
 * handleDecode. A decoded text is sent to the server to look up a doctor; the doctor/plus tab
 * state (doctorMode) then chooses which screen opens. After every camera result,
 * restartPreviewDelayed queues a restart of scanning through the same handler. onPause tears down
 * the handler and the camera, so scanning restarts on each resume.
 */
package com.obribex.mass.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.zxing.activity.ZxingCaptureActivity;
import com.obribex.commons.zxing.camera.CameraManager;
import com.obribex.commons.zxing.decode.RGBLuminanceSource;
import com.obribex.commons.zxing.utils.BeepManager;
import com.obribex.commons.zxing.utils.CaptureActivityHandler;
import com.obribex.commons.zxing.utils.InactivityTimer;
import com.obribex.mass.R;
import com.obribex.child.ui.entity.EBDoctor;
import com.obribex.child.ui.entity.EBUserExt;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lidroid.xutils.http.RequestParams;

import java.util.Hashtable;
import com.obribex.child.ui.activity.ArrangeJobPlusInfoActivity;

/**
 * 扫描二维码界面
 *
 */
@SuppressLint("HandlerLeak")
public final class CardCaptureActivity extends ZxingCaptureActivity implements
        SurfaceHolder.Callback, View.OnClickListener {


    /**
     * Title bar from the layout; its divider line is hidden in onCreate.
     */
    CustomTitleBar titleBar;
    private static final String TAG = CardCaptureActivity.class.getSimpleName();

    /**
     * Camera preview surface; its holder is passed to initCamera directly or through
     * surfaceCreated.
     */
    private SurfaceView previewView = null;
    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;

    /**
     * Full-size container and crop frame views, measured by calculateCropRect to map the scan
     * frame into camera coordinates.
     */
    private RelativeLayout captureContainer;
    private RelativeLayout cropView;
    /**
     * Crop area in camera image coordinates, returned by getCropRect; stays null until initCamera
     * has opened the camera.
     */
    private Rect cropRect = null;
    private ImageView scanLine;

    Button flashButton;
    /**
     * true routes a scanned doctor to the doctor details screen, false books through the plus
     * flow; read only when the server answers, so switching tabs during a request changes the
     * route.
     */
    boolean doctorMode = true;
    TextView doctorTab;
    TextView plusTab;

    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; decides whether onResume can open the
     * camera at once or must wait for the surface callback.
     */
    private boolean hasSurface = false;

    private ImageView flashView;
    private String imagePath;
    /**
     * Bitmap last loaded by decodeQRCodeFromFile from a gallery image.
     */
    private Bitmap decodedBitmap;
    /**
     * Request code matched in onActivityResult for the gallery image pick.
     */
    private static final int REQUEST_PICK_IMAGE = 100;
    /**
     * true means the flash was last switched off; it starts false, so the first toggleFlash call
     * takes the branch that turns the light off.
     */
    private boolean lightOff;//闪光灯状态

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 保持Activity处于唤醒状态
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_qr_scan);
        titleBar = (CustomTitleBar) findViewById(R.id.common_titlebar);
        titleBar.getV_line().setVisibility(View.GONE);
        previewView = (SurfaceView) findViewById(R.id.capture_preview);
        captureContainer = (RelativeLayout) findViewById(R.id.capture_container);
        cropView = (RelativeLayout) findViewById(R.id.capture_crop_view);
        scanLine = (ImageView) findViewById(R.id.capture_scan_line);
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);
        // Moves the scan line from the top of its parent to 90% of the parent's height.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                0.9f);
        animation.setDuration(3000);
        // -1 repeats the animation without end; RESTART jumps back to the top each cycle instead
        // of reversing.
        animation.setRepeatCount(-1);
        animation.setRepeatMode(Animation.RESTART);
        scanLine.startAnimation(animation);
        doctorTab = (TextView) findViewById(R.id.tv_doctor);
        plusTab = (TextView) findViewById(R.id.tv_plus);
        doctorTab.setOnClickListener(this);
        plusTab.setOnClickListener(this);
        // Highlights the doctor tab at start, since doctorMode defaults to true.
        updateTabSelection();
    }

    /**
     * Exactly one tab is selected at any time, mirroring doctorMode.
     */
    private void updateTabSelection() {
        doctorTab.setSelected(doctorMode);
        plusTab.setSelected(!doctorMode);

    }

    // 隐藏ActionBar，隐藏成功时返回true
    @SuppressLint("NewApi")
    protected boolean hideActionBar() {
        // Returns true only on API 11 or higher, where the action bar is hidden; on older versions
        // nothing is done and false is returned.
        boolean show = false;
        if (Build.VERSION.SDK_INT >= 11) {
            getActionBar().hide();
            show = true;
        }
        return show;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // CameraManager必须在这里初始化，而不是onCreate()中。
        // 这样是为了在二维码扫描成功，重新扫描时可以重新初始化。
        cameraManager = new CameraManager(getApplication());
        // Cleared so initCamera builds a fresh decode handler for the new CameraManager.
        handler = null;
        // If the surface survived the pause the camera opens now; otherwise surfaceCreated opens
        // it when the surface appears.
        if (hasSurface) {
            initCamera(previewView.getHolder());
        } else {
            previewView.getHolder().addCallback(this);
        }
        inactivityTimer.onResume();
    }

    @Override
    protected void onPause() {
        // Stops the decode handler first so it no longer uses the camera when closeDriver runs
        // below.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        inactivityTimer.onPause();
        beepManager.close();
        // 关闭摄像头
        cameraManager.closeDriver();
        // The callback is removed only while no surface exists; onResume adds it again in that
        // case.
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
        // Guards against opening the camera twice when the surface is recreated while already
        // marked present.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera itself is closed in onPause, not here.
        hasSurface = false;

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    /**
     * 处理扫描结果
     *
     * @param result
     * @param bundle
     */
    @Override
    public void handleDecode(Result result, Bundle bundle) {
        // Runs on each decode from the camera; every path ends in restartPreviewDelayed(1000), so
        // scanning resumes one second later.
        inactivityTimer.onActivity();

        beepManager.playBeepSoundAndVibrate();
        String text = result.getText();
        // Only texts containing this fixed prefix are looked up on the server; any other content
        // shows a toast.
        if (text.indexOf("http://weixin.qq.com/q/") >= 0) {
            RequestParams params = new RequestParams();
            params.addQueryStringParameter("qrCodeURL", text);
            ReqManager
                    .getInstance(this)
                    .sendRequest(
                            ReqEnum.QUERYDOCTORBYCODE,
                            new ReqCallBack() {

                                @Override
                                public void onReqSuccess(Object resultDO, String msg) {
                                    // The server result is cast to EBDoctor; a null doctorId opens
                                    // nothing and only restarts scanning.
                                    EBDoctor ebDoctor = (EBDoctor) resultDO;
                                    String doctorId = ebDoctor.getDoctorId();
                                    if (doctorId != null) {
                                        if (doctorMode) {
                                            // Doctor mode passes a DoctorDTO holding just the id,
                                            // under the key "doctor", to the details screen.
                                            DoctorDTO doctor = new DoctorDTO();
                                            doctor.setId(doctorId);
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("doctor", doctor);
                                            openActivity(DoctorNewDetailsActivity.class, bundle);
                                        } else {
                                            // Plus mode sends a second request with the doctorId;
                                            // the preview restart below is queued without waiting
                                            // for its answer.
                                            RequestParams params1 = new RequestParams();
                                            params1.addRequestParameter("doctorId", doctorId);
                                            ReqManager.getInstance(CardCaptureActivity.this).sendRequest(ReqEnum.UseAppointmentOutpatient, new ReqCallBack() {
                                                @Override
                                                public void onReqSuccess(Object result, String msg) {
                                                    EBUserExt userExt = (EBUserExt) result;
                                                    // Opens the plus info screen with an empty bundle on
                                                    // success and with none on failure, so in both cases
                                                    // the intent carries no extras.
                                                    openActivity(ArrangeJobPlusInfoActivity.class, new Bundle());
                                                }

                                                @Override
                                                public void onReqFailed(String errMsg) {
                                                    openActivity(ArrangeJobPlusInfoActivity.class, null);
                                                }
                                            }, params1);
                                        }

                                    }
                                    restartPreviewDelayed(1000);
                                }

                                @Override
                                public void onReqFailed(String errMsg) {
                                    restartPreviewDelayed(1000);
                                }

                            }, params);

        } else {
            Toast.makeText(getApplicationContext(), "未知二维码信息",
                    Toast.LENGTH_LONG).show();
            restartPreviewDelayed(1000);
        }
    }

    /**
     * Starts the given activity, adding the bundle as extras only when it is non-null.
     */
    protected void openActivity(Class<?> activity, Bundle bundle) {
        Intent intent;
        intent = new Intent(this, activity);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Opens the camera on the given surface, creates the decode handler if absent and computes the
     * crop rectangle; any exception in these steps, including a divide-by-zero in
     * calculateCropRect, shows the error dialog.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // Returns early if the camera is already open, so repeated calls do not reopen it.
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            // 打开Camera硬件设备
            cameraManager.openDriver(surfaceHolder);
            // 创建一个handler来打开预览，解码模式为768
            if (handler == null) {
                handler = new CaptureActivityHandler(this, cameraManager,
                        768);
            }

            // Needs the camera resolution, so it must run after openDriver.
            calculateCropRect();
        } catch (Exception e) {
            showCameraError();
        }

    }

    /**
     * 弹出错误
     */
    private void showCameraError() {
        // Both the OK button and cancelling the dialog close the activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage("相机打开出错，请稍后重试");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        builder.show();
    }

    /**
     * 延迟消息
     *
     * @param delayMS 延迟时间
     */
    public void restartPreviewDelayed(long delayMS) {
        // Does nothing when no handler exists, for example after onPause has cleared it.
        if (handler != null) {
            handler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
        }

    }

    @Override
    public Rect getCropRect() {
        return cropRect;
    }

    /**
     * 根据取景框在界面中的位置，计算其在相机预览图像中的坐标
     */
    private void calculateCropRect() {
        // The camera resolution is in landscape, so the layout width is scaled by the resolution's
        // y and the layout height by its x.
        int screenHeight = cameraManager.getCameraResolution().y;
        int screenWidth = cameraManager.getCameraResolution().x;
        // screenWidth 和 screenHeight 和 cropeWidth 和 cropeHeight 都是以横屏来区分的

        int[] location = new int[2];
        cropView.getLocationInWindow(location);
        int cropLeft = location[0];
        // Shifts the crop frame's window position up by the status bar height; when that lookup
        // fails the offset is 0.
        int cropTop = location[1] - getStatusBarHeight();

        int cropWidth = cropView.getWidth();
        int cropHeight = cropView.getHeight();

        int captureWidth = captureContainer.getWidth();
        int captureHeight = captureContainer.getHeight();

        // 获取布局中扫描框的位置信息 要进行一些转化
        int x = cropLeft * screenHeight / captureWidth;
        int y = cropTop * screenWidth / captureHeight;

        int width = cropWidth * screenHeight / captureWidth;
        int height = cropHeight * screenWidth / captureHeight;

        // Right and bottom are the scaled left/top plus the scaled width/height.
        cropRect = new Rect(x, y, width + x, height + y);
    }

    /**
     * Reads the status bar height through reflection on the platform's internal dimension
     * resource; any exception returns 0.
     */
    private int getStatusBarHeight() {
        int sbar;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            int id = Integer.parseInt(c.getField("status_bar_height").get(obj)
                    .toString());
            sbar = getResources().getDimensionPixelSize(id);
        } catch (Exception e) {
            sbar = 0;
            e.printStackTrace();
        }
        return sbar;

    }

    @Override
    public void onClick(View v) {
        // Each tab sets doctorMode only when it changes, and refreshes the highlight in that case.
        switch (v.getId()) {
            case R.id.tv_doctor:
                if (!doctorMode) {
                    doctorMode = true;
                    updateTabSelection();
                }
                break;
            case R.id.tv_plus:
                if (doctorMode) {
                    doctorMode = false;
                    updateTabSelection();
                }
                break;
        }

    }

    /**
     * Switches the camera light and the flash icon together, flipping lightOff each call.
     */
    protected void toggleFlash() {

        if (lightOff) {
            lightOff = false;
            cameraManager.openLight();
            flashView.setBackgroundResource(R.drawable.flash_open);
        } else {
            lightOff = true;
            cameraManager.offLight();
            flashView.setBackgroundResource(R.drawable.flash_default);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled pick does nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                //点击从相册中获取的结果
                case REQUEST_PICK_IMAGE:
                    // The lookup and decode run on a background thread, and the outcome is posted
                    // to mHandler: what 300 carries the Result, what 303 carries an error text.
                    showProgressDialog("正在扫描...");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Asks the content provider for the picked image's file path (the DATA
                            // column) and orientation.
                            String[] permis = {MediaStore.MediaColumns.DATA, MediaStore.Images.ImageColumns.ORIENTATION};
                            Cursor cursor = getContentResolver().query(data.getData(), permis, null, null, null);
                            if (cursor != null) {
                                int columnIndex = cursor.getColumnIndex(permis[0]); // 图片文件路径
                                // imagePath is set to null when the cursor is empty or has no DATA
                                // column.
                                imagePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                                cursor.close();
                            }
                            final Result result = decodeQRCodeFromFile(imagePath);
                            if (null != result) {
                                Message msg = mHandler.obtainMessage();
                                msg.what = 300;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            } else {
                                Message msg = mHandler.obtainMessage();
                                msg.what = 303;
                                msg.obj = "未找到二维码信息!";
                                mHandler.sendMessage(msg);
                            }
                        }
                    }).start();


                    break;


            }
        }
    }

    /**
     * 解析二维码图片
     *
     * @param path 二维码图片的路径
     * @return
     */
    public Result decodeQRCodeFromFile(String path) {
        // Returns null for a null or empty path, for an unreadable image, or when no QR code is
        // found.
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
        hints.put(DecodeHintType.CHARACTER_SET, "UTF8");

        // 解码的参数
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode only reads the image dimensions into options and loads no pixels.
        options.inJustDecodeBounds = true;

        decodedBitmap = BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;

        //重新设置图片尺寸 为300高度
        int i = (int) (options.outHeight / (float) 300);
        if (i <= 0)
            i = 1;
        //设置采样率
        options.inSampleSize = i;

        decodedBitmap = BitmapFactory.decodeFile(path, options);
        if (decodedBitmap == null) {
            return null;
        }

        // Turns the bitmap into luminance data, binarizes it with HybridBinarizer and decodes it
        // as a QR code using the UTF-8 hint.
        RGBLuminanceSource source = new RGBLuminanceSource(decodedBitmap);
        BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();

        try {
            return reader.decode(bitmap1, hints);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
