/*
 * Lets the user either view and delete an existing set of health-record pictures, or assemble a
 * new set and upload it. initData picks the mode from whether the launching intent carries a
 * "modles" list. With a list, the screen shows it read-only and the right title button deletes.
 * Without one, the grid gains an add cell that opens a camera-or-album sheet. Camera and album
 * results both come back through onActivityResult and end in showPushMessageDialog, which appends
 * to the shared pictures list behind the adapter. Uploading sends one request per picture and
 * finishes with RESULT_OK only once every request has succeeded.
 */
package com.obribex.mass.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.tools.BitmapUtils;
import com.obribex.commons.tools.DateUtil;
import com.obribex.commons.tools.JsonUtils;
import com.obribex.commons.tools.Utils;
import com.obribex.commons.widget.custom.CustomProfileView;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.adapter.ImageEditGridAdapter;
import com.obribex.mass.ui.entity.MassHealthRecordPictureModle;
import com.obribex.mass.ui.widget.ActionHourTimerSheet;
import com.obribex.mass.ui.widget.ActionSheet;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;
import com.lidroid.xutils.http.RequestParams;
import com.photoselector.model.PhotoModel;
import com.photoselector.ui.PhotoSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MassHealthRecordPictureEditActivity extends EBBaseActivity implements View.OnClickListener {
    public static String ItemId = "ItemId";
    CustomTitleBar titleBar;
    CustomProfileView timeProfileView;
    GridView pictureGrid;
    TextView timeText, tipText;
    List<MassHealthRecordPictureModle> pictures;
    ImageEditGridAdapter adapter;
    /**
     * Record category from the "scence" extra; values 15 to 19 index typeNames and map to the
     * server type code.
     */
    private Integer scene;
    private Calendar calendar;

    private final Integer albumRequestCode = 1001;
    private final int cameraRequestCode = 1002;
    /**
     * Target file handed to the camera, kept in a field so onActivityResult can add the same path
     * once the capture returns.
     */
    private String photoPath;

    /**
     * Indexed by scene - 15, so only scenes 15 to 19 get a title from it.
     */
    String[] typeNames = new String[]{"化验检验", "影像资料", "腔镜资料", "功能检查", "其他"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupLayout(R.layout.activity_masshealthrecordpictureedit);
        // Views must be looked up before onLayoutChanged attaches listeners and before initData
        // fills them.
        resetResourcesConfiguration();
        onLayoutChanged();
        initData();
    }

    private void resetResourcesConfiguration() {
        titleBar = (CustomTitleBar) findViewById(R.id.common_titlebar);
        timeProfileView = (CustomProfileView) findViewById(R.id.customProfileView_time);
        pictureGrid = (GridView) findViewById(R.id.gridview);
        timeText = timeProfileView.getRightTV();
        tipText = (TextView) findViewById(R.id.textViewView_tip);
    }

    /**
     * 页面布局监听
     */
    private void onLayoutChanged() {
        titleBar.setTitleClick(this);
        timeProfileView.setOnClickListener(this);
    }

    /**
     * Guards uploading: returns false with a toast when no picture has been added, true otherwise.
     */
    private boolean getVisibleHeight() {
        boolean result = true;
        if (pictures.size() == 0) {
            showToast("未上传任何照片");
            result = false;
        }
        return result;
    }

    /**
     * 添加记录
     */
    private void uploadPictures() {
        showProgressDialog("正在添加。。。");
        // Reset per batch because every callback below shares these two fields.
        uploadedCount = 0;
        uploadFailed = false;
        // One independent request per picture; the requests may complete in any order.
        for (MassHealthRecordPictureModle picture : pictures) {
            RequestParams params = new RequestParams();
            params.addRequestParameter("scence", "9");
            params.addRequestParameter("createTime", timeText.getText().toString());
            params.addBodyParameter("image", new File(picture.getOriginalAddress()));
            // Maps scene to the server type: 15 gives 0, which is sent as "5", and 16 to 19 give
            // "1" to "4".
            int s = scene - 15;
            params.addRequestParameter("type", s == 0 ? "5" : s + "");
            // Each upload gets a fresh random id.
            params.addRequestParameter("id", UUID.randomUUID().toString());

            ReqManager.getInstance(this).sendRequest(ReqEnum.UPLOADIMAGE, new ReqCallBack<ReqCallBack.Void>() {
                @Override
                public void onReqSuccess(ReqCallBack.Void aVoid, String message) {
                    uploadedCount++;
                    // Only the callback that brings the count up to the list size decides the
                    // outcome; with three pictures, the third completion ends the batch whether or
                    // not it succeeded.
                    if (uploadedCount == pictures.size()) {
                        if (uploadFailed) {
                            dismissProgressDialog();
                            showToast("部分照片上传失败");
                        } else {
                            // All uploads succeeded, so RESULT_OK lets the caller refresh before
                            // the screen closes.
                            setResult(RESULT_OK, new Intent());
                            finish();
                        }
                    }
                }

                @Override
                public void onReqFailed(String errorMessage) {
                    // Failed uploads are counted too, so a failure still ends the batch, but the
                    // screen stays open and shows an error.
                    uploadFailed = true;
                    uploadedCount++;
                    if (uploadedCount == pictures.size()) {
                        dismissProgressDialog();
                        showToast("部分照片上传失败");
                    }
                }
            }, params);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so a dialog still open for a pending request does not outlive the
        // activity.
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * 删除记录
     */
    private void deleteRecords() {
        showProgressDialog("正在删除本条记录。。。");
        RequestParams params = new RequestParams();
        // Unlike the upload's form parameters, deletion sends one JSON body holding every picture
        // id, the scene marker and the type.
        Map<String, Object> map = new HashMap<>();
        List<String> ids = new ArrayList<>();
        for (MassHealthRecordPictureModle picture : pictures) {
            ids.add(picture.getId());
        }
        map.put("ids", ids);
        map.put("sence", "9");
        int s = scene - 15;
        // Same mapping as in uploadPictures, but the type is put in as a number rather than a
        // string.
        map.put("type", s == 0 ? 5 : s);
        params.setStringParams(JsonUtils.objectToJson(map));
        ReqManager.getInstance(this).sendRequest(ReqEnum.DELETEFILES, new ReqCallBack<ReqCallBack.Void>() {
            @Override
            public void onReqSuccess(ReqCallBack.Void aVoid, String message) {
                // RESULT_OK tells the caller the record is gone; on failure the screen stays open
                // with no message.
                setResult(RESULT_OK, new Intent());
                dismissProgressDialog();
                finish();
            }

            @Override
            public void onReqFailed(String errorMessage) {
                dismissProgressDialog();
            }
        }, params);
    }

    private void initData() {
        // Defaults to 0 when the extra is absent, which leaves the title as the layout set it.
        scene = getIntent().getIntExtra("scence", 0);
        pictures = (List) getIntent().getSerializableExtra("modles");
        if (scene >= 15 && scene <= 19) {
            titleBar.getEtv_title().setText("添加" + typeNames[scene - 15]);
        }
        // A passed-in list means an existing record: its first picture supplies the creation time,
        // the time is locked, and the right button becomes the delete action that onClick checks
        // for by its text.
        if (pictures != null) {
            MassHealthRecordPictureModle picture = pictures.get(0);
            timeText.setText(picture.getCreateTime());
            if (scene >= 15 && scene <= 19) {
                titleBar.getEtv_title().setText("查看" + typeNames[scene - 15]);
            }
            lockTimeEdit();
            titleBar.getB_right().setText("删除");
            // The third argument differs between the two modes: false here, true below, where an
            // add-cell listener is also attached.
            adapter = new ImageEditGridAdapter(context, pictures, false);
            pictureGrid.setAdapter(adapter);
            tipText.setText(R.string.masshealthrecordmedicineedit_tips);
        } else {
            // New record: the time starts at now, and calendar is kept so the time sheet opens on
            // the current choice.
            calendar = Calendar.getInstance();
            timeText.setText(DateUtil.dateToString(calendar.getTime(), "yyyy-MM-dd HH:mm"));
            pictures = new ArrayList<>();
            adapter = new ImageEditGridAdapter(context, pictures, true);
            adapter.setOnClickaddViewListener(new ImageEditGridAdapter.OnClickaddViewListener() {
                @Override
                public void onAddViewClick(View view) {
                    ActionSheet.createBuilder(context, ((EBBaseActivity) context).getSupportFragmentManager())
                            .setTitle("选择照片")
                            .setCancelButtonTitle("取消")
                            .setOtherButtonTitles("拍照", "相册")
                            .setCancelableOnTouchOutside(true)
                            .setListener(new ActionSheet.ActionSheetListener() {
                                @Override
                                public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                    // Index 1 is the second button, "相册", which opens the album;
                                    // index 0, "拍照", takes a photo.
                                    if (index == 1) {
                                        openAlbum();
                                    } else {
                                        goTakePhoto();
                                    }
                                }

                                @Override
                                public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                                }
                            }).show();
                }
            });
            pictureGrid.setAdapter(adapter);
        }
    }

    /**
     * Shared by all upload callbacks of one batch and reset at the start of uploadPictures.
     */
    int uploadedCount = 0;
    boolean uploadFailed;

    private void lockTimeEdit() {
        // Must run after onLayoutChanged, because setOnClickListener makes the view clickable
        // again.
        timeProfileView.setClickable(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.title_bar_right:
                // The button text is the mode flag: initData sets "删除" for an existing record, and
                // any other text means upload.
                if (titleBar.getB_right().getText().toString().trim().equals("删除")) {
                    deleteRecords();
                } else {
                    if (getVisibleHeight()) {
                        uploadPictures();
                    }
                }
                break;
            case R.id.customProfileView_time:
                ActionHourTimerSheet.createBuilder(context, ((FragmentActivity) context).getSupportFragmentManager())
                        .setCalendar(calendar)
                        .setTitle("选择日期")
                        .setListener(new ActionHourTimerSheet.ActionHourTimeSheetListener() {
                            @Override
                            public void onTimeSelected(String resultString, Calendar choiceCalendar) {
                                // Keeps the chosen calendar so reopening the sheet starts from it.
                                calendar = choiceCalendar;
                                timeText.setText(resultString);
                            }
                        })
                        .setCancelableOnTouchOutside(true)
                        .show();
                break;
        }
    }

    private void openAlbum() {
        try {
            Intent intent = new Intent(context, PhotoSelectorActivity.class);
            int count = adapter.getCount();
            // Limits how many more photos can be picked, based on what the grid already counts;
            // with a maximum of 9 and 4 cells it allows 6.
            intent.putExtra("key_max", adapter.getMaxCount() - count + 1);
            ((Activity) context).startActivityForResult(intent, albumRequestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void goTakePhoto() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera app writes the photo to this path instead of returning it in the result
            // intent.
            photoPath = CacheFileUtils.getUpLoadPhotosPath();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
            intent.putExtra("orientation", 0);
            // 跳转到系统照相机
            startActivityForResult(intent, cameraRequestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and captures are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == cameraRequestCode) {
                showPushMessageDialog(photoPath);
            } else if (requestCode == albumRequestCode) {
                handleAlbumResult(data);
            }
        }
    }

    /**
     * Wraps a local file path in a new picture entry and refreshes the grid; camera and album
     * results both go through here.
     */
    private void showPushMessageDialog(String pushMessage) {
        MassHealthRecordPictureModle modle = new MassHealthRecordPictureModle();
        modle.setOriginalAddress(pushMessage);
        pictures.add(modle);
        adapter.notifyDataSetChanged();
    }

    private void handleAlbumResult(Intent data) {
        final ArrayList<PhotoModel> photos = (ArrayList<PhotoModel>) data
                .getSerializableExtra("photos");
        // Paths are produced on the shared task executor off the UI thread, then added to the grid
        // in onPostExecute.
        Task task = new Task<Object, Object, ArrayList<String>>() {
            @Override
            protected ArrayList<String> doInBackground(Object... params) {
                return loadPhotoPaths(params);
            }

            @Override
            protected void onPostExecute(ArrayList<String> imagePath) {
                onPhotosLoaded(imagePath);
            }

            protected ArrayList<String> loadPhotoPaths(Object... params) {
                ArrayList<String> imagePaths = new ArrayList<String>();
                for (PhotoModel photo : photos) {
                    // Each selected original goes through BitmapUtils.getAvatarPhotos, and the
                    // path it returns is what gets uploaded later.
                    String imagePath = BitmapUtils.getAvatarPhotos(photo.getOriginalPath(), false);
                    imagePaths.add(imagePath);
                }
                return imagePaths;
            }

            protected void onPhotosLoaded(ArrayList<String> imagePaths) {
                super.onPostExecute(imagePaths);
                for (String path : imagePaths) {
                    // Stops at the first missing file: pictures before it are already added, and
                    // the rest of the selection is dropped.
                    if (!CacheFileUtils.isExists(path)) {
                        Utils.showToast(context, "图片不存在~");
                        break;
                    }
                    showPushMessageDialog(path);
                }
            }
        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }
}
