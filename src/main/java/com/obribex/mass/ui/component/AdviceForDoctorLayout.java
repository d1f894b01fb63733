/*
 * Form layout that collects free text plus picture entries and uploads each picture as soon as it
 * is added. It builds a PurposeDTO from the returned file ids and the text. The adapter's list
 * starts with one empty EBUploadFile that acts as the add slot: tapping an entry with an empty
 * path opens a camera/album popup, and tapping a filled entry removes it. Results of the started
 * activities go to the host activity, which has to hand camera results to dealPhotoScan and album
 * results to dealChoosedPic. Both process images on a background Task and then call
 * addPicFilepath, which starts the upload. The upload callbacks write the id and status back into
 * the same EBUploadFile that the grid shows.
 */
package com.obribex.mass.ui.component;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.UploadFileAction;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.tools.BitmapUtils;
import com.obribex.commons.tools.DisplayUtil;
import com.obribex.commons.tools.Utils;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.adapter.PicForLocAdapter;
import com.obribex.mass.ui.entity.EBUploadFile;
import com.obribex.mass.ui.entity.PurposeDTO;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;
import com.photoselector.model.PhotoModel;
import com.photoselector.ui.PhotoSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the listener for RecordLayout inside the record popup, so the popup's cancel closes
 * it through onCancleRecord.
 */
public class AdviceForDoctorLayout extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener, RecordLayout.OnSaveRecordListener {
    /**
     * 取图片的相关
     */
    public static final int RETURN_IMAGE_FROM_CAMERA = 1001;
    /**
     * Request code for the album picker; the host matches it, or the camera code above, in its
     * activity result to pick the right handler.
     */
    public static final int RETURN_IMAGE_FROM_ALBUM = 1002;

    /**
     * Tapping an empty entry opens the picker only while the adapter holds fewer than this many
     * entries, add slot included.
     */
    private static final int MAX_PIC_COUNT = 5;

    /**
     * Rebuilt on each getPurposeDTO call; its image list is set only when at least one file id
     * exists.
     */
    private PurposeDTO purpose =new PurposeDTO();
    /**
     * POPUP相关
     */
    private PopupWindow popupWindow;

    /**
     * 照片的相关
     */
    private LinearLayout picTipsLayout;
    private PicForLocAdapter picAdapter;
    private GridView picGridView;
    /**
     * Set by goTakePhoto to the file the camera writes to, then replaced by the processed result
     * string in dealPhotoScan.
     */
    private String photoPath;
    /**
     * First '|'-separated field of the processed camera result; cleared when the camera file is
     * missing.
     */
    private String photoUrl;

    /**
     * 文本输入的相关
     */
    private EditText adviceEditText;


    private EBBaseActivity activity;

    private int iScene;

    private int vScene;

    private String inquiryStreamFormId;


    public AdviceForDoctorLayout(Context context) {
        super(context);
        // The context is cast, so this view must be created with an EBBaseActivity; any other
        // context throws ClassCastException.
        activity = (EBBaseActivity) context;
    }

    public AdviceForDoctorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (EBBaseActivity) context;
    }

    public int getiScence() {
        return iScene;
    }

    public void setiScence(int iScene) {
        this.iScene = iScene;
    }

    public PurposeDTO getPurposeDTO() {
        // A fresh DTO on each call, so images set by an earlier call don't carry over once no ids
        // remain.
        purpose = new PurposeDTO();
        List<String> list = new ArrayList<>();
        for (EBUploadFile file : picAdapter.getUploadFiles()) {
            // Only entries whose upload returned an id are sent; pending or failed uploads are
            // skipped.
            if (!TextUtils.isEmpty(file.getFileId()))
                list.add(file.getFileId());
        }
        // When no file has an id, images is left unset rather than set to an empty list.
        if(list!=null&&!list.isEmpty()){
            purpose.setImages(list);
        }
            purpose.setBackup(getInPutTextStr());
        return purpose;
    }

    public boolean isUpLoaded() {
        Boolean upload = true;
        for (EBUploadFile file : picAdapter.getUploadFiles()) {
            // An entry counts as pending when it has a local path but no id. Entries without a
            // path, such as the add slot, are ignored, so a list holding only the add slot gives
            // true.
            if (!TextUtils.isEmpty(file.getFilePath()) && TextUtils.isEmpty(file.getFileId()))
                upload = false;
        }
        return upload;
    }

    public int getvScence() {
        return vScene;
    }

    public void setvScence(int vScene) {
        this.vScene = vScene;
    }

    public void setInquiryStreamFormId(String inquiryStreamFormId) {
        this.inquiryStreamFormId = inquiryStreamFormId;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Views are looked up only after inflation has attached the children, so every view field
        // stays null until then.
        initViews();
    }

    private void initViews() {
        adviceEditText = (EditText) findViewById(R.id.advice_et);
        picTipsLayout = (LinearLayout) findViewById(R.id.pic_tips_layout);
        // Left padding is a quarter of the screen width, e.g. 270 px on a 1080 px-wide screen.
        picTipsLayout.setPadding(DisplayUtil.getSreenWidth() / 4, 0, 0, 0);
        picGridView = (GridView) findViewById(R.id.pic_gridview);
        picGridView.setOnItemClickListener(this);
        List<EBUploadFile> list = new ArrayList<>();
        picAdapter = new PicForLocAdapter(activity, this);
        picAdapter.setItemClickListener(this);
        // Seeds the list with one empty entry that the grid shows as the add slot; onItemClick
        // tells it apart by its empty file path.
        list.add(new EBUploadFile());
        picAdapter.setUploadFiles(list);
        picGridView.setAdapter(picAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<EBUploadFile> list = picAdapter.getUploadFiles();
        if (TextUtils.isEmpty(list.get(position).getFilePath())) {
            // At the cap the tap does nothing: with five entries, no popup opens.
            if (list.size() < MAX_PIC_COUNT) {
                showPicSelectPopup();
            }
        } else {
            picAdapter.removeFile(position);
            picAdapter.notifyDataSetChanged();
            // One entry or fewer matches the starting state of a lone empty slot, so the tips row
            // is shown again.
            if (picAdapter.getUploadFiles().size() <= 1) {
                picTipsLayout.setVisibility(VISIBLE);
            } else {
                picTipsLayout.setVisibility(GONE);
            }
        }
    }

    /**
     * Adds a local picture, refreshes the grid and the tips row, and starts its upload at once.
     * isUpLoaded stays false for this entry until the upload callback stores an id.
     */
    public void addPicFilepath(String filePath) {
        EBUploadFile file = new EBUploadFile(filePath);
        picAdapter.addUploadFile(file);
        picAdapter.notifyDataSetChanged();
        if (picAdapter.getUploadFiles().size() <= 1) {
            picTipsLayout.setVisibility(VISIBLE);
        } else {
            picTipsLayout.setVisibility(GONE);
        }
        // The same object that the adapter now holds is passed on, so the upload callbacks update
        // what the grid shows.
        updatePicFilepath(file);
    }

    /**
     * Full-screen popup that ignores outside touches; RecordLayout reports back through
     * onSaveRecord and onCancleRecord.
     */
    private void showRecordPopup() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The soft keyboard is closed before the popup opens at the bottom of the content view.
        if (imm.isActive()) {
            View v = activity.getCurrentFocus();
            if (v != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
        View popupView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_record, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));

        RecordLayout layout = (RecordLayout) popupView.findViewById(R.id.record_layout);
        layout.setListener(this);

        // The empty handler makes the backdrop clickable, so taps on it are consumed and do
        // nothing.
        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        if (!popupWindow.isShowing()) {
            View parent = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    private void showPicSelectPopup() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            View v = activity.getCurrentFocus();
            if (v != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }

        // Closes and drops any earlier popup, since popupWindow is replaced just below.
        dismissPopup();

        View popupView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_selectpic, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
        // Tapping the backdrop or pop_3 only closes the popup; pop_1 continues to the camera and
        // pop_2 to the album.
        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });
        popupView.findViewById(R.id.pop_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
                goTakePhoto();
            }
        });
        popupView.findViewById(R.id.pop_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
                goChoosePics();

            }
        });
        popupView.findViewById(R.id.pop_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });
        if (!popupWindow.isShowing()) {
            View parent = activity.getWindow().getDecorView()
                    .findViewById(android.R.id.content);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // The field is cleared even when nothing was showing, so a repeated call does nothing.
        popupWindow = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

    /**
     * adviceEditText is set in onFinishInflate, so this method and getInPutTextStr work only after
     * inflation finishes.
     */
    public void setInPutTextHintStr(String hintStr) {
        adviceEditText.setHint(hintStr);
    }

    public String getInPutTextStr() {
        return adviceEditText.getText().toString();
    }

    /**
     * ----语音相关-----------------------------------
     *
     * @param recordPath
     * @param seconds
     */
    @Override
    public void onSaveRecord(String recordPath, int seconds) {
    }

    @Override
    public void onCancleRecord() {
        dismissPopup();
    }

    private void reset() {
    }


    /**
     * ---------图片相关---------------------------------------
     */
    public void goChoosePics() {
        try {
            Intent myIntent = new Intent(activity, PhotoSelectorActivity.class);
            // The album limit is 5 minus the adapter count: a count of 1 (only the add slot)
            // allows 4 pictures, and a count of 3 allows 2.
            myIntent.putExtra("key_max", 4 - picAdapter.getCount() + 1);
            activity.startActivityForResult(myIntent, RETURN_IMAGE_FROM_ALBUM);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void goTakePhoto() {
        try {
            Intent myIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The path is kept in a field because the camera writes to this file and dealPhotoScan
            // reads it back after the result.
            photoPath = CacheFileUtils.getUpLoadPhotosPath();
            myIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
            myIntent.putExtra("orientation", 0);
            activity.startActivityForResult(myIntent, RETURN_IMAGE_FROM_CAMERA);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void dealChoosedPic(Intent data) {
        final ArrayList<PhotoModel> photos = (ArrayList<PhotoModel>) data.getSerializableExtra("photos");
        // Each original is processed on TaskManager's executor, and the resulting paths are
        // applied in onPostExecute.
        Task<Object, Object, ArrayList<String>> photoScanTask = new Task() {
            @Override
            protected Object doInBackground(Object[] params) {
                return loadPhotoPaths(params);
            }

            @Override
            protected void onPostExecute(Object aVoid) {
                onPhotosLoaded((ArrayList<String>) aVoid);
            }

            protected ArrayList<String> loadPhotoPaths(Object... params) {
                ArrayList<String> paths = new ArrayList<>();
                for (PhotoModel m : photos) {
                    // Album pictures pass false to getAvatarPhotos, while the camera path in
                    // dealPhotoScan passes true.
                    paths.add(BitmapUtils.getAvatarPhotos(m.getOriginalPath(), false));
                }
                return paths;
            }

            protected void onPhotosLoaded(ArrayList<String> paths) {
                super.onPostExecute(paths);
                for (String p : paths) {
                    if (!CacheFileUtils.isExists(p)) {
                        com.obribex.commons.tools.Utils.showToast(activity, "图片不存在~");

                        // Processing stops at the first missing file, so later pictures in the
                        // same batch are not added even if they exist.
                        break;
                    }
                    // Each existing path is added and uploaded in turn; MAX_PIC_COUNT is not
                    // checked here, so the batch size rests on the album limit set in
                    // goChoosePics.
                    addPicFilepath(p);
                }

            }
        };
        photoScanTask.setPriority(TaskPriority.UI_TOP);
        photoScanTask.executeOnExecutor(TaskManager.getExecutor());
    }


    public void dealPhotoScan() {
        // When the camera file is missing, photoUrl is cleared and no task runs.
        if (!CacheFileUtils.isExists(photoPath)) {
            photoUrl = null;
            com.obribex.commons.tools.Utils.showToast(activity, "图片不存在~");
        } else {
            Task<Object, Object, String> task = new Task() {
                @Override
                protected Object doInBackground(Object[] params) {
                    return scanPhoto(params);
                }

                @Override
                protected void onPostExecute(Object aVoid) {
                    onPhotoScanned((String) aVoid);
                }

                protected String scanPhoto(Object... params) {
                    // The result is either a '|'-separated string or one of the codes handled in
                    // onPhotoScanned.
                    String path = BitmapUtils.getAvatarPhotos(photoPath, true);
                    return path;
                }

                protected void onPhotoScanned(String path) {
                    super.onPostExecute(path);
                    // From here on, photoPath holds the processed result rather than the camera
                    // file.
                    photoPath = path;
                    if (TextUtils.isEmpty(photoPath)) {
                        com.obribex.commons.tools.Utils.showToast(activity, "图片不存在~");

                    } else {
                        // Per the messages shown, "-1" means the width is under 480 pixels and
                        // "-2" means the height-to-width ratio is outside 0.5 to 2.
                        if ("-1".equals(photoPath)) {
                            com.obribex.commons.tools.Utils.showToast(activity, "图片宽度不能小于480像素");
                            //单张照片不符合大小规则
                        } else if ("-2".equals(photoPath)) {
                            com.obribex.commons.tools.Utils.showToast(activity, "图片高与宽比例须在<=2且＞=0.5之间");
                            //单张照片不符合大小规则
                        } else {
                            // Only the first field is used: "a.jpg|b.jpg" gives "a.jpg", which
                            // must still exist on disk before it is added.
                            String[] fullPath = photoPath.split("\\|");
                            photoUrl = fullPath[0];
                            if (CacheFileUtils.isExists(photoUrl)) {
                                addPicFilepath(photoUrl);
                            } else {
                                com.obribex.commons.tools.Utils.showToast(activity, "图片不存在~");
                            }
                        }
                    }

                }
            };
            task.setPriority(TaskPriority.UI_TOP);
            task.executeOnExecutor(TaskManager.getExecutor());
        }
    }

    /**
     * Uploads one entry's local path and records the outcome on that same object: the id and
     * status 0 on success, status 2 on failure.
     */
    public void updatePicFilepath(final EBUploadFile file) {


        UploadFileAction<String> uploadPhotoAction = new UploadFileAction<String>(activity, file.getFilePath(), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result, String desc) {
                onUploadSuccess(result, desc);
            }

            public void onUploadSuccess(String result, String desc) {
                file.setFileId(result);
                file.status = 0;
                // The callbacks may run off the UI thread, so the grid refresh is posted to it.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        picAdapter.notifyDataSetChanged();
                    }
                });

            }

            @Override
            public void onReqFailed(String errorMsg) {
                file.status = 2;
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        picAdapter.notifyDataSetChanged();
                    }
                });

            }
        });
        uploadPhotoAction.uploadFile();
    }

}
