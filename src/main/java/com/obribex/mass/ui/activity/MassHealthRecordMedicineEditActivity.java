/*
 * Screen for entering a new medication record, or for viewing and deleting an existing one;
 * initData picks the mode by whether a serialized "modle" extra is present. Views are looked up
 * first, click listeners are wired next, and then initData fills the fields and, in view mode,
 * locks the pickers. The right title button either deletes the shown record or, once a name or
 * photo is given, uploads the form fields and any image; both requests set RESULT_OK and finish on
 * success. Photos come from the camera into a cache file or from the gallery through a background
 * path lookup. The chosen file path is held in imagePath until submission.
 */
package com.obribex.mass.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.manager.ImageLoadManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.tools.DateUtil;
import com.obribex.commons.tools.DisplayUtil;
import com.obribex.commons.tools.Utils;
import com.obribex.commons.widget.ActionTimeSheet;
import com.obribex.commons.widget.custom.CustomProfileView;
import com.obribex.commons.widget.custom.CustomRightEditText;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.widget.textviewwheelview.NumericWheelAdapter;
import com.obribex.commons.widget.textviewwheelview.WheelView;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.entity.MassHealthRecordTimerModle;
import com.obribex.mass.ui.widget.ActionHourTimerSheet;
import com.obribex.mass.ui.widget.ActionSheet;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.util.Calendar;
import java.util.UUID;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;

/**
 * 说明:编辑服药情况
 */
public class MassHealthRecordMedicineEditActivity extends EBBaseActivity implements View.OnClickListener {

    public static String ItemId = "ItemId";

    /**
     * Request codes that tell onActivityResult whether a gallery pick or a camera capture is
     * returning.
     */
    private final int REQUEST_PICK_IMAGE = 1001;
    private final int REQUEST_TAKE_PHOTO = 1002;
    CustomTitleBar titleBar;
    CustomProfileView timeView;
    CustomRightEditText frequencyView;
    CustomRightEditText doseView;
    CustomProfileView startTimeView;
    CustomProfileView endTimeView;

    EditText frequencyEdit;
    EditText doseEdit;

    CustomRightEditText nameView;

    EditText nameEdit;

    ImageView photoView;//服药图片
    ImageView deleteImageView;//删除图片图标
    TextView tipText;

    /**
     * Built lazily by getDisplayConfig and reused for every image load on this screen.
     */
    private BitmapDisplayConfig displayConfig;
    /**
     * Local file to upload with the record. Null means no image is attached, which makes the name
     * required in getVisibleHeight. It is set only after the file is confirmed to exist.
     */
    private String imagePath;
    /**
     * Target file handed to the camera, kept so onActivityResult can check whether the capture was
     * written there.
     */
    private String photoPath;
    /**
     * Number wheel popup that is currently open, or null; dismissWheel closes it and clears the
     * reference.
     */
    private PopupWindow popupWindow;

    /**
     * Record passed in for viewing; when it is non-null the screen is in view/delete mode rather
     * than create mode.
     */
    MassHealthRecordTimerModle timerModel;

    TextView startTimeText;
    TextView endTimeText;

    TextView createTimeText;
    private Integer scene;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupLayout(R.layout.activity_masshealthrecordmedicineedit);
        resetResourcesConfiguration();
        onLayoutChanged();
        // initData runs after onLayoutChanged because setReadOnly turns clickability off, and
        // setting a click listener afterwards would make those views clickable again.
        initData();
    }

    /**
     * Id of the shown record, taken from timerModel and sent as the only entry of ids when
     * deleting.
     */
    String recordId;

    private void resetResourcesConfiguration() {
        titleBar = (CustomTitleBar) findViewById(R.id.common_titlebar);
        timeView = (CustomProfileView) findViewById(R.id.customProfileView_time);
        frequencyView = (CustomRightEditText) findViewById(R.id.customProfileView_value1);
        doseView = (CustomRightEditText) findViewById(R.id.customProfileView_value2);
        startTimeView = (CustomProfileView) findViewById(R.id.customProfileView_value3);
        endTimeView = (CustomProfileView)findViewById(R.id.customProfileView_value4 );

        frequencyEdit = frequencyView.getEditText();
        doseEdit = doseView.getEditText();

        frequencyEdit.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        doseEdit.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);

        startTimeText = startTimeView.getRightTV();
        endTimeText = endTimeView.getRightTV();

        nameView = (CustomRightEditText) findViewById(R.id.customRightEditText_name);

        nameEdit = nameView.getEditText();

        nameEdit.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);

        createTimeText = timeView.getRightTV();

        tipText = (TextView) findViewById(R.id.textViewView_tip);

        photoView = (ImageView) findViewById(R.id.photoalbum_item_image);

        deleteImageView = (ImageView) findViewById(R.id.delete_image);
    }

    private void onLayoutChanged() {
        titleBar.setTitleClick(this);
        timeView.setOnClickListener(this);
        startTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
        photoView.setOnClickListener(this);
        deleteImageView.setOnClickListener(this);
    }

    /**
     * Checks the form before submitting. It passes when an image is attached or the trimmed
     * medicine name is non-empty; otherwise it shows a toast and returns false. For example, with
     * no photo and a name of three spaces, trim gives "" and submission is blocked.
     */
    private boolean getVisibleHeight() {

        boolean isSubmit = true;

        if (imagePath == null) {
            if (nameEdit.getText().toString().trim().equals("")) {
                showToast("需要至少填写药物名称或者上传一张药物照片");
                isSubmit = false;
            }
        }
        return isSubmit;
    }

    /**
     * Uploads the form as a new record. The progress dialog stays up until the callback; on
     * failure it is dismissed and the screen stays open, so the user can try again.
     */
    private void submitMedicine() {
        showProgressDialog("正在添加。。。");

        RequestParams params = new RequestParams();

        String createTime = createTimeText.getText().toString().trim();
        String doseText = doseEdit.getText().toString().trim();
        String frequencyText1 = frequencyEdit.getText().toString().trim();

        String startTimeText1 = startTimeText.getText().toString().trim();
        String endTimeText1 = endTimeText.getText().toString().trim();

        params.addRequestParameter("medicineName", nameEdit.getText().toString().trim());
        params.addRequestParameter("frequency", frequencyText1);
        params.addRequestParameter("dose", doseText);

        // The image is added as a file body part only when one is attached; otherwise the request
        // carries text fields only.
        if (imagePath != null) {
            params.addBodyParameter("image", new File(imagePath));
        }
        params.addRequestParameter("medStartTime", startTimeText1);

        params.addRequestParameter("medEndTime", endTimeText1);

        // The scence value sent here is the fixed string "2", not the scene field read from the
        // extras.
        params.addRequestParameter("scence", "2");

        params.addRequestParameter("createTime", createTime);

        // A fresh random UUID is generated for inquiryId on each submission, so two taps send two
        // different ids.
        params.addRequestParameter("inquiryId", UUID.randomUUID().toString());

        ReqManager.getInstance(this).sendRequest(ReqEnum.MEDICINEINFOCREATE, new ReqCallBack<ReqCallBack.Void>() {
            @Override
            public void onReqSuccess(ReqCallBack.Void result, String msg) {

                // RESULT_OK with an empty intent tells the caller that something changed before
                // this screen closes.
                setResult(RESULT_OK, new Intent());

                dismissProgressDialog();

                finish();

            }

            @Override
            public void onReqFailed(String failMsg) {
                dismissProgressDialog();
            }
        }, params);

    }

    /**
     * Deletes the shown record by sending its recordId as a one-element ids array with sence "10".
     * On success it closes the screen with RESULT_OK, just as a submission does.
     */
    private void deleteRecord() {

        showProgressDialog("正在删除本条记录。。。");

        RequestParams requestParams = new RequestParams();

        requestParams.addRequestParameter("ids", new String[]{recordId});

        requestParams.addRequestParameter("sence", "10");

        ReqManager.getInstance(this).sendRequest(ReqEnum.DELETEFILES, new ReqCallBack<ReqCallBack.Void>() {
            @Override
            public void onReqSuccess(ReqCallBack.Void result, String msg) {

                setResult(RESULT_OK, new Intent());

                dismissProgressDialog();

                finish();

            }

            @Override
            public void onReqFailed(String failMsg) {
                dismissProgressDialog();
            }
        }, requestParams);
    }

    /**
     * Calendars last picked in each time sheet, passed back so the sheet opens at the previous
     * choice. timeCalendar starts at the current time in create mode; the other two stay null
     * until a pick is made.
     */
    Calendar timeCalendar;
    Calendar startCalendar;
    Calendar endCalendar;

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.title_bar_left: //返回

                finish();


                break;
            case R.id.customProfileView_time: //时间选择

                ActionHourTimerSheet.createBuilder(context,
                        ((FragmentActivity) context).getSupportFragmentManager())
                        .setCalendar(timeCalendar)
                        .setTitle("选择日期")
                        .setListener(new ActionHourTimerSheet.ActionHourTimeSheetListener() {
                            @Override
                            public void onTimeSelected(String time, Calendar calendar) {
                                // The picked calendar is kept so the next opening starts from it,
                                // and the formatted text is what submitMedicine sends as
                                // createTime.
                                timeCalendar = calendar;
                                timeView.getRightTV().setText(time);
                            }
                        })
                        .setCancelableOnTouchOutside(true).show();

                break;
            case R.id.photoalbum_item_image://相机添加照片


                ActionSheet.createBuilder(context,
                        ((EBBaseActivity) context).getSupportFragmentManager())
                        .setTitle("选择照片")
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("拍照", "相册")
                        .setCancelableOnTouchOutside(true)
                        .setListener(new ActionSheet.ActionSheetListener() {
                            @Override
                            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                            }

                            @Override
                            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                // Index 1 is the second button, the album, so it opens the
                                // gallery; index 0, the camera button, takes a photo.
                                if (index == 1) {
                                    pickImage();
                                } else {
                                    goTakePhoto();
                                }

                            }
                        }).show();
                break;
            case R.id.delete_image:

                // Removing the photo restores the placeholder and clears imagePath, so the next
                // submission attaches no image and requires a name.
                deleteImageView.setVisibility(View.GONE);
                photoView.setImageResource(R.drawable.post_photo_submit_press);
                imagePath = null;
                break;

            case R.id.customProfileView_value3:


                ActionTimeSheet.createBuilder(context, ((EBBaseActivity) context).getSupportFragmentManager())
                        .setCalendar(startCalendar).setTitle("开始时间").setListener(new ActionTimeSheet.ActionTimeSheetListener() {
                    @Override
                    public void onOtherButtonClick(String time, Calendar calendar) {

                        // The displayed text, not the calendar, is what gets sent as medStartTime;
                        // the end time below works the same way.
                        startTimeText.setText("" + time);
                        startCalendar = calendar;

                    }
                }).show();


                break;
            case R.id.customProfileView_value4: //结束时间


                ActionTimeSheet.createBuilder(context, ((EBBaseActivity) context).getSupportFragmentManager())
                        .setCalendar(endCalendar).setTitle("结束时间").setListener(new ActionTimeSheet.ActionTimeSheetListener() {
                    @Override
                    public void onOtherButtonClick(String time, Calendar calendar) {
                        endTimeText.setText("" + time);
                        endCalendar = calendar;
                    }
                }).show();

                break;

            case R.id.title_bar_right: //右上角保存或删除
                // A shown record means initData relabelled this button for deleting; otherwise it
                // saves after validation.
                if (timerModel != null) {

                    deleteRecord();

                } else {
                    if (getVisibleHeight()) {
                        // 提交服药方案
                        submitMedicine();
                    }

                }
                break;
        }

    }

    /**
     * Opens the gallery, whose content Uri comes back to onActivityResult under
     * REQUEST_PICK_IMAGE. Exceptions, such as no app handling the intent, are only printed.
     */
    private void pickImage() {
        Intent i;
        try {
            i = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(i, REQUEST_PICK_IMAGE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks a camera app to write the picture into a new cache path. The path is stored in
     * photoPath before launching so the result handler can find the file.
     */
    public void goTakePhoto() {
        try {
            Intent i = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            photoPath = CacheFileUtils.getUpLoadPhotosPath();

            i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));

            i.putExtra("orientation", 0);
            startActivityForResult(i, REQUEST_TAKE_PHOTO);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as the user backing out, leaves the current image
        // unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_TAKE_PHOTO:
                // The camera result carries no path of its own, so the file at photoPath is
                // adopted only if it was actually written; the delete icon then appears.
                if (CacheFileUtils.isExists(photoPath)) {
                    imagePath = photoPath;
                    ImageLoadManager.getInstance(this).loadImage(photoView, imagePath, getDisplayConfig());
                    deleteImageView.setVisibility(View.VISIBLE);
                }
                break;
            case REQUEST_PICK_IMAGE:
                handlePickedImage(data);
                break;
            default:
        }
    }

    /**
     * Resolves the picked Uri to a file path in a background task given UI_TOP priority, then
     * passes the resulting string to onImagePathReady.
     */
    private void handlePickedImage(Intent data) {
        final Uri imageUri = data.getData();
        Task<Object, Object, String> getPicturePath = new Task<Object, Object, String>() {
            @Override
            protected String doInBackground(Object... params) {
                return Utils.getRealImagePath((Activity) context, imageUri);
            }

            @Override
            protected void onPostExecute(String path) {
                super.onPostExecute(path);
                onImagePathReady(path);
            }
        };
        getPicturePath.setPriority(TaskPriority.UI_TOP);
        getPicturePath.executeOnExecutor(TaskManager.getExecutor());
    }

    /**
     * Treats the strings "-1" and "-2" as rejections, answered with toasts about the minimum width
     * and the allowed height-to-width ratio. Any other value is cut at the first "|", so
     * "/x/a.jpg|extra" becomes "/x/a.jpg". That path is adopted only if the file exists.
     */
    private void onImagePathReady(String imagePath) {
        if ("-1".equals(imagePath)) {
            Utils.showToast(this, "图片宽度不能小于480像素");

        } else if ("-2".equals(imagePath)) {
            Utils.showToast(this, "图片高与宽比例须在<=2且＞=0.5之间");

        } else {
            String path = imagePath != null ? imagePath.split("\\|")[0] : null;
            if (CacheFileUtils.isExists(path)) {
                // The parameter shadows the field, so this. is needed to store the path for
                // submission.
                this.imagePath = path;
                ImageLoadManager.getInstance(this).loadImage(photoView, this.imagePath, getDisplayConfig());
                deleteImageView.setVisibility(View.VISIBLE);
            } else {
                Utils.showToast(this, "图片不存在~");
            }
        }
    }

    /**
     * Chooses the mode from the extras. With a "modle" record it fills the fields from it,
     * retitles the screen for viewing, locks the pickers and relabels the right button for
     * deleting. Without one it stamps the current time as the creation time.
     */
    private void initData() {
        Bundle extras = getIntent().getExtras();

        scene = extras.getInt("scence");

        timerModel = (MassHealthRecordTimerModle) extras.getSerializable("modle");

        titleBar.getEtv_title().setText("添加服药情况");

        if (timerModel != null) {
            createTimeText.setText(timerModel.getCreateTime());
            nameEdit.setText(timerModel.getMedicineName());

            // In view mode the image comes from the record's stored address; imagePath stays null
            // because nothing is uploaded from this screen in that mode.
            ImageLoadManager.getInstance(context).loadImage(photoView, timerModel.getMedPicOriginalAddress(),
                    getDisplayConfig());

            frequencyEdit.setText(timerModel.getFrequency());

            doseEdit.setText(timerModel.getDose());

            startTimeText.setText(timerModel.getMedStartTime());

            endTimeText.setText(timerModel.getMedEndTime());

            tipText.setText(R.string.masshealthrecordmedicineedit_tips);

            recordId = timerModel.getId();

            titleBar.getEtv_title().setText("查看服药情况");

            setReadOnly();

            titleBar.getB_right().setText("删除");
        } else {

            timeCalendar = Calendar.getInstance();
            // The creation time is shown as year-month-day hours:minutes, and that text is sent as
            // createTime on submit.
            createTimeText.setText(DateUtil.dateToString(timeCalendar.getTime(), "yyyy-MM-dd HH:mm"));
        }
    }

    /**
     * Blocks edits to the time pickers, the photo and the name, by removing their clicks or, for
     * the name, its key listener.
     */
    private void setReadOnly() {

        timeView.setClickable(false);

        startTimeView.setClickable(false);

        endTimeView.setClickable(false);

        photoView.setClickable(false);

        nameEdit.setKeyListener(null);
    }

    /**
     * Returns one shared config, built on first use. The same loading bitmap serves as both the
     * placeholder and the failure image. Images are sized square at a quarter of the screen width,
     * so a screen 1080 px wide gives 270 by 270.
     */
    private BitmapDisplayConfig getDisplayConfig() {
        if (displayConfig == null) {
            displayConfig = new BitmapDisplayConfig();

            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.loading_bg);

            displayConfig.setLoadingBitmap(bitmap);
            displayConfig.setLoadfailBitmap(bitmap);

            int width = DisplayUtil.getSreenWidth() / 4;
            displayConfig.setBitmapHeight(width);
            displayConfig.setBitmapWidth(width);
            displayConfig.setAnimationType(1);
        }
        return displayConfig;
    }

    /**
     * Shows a bottom popup with a number wheel running from start to end, preselected from the
     * text view's current value. On OK it writes the chosen number followed by type into that text
     * view.
     */
    private void showNumberWheel(String title, final TextView textView, final int start, final int end, final String type) {

        String timerStr = textView.getText().toString().trim();

        int postion = 0;

        // The current number is the part before the "次/天" suffix, or otherwise before the "片/次"
        // suffix; for "3次/天" index is 1 and postion becomes 3. An empty text leaves postion at 0.
        if (!timerStr.equals("")) {
            int index = timerStr.indexOf("次/天");

            if (index > 0) {
                postion = Integer.valueOf(timerStr.substring(0, index));
            } else {
                index = timerStr.indexOf("片/次");

                postion = Integer.valueOf(timerStr.substring(0, index));
            }

        }

        // Any previous popup is closed first, so only one wheel is open at a time.
        dismissWheel();
        final View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_wheel, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
        TextView titleTextView = (TextView) view.findViewById(R.id.wheelview_title);
        final WheelView wheelView = (WheelView) view.findViewById(R.id.popupwindows_wheelview);

        NumericWheelAdapter adapter = new NumericWheelAdapter(start, end);

        adapter.setTime(false);

        wheelView.setAdapter(adapter);
        wheelView.setVisibleItems(7);

        // The wheel is indexed from zero while values start at start, so with start 1 and postion
        // 3, item 2 is selected.
        wheelView.setCurrentItem(postion - start);

        titleTextView.setText(title);
        // A tap on the full-screen backdrop closes the popup; the content area below swallows its
        // own taps so they don't reach the backdrop.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissWheel();
            }
        });
        View layout_relative = view.findViewById(R.id.layout_relative);
        layout_relative.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 消费内容区域的点击，避免触发外层的关闭
            }
        });
        view.findViewById(R.id.wheelview_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissWheel();
            }
        });
        view.findViewById(R.id.wheelview_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissWheel();


                // Converts the wheel index back to a value: item 2 with start 1 gives 3, shown as
                // "3" plus type.
                int day = start + wheelView.getCurrentItem();

                textView.setText(day + type);


            }
        });

        if (!popupWindow.isShowing()) {
            View decorView = getWindow().getDecorView();
            View rootView = decorView.findViewById(android.R.id.content);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        }
    }


    /**
     * Does nothing to a popup that is null or already hidden. Clearing the reference makes
     * showNumberWheel build a fresh popup each time.
     */
    private void dismissWheel() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
    }

}
