/*
 * Collects a typed note and a handful of photos, uploads each photo as soon as it is added, and
 * packs the note and the uploaded file ids into a PurposeDTO. The photo grid starts with one empty
 * entry that acts as the add button: tapping it opens a popup offering camera or album, and
 * tapping a photo entry removes it. Camera and album intents are started on the host activity.
 * dealPhotoScan and dealChoosedPic, given their results, prepare the images on a background task,
 * request an upload token, then call addPicFilepath, which shows the entry and starts its upload.
 * isUpLoaded reports whether every photo has its file id.
 */
package com.obribex.child.ui.component;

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
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.obribex.child.EBAppHelper;
import com.obribex.child.R;
import com.obribex.child.ui.adapter.PicForLocAdapter;
import com.obribex.child.ui.entity.EBUploadFile;
import com.obribex.child.ui.entity.inquiry.PurposeDTO;
import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.UploadFileAction;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.BitmapUtils;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.commons.util.ToastUtil;
import com.obribex.commons.util.Utils;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;
import com.photoselector.model.PhotoModel;
import com.photoselector.ui.PhotoSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AdviceForDoctorLayout extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener, RecordLayout.OnSaveRecordListener {

    private PurposeDTO purposeDTO=new PurposeDTO();

    private EditText advice_et;
    private GridView gridView;

    private PicForLocAdapter adapter;

    private LinearLayout tipsLayout;

    /**
     * Both constructors cast the supplied context to EBBaseActivity, so the layout can only be
     * created inside such an activity. It is used to start activities for results, run code on the
     * UI thread and find the content view.
     */
    private EBBaseActivity context;

    /**
     * Set to the first segment of the processed camera photo path, and reset to null when the
     * captured file is missing.
     */
    private String tempFileName;//拍照的文件路径和名字

    public static final int RETURN_IMAGE_FROM_CAMERA = 1001;
    public static final int RETURN_IMAGE_FROM_ALBUM = 1002;

    private PopupWindow popupWindow;
    /**
     * Written by goTakePhoto before the camera starts and read by dealPhotoScan afterwards, which
     * replaces it with the processed result.
     */
    private String fileName;//拍照时提供的文件名
    /**
     * The add popup only opens while the list, add entry included, holds fewer than this many
     * entries.
     */
    private static final int MAXCOUNT = 5;
    private String inquiryStreamFormId;
    private int iScence;
    private int vScence;

    public int getiScence() {
        return iScence;
    }

    public void setiScence(int iScence) {
        this.iScence = iScence;
    }

    /**
     * Only pictures that have finished uploading, i.e. have a file id, are sent. The images are
     * always replaced (none as null), so the reused DTO holds only the current pictures.
     * The note text is always overwritten.
     */
    public PurposeDTO getPurposeDTO() {
        List<String>fileList=new ArrayList<>();
        List<EBUploadFile>files=adapter.getStrings();
        for(EBUploadFile file:files){
            if(!TextUtils.isEmpty(file.getFileId()))
                fileList.add(file.getFileId());
        }
        purposeDTO.setImages(fileList.isEmpty()?null:fileList);
        purposeDTO.setBackup(getInPutTextStr());
        return purposeDTO;
    }
    /**
     * True when every entry with a local path also has a file id. The add entry has no path and is
     * ignored, an empty list gives true, and a failed upload keeps the result false until that
     * photo gets an id or is removed.
     */
    public boolean isUpLoaded(){
        Boolean isUploaded=true;
        List<EBUploadFile>files=adapter.getStrings();
        for(EBUploadFile file:files){
            if(!TextUtils.isEmpty(file.getFilePath())&& TextUtils.isEmpty(file.getFileId()))
                isUploaded=false;
        }
        return isUploaded;
    }
    public int getvScence() {
        return vScence;
    }

    public void setvScence(int vScence) {
        this.vScence = vScence;
    }

    public void setInquiryStreamFormId(String inquiryStreamFormId) {
        this.inquiryStreamFormId = inquiryStreamFormId;
    }

    public AdviceForDoctorLayout(Context context) {
        super(context);
        this.context = (EBBaseActivity) context;
    }

    public AdviceForDoctorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = (EBBaseActivity) context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void initViews() {

        advice_et = (EditText) findViewById(R.id.advice_et);
        tipsLayout = (LinearLayout) findViewById(R.id.pic_tips_layout);
        // Indents the hint row by a quarter of the screen width, for example 270 px on a 1080 px
        // wide screen.
        tipsLayout.setPadding(DisplayUtil.getScreenWidth() / 4, 0, 0, 0);
        gridView = (GridView) findViewById(R.id.pic_gridview);
        gridView.setOnItemClickListener(this);

        List<EBUploadFile> datas = new ArrayList<EBUploadFile>();
        // The adapter can ask for an entry to be uploaded through this callback, which reuses
        // updatePicFilepath.
        adapter = new PicForLocAdapter(context,new PicForLocAdapter.OnUpdatePicFilepathListener() {
            @Override
            public void OnUpdatePicFilepath(EBUploadFile str) {
                updatePicFilepath(str);
            }
        });
        adapter.setItemClickListener(this);
        // Seeds the list with one empty entry, which onItemClick treats as the add button because
        // it has no file path.
        EBUploadFile tempStr = new EBUploadFile();
        datas.add(tempStr);
        adapter.setDatas(datas);
        gridView.setAdapter(adapter);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        List<EBUploadFile> list = adapter.getStrings();
        EBUploadFile temp = list.get(position);
        // Photo entries are told apart from the add entry only by a non-empty file path.
        if (!TextUtils.isEmpty(temp.getFilePath())) {//是图片项，移除图片
            adapter.removeData(position);
            adapter.notifyDataSetChanged();

            // With a single entry left, which is just the add entry, the hint shows again; with
            // any photos left it is hidden.
            if (adapter.getStrings().size() <= 1)
                tipsLayout.setVisibility(View.VISIBLE);
            else
                tipsLayout.setVisibility(View.GONE);
        } else {//不是图片项，弹出popupwindow 选择
            // Example: the add entry plus four photos makes a size of 5, which is not below
            // MAXCOUNT, so no popup opens.
            if (list.size() < MAXCOUNT)
                showPopupWindow();
        }
    }

    /**
     * Appends a photo entry, updates the hint the same way removal does, and starts its upload at
     * once. The entry is shown before the upload finishes and is redrawn later with its status.
     */
    public void addPicFilepath(String filepath) {
        EBUploadFile tempStr = new EBUploadFile(filepath);
        adapter.addData(tempStr);
        adapter.notifyDataSetChanged();
        if (adapter.getStrings().size() <= 1)
            tipsLayout.setVisibility(View.VISIBLE);
        else
            tipsLayout.setVisibility(View.GONE);
        updatePicFilepath(tempStr);
    }

    private void showRecordPopupWindow() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            View view = context.getCurrentFocus();
            if (view != null)
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_record, null);
        popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Outside touches do not dismiss this popup, and the root's empty click listener swallows
        // taps, so it is closed through onCancleRecord from the RecordLayout.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
        RecordLayout mRecordLayout = (RecordLayout) view.findViewById(R.id.record_layout);
        mRecordLayout.setListener(this);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        if (!popupWindow.isShowing()) {
            View v = context.getWindow().getDecorView().findViewById(android.R.id.content);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        }
    }

    private void showPopupWindow() {
        // The keyboard is hidden before the full-screen popup appears, so it does not cover the
        // popup's content.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            View view = context.getCurrentFocus();
            if (view != null)
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Any earlier popup is dismissed first, so two windows never stack and the field always
        // refers to the visible one.
        dismissPopupWindow();
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_selectpic, null);
        popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
        // The popup fills the screen, so a tap on its background outside the option buttons
        // dismisses it.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPopupWindow();
            }
        });
        // Each option closes the popup before acting: pop_1 starts the camera, pop_2 the album
        // picker, and pop_3 only closes.
        view.findViewById(R.id.pop_1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPopupWindow();
                goTakePhoto();
            }
        });
        view.findViewById(R.id.pop_2).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPopupWindow();
                goChoosePics();
            }
        });
        view.findViewById(R.id.pop_3).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPopupWindow();
            }
        });

        if (!popupWindow.isShowing()) {
            View v = context.getWindow().getDecorView().findViewById(android.R.id.content);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        }

    }

    private void dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Clearing the field in every case means the next show call always builds a fresh window.
        popupWindow = null;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }

    }

    public void setInPutTextHintStr(String hintStr) {

        advice_et.setHint(hintStr);

    }

    public void setInPutTextStr(String str) {

        advice_et.setText(str);
        advice_et.setSelection(advice_et.getText().length());
    }

    public String getInPutTextStr() {

        return advice_et.getText().toString();
    }

    @Override
    public void onSaveRecord(final String filepath, final int duration) {
    }

    private void deleteVoiceFile() {
    }

    //选择图片
    public void goChoosePics() {
        try {
            Intent intent7 = new Intent(context, PhotoSelectorActivity.class);
            // Caps the picker at the free slots using 4 - count + 1; for example, an adapter count
            // of 2 lets the user pick 3 photos.
            intent7.putExtra("key_max", (4 - adapter.getCount() + 1));
            context.startActivityForResult(intent7, RETURN_IMAGE_FROM_ALBUM);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void goTakePhoto() {
        try {
            Intent intent7 = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            // The output path is kept in fileName so that dealPhotoScan can find the captured
            // image after the camera returns.
            fileName = CacheFileUtils.getUpLoadPhotosPath();
            intent7.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(fileName)));

            intent7.putExtra("orientation", 0);

            context.startActivityForResult(intent7, RETURN_IMAGE_FROM_CAMERA);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dealChoosedPic(Intent data) {
        // Selected photos come from the "photos" extra. Each is turned into an upload copy in
        // doInBackground, while the token request and the list changes run afterwards in
        // onPostExecute.
        final ArrayList<PhotoModel> selected = (ArrayList<PhotoModel>) data.getSerializableExtra("photos");
        Task<Object, Object, ArrayList<String>> task = new Task<Object, Object, ArrayList<String>>() {
            @Override
            protected ArrayList<String> doInBackground(Object... params) {
                ArrayList<String> result = new ArrayList<>();
                for (PhotoModel item : selected) {
                    String filepath = BitmapUtils.getAvatarPhotos(item.getOriginalPath(), false);
                    result.add(filepath);
                }
                return result;
            }

            @Override
            protected void onPostExecute(final ArrayList<String> result) {
                super.onPostExecute(result);
                EBAppHelper.getInstance(context).initUploadToken(new ReqCallBack<Void>() {
                    @Override
                    public void onReqSuccess(java.lang.Void result1, String message) {
                        // The loop stops at the first missing file: with three results where the
                        // second is missing, the first is added, a toast is shown and the third is
                        // skipped.
                        for (String filepath : result) {
                            if (!CacheFileUtils.isExists(filepath)) {
                                Utils.showToast(context, "图片不存在~");
                                break;
                            }
                            addPicFilepath(filepath);
                        }
                    }

                    @Override
                    public void onReqFailed(String errorString) {
                        ToastUtil.toastShortShow(context, "上传团队头像失败,请重新上次");
                    }
                });

            }
        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    public void dealPhotoScan() {
        // Stops with a toast when no file exists at the path that was given to the camera.
        if (!CacheFileUtils.isExists(fileName)) {
            tempFileName = null;
            Utils.showToast(context, "图片不存在~");
            return;
        }


        Task<Object, Object, String> task = new Task<Object, Object, String>() {
            @Override
            protected String doInBackground(Object... params) {
                String filepath = BitmapUtils.getAvatarPhotos(fileName, true);
                return filepath;
            }

            @Override
            protected void onPostExecute(String param) {
                super.onPostExecute(param);
                // The processed result replaces fileName. It is either a path, possibly followed
                // by further parts after a '|', or one of the codes "-1" and "-2", each answered
                // with its own toast.
                fileName = param;
                if (!CacheFileUtils.isExists(fileName) && !"-1".equals(fileName) && !"-2".equals(fileName)) {
                    Utils.showToast(context, "图片不存在~");
                } else {

                    if (fileName.equals("-1"))
                        Utils.showToast(context, "图片宽度不能小于480像素");
                    else if (fileName.equals("-2"))
                        Utils.showToast(context, "图片高与宽比例须在<=2且＞=0.5之间");
                    else {
                        // Only the first '|'-separated part is used as the photo path; for
                        // example, "p1|p2" gives "p1".
                        String[] strpaths = fileName.split("\\|");
                        tempFileName = strpaths[0];
                        if (!CacheFileUtils.isExists(tempFileName)) {
                            return;
                        }
                        // The upload token is requested first, and the photo is added, which
                        // starts its upload, only once that request succeeds.
                        EBAppHelper.getInstance(context).initUploadToken(new ReqCallBack<Void>() {
                            @Override
                            public void onReqSuccess(java.lang.Void result, String message) {
                                addPicFilepath(tempFileName);
                            }

                            @Override
                            public void onReqFailed(String errorString) {
                                ToastUtil.toastShortShow(context, "上传团队头像失败,请重新上次");
                            }
                        });

                    }
                }
            }
        };

        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    @Override
    public void onCancleRecord() {
        dismissPopupWindow();
    }

    /**
     * Uploads the entry's file and records the outcome on the entry itself: the returned id and
     * status 0 on success, or status 2 on failure. getPurposeDTO and isUpLoaded read that id.
     */
    public void updatePicFilepath(final EBUploadFile tempStr) {
        new UploadFileAction<>(context, tempStr.getFilePath(), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result, String message) {
                tempStr.setFileId(result);
                tempStr.status = 0;
                // The redraw is posted to the UI thread, so the adapter is notified there
                // whichever thread runs the callback.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onReqFailed(String errorString) {
                tempStr.status = 2;
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }).uploadFile();
    }
}
