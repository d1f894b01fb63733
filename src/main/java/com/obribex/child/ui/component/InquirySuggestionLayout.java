/*
 * Collects an inquiry suggestion made of typed text plus a limited number of photos; each photo is
 * uploaded as soon as it is added, and doSubmit sends the text. Photos come from the camera
 * (goTakePhoto, then dealPhotoScan) or from the gallery picker (goChoosePics, then
 * dealChoosedPic), and both paths end in addPicFilepath. That method appends the photo to
 * PicForLocAdapter and starts updatePicFilepath. The adapter's list is the shared state: it starts
 * with one path-less entry that acts as the add tile, upload callbacks store server ids on its
 * entries, and deleteFile and isUpLoaded read those ids. setInquiryStreamFormId must run before
 * uploads or submit, since both send that id.
 */
package com.obribex.child.ui.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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

import com.obribex.child.R;
import com.obribex.child.ui.activity.InquiryDetailActivity;
import com.obribex.child.ui.adapter.PicForLocAdapter;
import com.obribex.child.ui.entity.EBInquiryDetail;
import com.obribex.child.ui.entity.EBUploadFile;
import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.BitmapUtils;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.commons.util.LogUtil;
import com.obribex.commons.util.Utils;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;
import com.lidroid.xutils.http.RequestParams;
import com.photoselector.model.PhotoModel;
import com.photoselector.ui.PhotoSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class InquirySuggestionLayout extends LinearLayout implements View.OnClickListener,AdapterView.OnItemClickListener,RecordLayout.OnSaveRecordListener {

    /**
     * Cast to Activity, to EBBaseActivity and, in doSubmit, to InquiryDetailActivity. This layout
     * therefore works only when inflated with such an activity as its context; any other context
     * throws ClassCastException at the first cast.
     */
    private Context context;
    private EditText advice_et;
    /**
     * Hint area, shown only while the list holds at most one entry, which means only the add entry
     * and no photos.
     */
    private LinearLayout tipsLayout;

    private PicForLocAdapter adapter;
    private GridView gridView;

    private PopupWindow popupWindow;
    /**
     * onItemClick compares this with the whole list size, including the path-less entry. At size 4
     * the picker still opens; at size 5 it does not.
     */
    private static final int MAXCOUNT = 5;   //上传图片的最大个数
    /**
     * Holds the first part of the processed camera path, and is reset to null when the camera file
     * is missing.
     */
    private String tempFileName;
    /**
     * Id of the inquiry record, sent as id with each photo upload and as inquiryStreamFormId on
     * submit. It stays null until the setter runs.
     */
    private String inquiryStreamFormId;

    /**
     * Request codes passed to startActivityForResult for the camera and the gallery picker, so the
     * two results can be told apart.
     */
    public final static int RETURN_IMAGE_FROM_CAMERA=1001;
    public final static int RETURN_IMAGE_FROM_ALBUM=1002;
    /**
     * Camera output path chosen in goTakePhoto. dealPhotoScan checks it and then overwrites it
     * with the processed result, so it only means something in that order.
     */
    private String fileName;

    public void setInquiryStreamFormId(String inquiryStreamFormId) {
        this.inquiryStreamFormId = inquiryStreamFormId;
    }

    public InquirySuggestionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public InquirySuggestionLayout(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void initViews() {
        advice_et = (EditText) findViewById(R.id.advice_et);
        tipsLayout = (LinearLayout) findViewById(R.id.pic_tips_layout);
        // Left padding is a quarter of the screen width, for example 270 px on a 1080 px wide
        // screen.
        tipsLayout.setPadding(DisplayUtil.getScreenWidth()/4, 0, 0,0);

        gridView = (GridView) findViewById(R.id.pic_gridview);
        List<EBUploadFile> strings = new ArrayList<>();
        adapter = new PicForLocAdapter(context);
        adapter.setItemClickListener(this);
        // This single entry has no file path. onItemClick treats path-less entries as the add
        // action, and the hint checks count it, so a list of size 1 means no photos.
        strings.add(new EBUploadFile());
        adapter.setDatas(strings);
        gridView.setAdapter(adapter);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter's own list, the same list that the upload and delete
        // callbacks change.
        List<EBUploadFile> files = adapter.getStrings();
        EBUploadFile file = files.get(position);
        String filepath = file.getFilePath();
        if (TextUtils.isEmpty(filepath)){//添加
            if (files.size() < MAXCOUNT) {
                showPopupWindow();
            }
        }else{//删除
            deleteFile(file.getFileId(),position);
        }
    }

    /**
     * Removes the photo at position. Without a server id, whether the upload failed or is still
     * running, the entry is removed locally only; if a running upload later succeeds,
     * updatePicFilepath finds the entry gone and deletes the server copy. With an id, the entry is
     * removed only after the server confirms, so a failed request leaves the photo in place.
     */
    private <T> void deleteFile(final String fileId, final int position) {
        //上传失败的图片，不用请求服务器
        if (TextUtils.isEmpty(fileId)){
            adapter.removeData(position);
            adapter.notifyDataSetChanged();
            // At size 1 or less only the add entry remains, so the hint comes back.
            if (adapter.getStrings().size() <= 1){
                tipsLayout.setVisibility(View.VISIBLE);
            }else{
                tipsLayout.setVisibility(View.GONE);
            }
        }else{
            ((EBBaseActivity)context).showProgressDialog("正在删除.....");
            RequestParams params = new RequestParams();
            params.addRequestParameter("id", new String[]{fileId});             //图片的id
            params.addRequestParameter("sence","4");              //问诊：1-主观信息，2-客观信息，3-检查报告，4-问诊建议
            params.addRequestParameter("type","0");               //0:删除的是图片
            // The progress dialog opened above is closed in both callbacks, so it stays up until
            // the server answers.
            ReqManager.getInstance(context).sendRequest(ReqEnum.DELETEFILES, new ReqCallBack<EBInquiryDetail>() {
                @Override
                public void onReqSuccess(EBInquiryDetail data, String message) {
                    ((EBBaseActivity)context).dismissProgressDialog();
                    adapter.removeData(position);
                    adapter.notifyDataSetChanged();
                    if (adapter.getStrings().size() <= 1){
                        tipsLayout.setVisibility(View.VISIBLE);
                    }else{
                        tipsLayout.setVisibility(View.GONE);
                    }
                }
                @Override
                public void onReqFailed(String errorMessage) {
                    ((EBBaseActivity)context).dismissProgressDialog();
                }
            }, params);
        }
    }

    /**
     * Appends the photo and starts its upload at once. The entry has no id until the upload
     * succeeds, which is what isUpLoaded and deleteFile test.
     */
    public void addPicFilepath(String filePath) {
        EBUploadFile file = new EBUploadFile(filePath);
        adapter.addData(file);
        adapter.notifyDataSetChanged();
        if (adapter.getStrings().size() <= 1){
            tipsLayout.setVisibility(View.VISIBLE);
        }else{
            tipsLayout.setVisibility(View.GONE);
        }

        updatePicFilepath(file);
    }
    /**
     * Shows a full-screen recording popup that outside touches cannot close. RecordLayout reports
     * back through this class's listener methods, and onCancleRecord closes the popup.
     */
    private void showRecordPopupWindow () {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Closes the soft keyboard before the popup slides up from the bottom.
        if (imm.isActive()) {
            View view = ((Activity) context).getCurrentFocus();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
        View contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_record, null);

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        Drawable dra= new BitmapDrawable(getResources());
        popupWindow.setBackgroundDrawable(dra);

        RecordLayout recordLayout = (RecordLayout) contentView.findViewById(R.id.record_layout);
        recordLayout.setListener(this);

        // swallow clicks on the background so the popup stays open
        contentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        if (!popupWindow.isShowing()) {
            View parent = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Offers camera, gallery or cancel in a full-screen popup. Tapping the background, cancel or
     * either choice dismisses it first, and the two choices then start the matching activity.
     */
    private void showPopupWindow() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            View view = ((Activity)context).getCurrentFocus();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
        // Any popup still showing is closed and dropped, so only one exists at a time.
        dismissPopupWindow();
        View contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_selectpic, null);

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        Drawable dra = new BitmapDrawable(getResources());
        popupWindow.setBackgroundDrawable(dra);

        contentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        contentView.findViewById(R.id.pop_1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                goTakePhoto();
            }
        });
        contentView.findViewById(R.id.pop_2).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                goChoosePics();
            }
        });
        contentView.findViewById(R.id.pop_3).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        if (!popupWindow.isShowing()) {
            View parent = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }

    }

    private void dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Cleared even when the popup was not showing, so the next show builds a new window.
        popupWindow = null;
    }

    public void goChoosePics() {
        // Any exception from building the intent or starting the activity is printed and otherwise
        // ignored, so no photo is added.
        try {
            Intent intent = new Intent(context, PhotoSelectorActivity.class);
            // For example, with adapter.getCount() returning 2 the picker gets key_max 3; at 5 it
            // gets 0.
            intent.putExtra("key_max", 4 - adapter.getCount() + 1);
            ((Activity) context).startActivityForResult(intent, RETURN_IMAGE_FROM_ALBUM);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void goTakePhoto() {
        try {
            Intent intent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Stored in fileName so that dealPhotoScan can find the camera output afterwards.
            fileName = CacheFileUtils.getUpLoadPhotosPath();
            Uri uri=Uri.fromFile(new File(fileName));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.putExtra("orientation", 0);
            ((Activity) context).startActivityForResult(intent, RETURN_IMAGE_FROM_CAMERA);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects the picker result with a photos extra holding PhotoModel items. Each original is
     * processed off the UI thread, and the results are then added on the UI thread in order.
     */
    public void dealChoosedPic(Intent data) {
        final ArrayList<PhotoModel> selected = (ArrayList<PhotoModel>) data.getSerializableExtra("photos");

        final Task<Object, Object, ArrayList<String>> task = new Task<Object, Object, ArrayList<String>>() {
            @Override
            protected ArrayList<String> doInBackground(Object... params) {
                ArrayList<String> listpath = new ArrayList();
                for (final PhotoModel photoModel : selected) {
                    final String avatarPhotos = BitmapUtils.getAvatarPhotos(photoModel.getOriginalPath(), false);
                    listpath.add(avatarPhotos);
                }
                return listpath;
            }

            @Override
            protected void onPostExecute(ArrayList<String> listpath) {
                super.onPostExecute(listpath);

                // The loop stops at the first missing file. With three results where the second is
                // missing, the first is added, one toast shows and the third is dropped.
                for (final String path:listpath) {
                    if (!CacheFileUtils.isExists(path)) {
                        Utils.showToast(context, "图片不存在~");
                        break;
                    }
                    addPicFilepath(path);
                }
            }
        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    /**
     * Handles the camera output stored in fileName: it checks that the file exists, processes it
     * off the UI thread, and adds the result unless it is one of the error codes.
     */
    public void dealPhotoScan(){
        if (!CacheFileUtils.isExists(fileName)) {
            tempFileName = null;
            Utils.showToast(context, "图片不存在~");
            return;
        }

        final Task<Object, Object, String> task = new Task<Object, Object, String>() {
            @Override
            protected String doInBackground(Object... params) {
                return BitmapUtils.getAvatarPhotos(fileName, true);
            }

            @Override
            protected void onPostExecute(String path) {
                super.onPostExecute(path);

                fileName = path;

                // A missing path ends here unless it is one of the two error codes, which get
                // their own messages below.
                if (!CacheFileUtils.isExists(fileName) && !"-1".equals(fileName) && !"-2".equals(fileName)) {
                    Utils.showToast(context, "图片不存在~");
                    return;
                }

                // The toast texts tie -1 to an image narrower than 480 pixels and -2 to a
                // height-to-width ratio outside 0.5 to 2.
                if (fileName.equals("-1")) {
                    Utils.showToast(context, "图片宽度不能小于480像素");
                    return;
                }

                if (fileName.equals("-2")) {
                    Utils.showToast(context, "图片高与宽比例须在<=2且＞=0.5之间");
                    return;
                }
                // The result may hold several parts separated by a bar, and only the first is
                // used, so a|b gives a. split takes a regex, hence the escaped bar.
                String filename[] = fileName.split("\\|");
                tempFileName = filename[0];

                // If that first part does not exist, the photo is skipped without a message.
                if (!CacheFileUtils.isExists(tempFileName)) {
                    return;
                }
                addPicFilepath(tempFileName);
            }
        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onSaveRecord(String savePath, int recordTime) {
    }

    private void deleteVoiceFile() {
    }

    /**
     * Sends the record id and the typed text. On success it shows the server message and finishes
     * the hosting InquiryDetailActivity; on failure it only closes the dialog, so the text stays
     * for another try.
     */
    public void doSubmit() {
        ((EBBaseActivity)context).showProgressDialog("正在提交.....");
        RequestParams params = new RequestParams();
        params.addRequestParameter("inquiryStreamFormId",inquiryStreamFormId);
        params.addRequestParameter("content",advice_et.getText().toString());
        ReqManager.getInstance(context).sendRequest(ReqEnum.CREATEINQUIRYCONCLUSION, new ReqCallBack<ReqCallBack.Void>() {
            @Override
            public void onReqSuccess(ReqCallBack.Void data, String message) {
                ((EBBaseActivity)context).dismissProgressDialog();
                Utils.showToast(context, message);
                ((InquiryDetailActivity)context).finish();
            }
            @Override
            public void onReqFailed(String errorMessage) {
                ((EBBaseActivity)context).dismissProgressDialog();
            }
        }, params);

        LogUtil.e("InquirySuggestionLayout","inquiryStreamFormId---->"+ inquiryStreamFormId);
    }

    /**
     * Called by RecordLayout when recording is cancelled; closes whichever popup is current.
     */
    @Override
    public void onCancleRecord() {
        dismissPopupWindow();
    }

    /**
     * Uploads one photo together with the record id. On success the server id is stored on the
     * entry. On failure only the status changes, so the entry keeps no id and isUpLoaded will
     * start it again.
     */
    public void updatePicFilepath(final EBUploadFile file) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("image",new File(file.getFilePath()));           //图片
        params.addRequestParameter("id",inquiryStreamFormId);      //主表的id
        params.addRequestParameter("scence","4");                  //问诊：1-主观信息，2-客观信息，3-检查报告，4-问诊建议
        params.addRequestParameter("type","0");                    //0:照片
        ReqManager.getInstance(context).sendRequest(ReqEnum.UPLOADIMAGE, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String data, String message) {
                file.setFileId(data);
                file.status = 0;
                // Membership is checked after the id is stored. A photo deleted while uploading
                // therefore gets its server copy removed, and the result of that delete is
                // ignored.
                if (!adapter.getStrings().contains(file) && !TextUtils.isEmpty(data)) {
                    //上传期间已被删除的图片，从服务器删除
                    RequestParams delParams = new RequestParams();
                    delParams.addRequestParameter("id", new String[]{data});
                    delParams.addRequestParameter("sence","4");
                    delParams.addRequestParameter("type","0");
                    ReqManager.getInstance(context).sendRequest(ReqEnum.DELETEFILES, new ReqCallBack<EBInquiryDetail>() {
                        @Override
                        public void onReqSuccess(EBInquiryDetail result, String msg) {
                        }
                        @Override
                        public void onReqFailed(String errorMessage) {
                        }
                    }, delParams);
                    return;
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onReqFailed(String errorMessage) {
                file.status = 2;
                adapter.notifyDataSetChanged();
            }
        }, params);
    }

    /**
     * Returns true only when every photo has a file id. As a side effect it restarts the upload
     * for each photo without one, so a later call can report success.
     */
    public boolean isUpLoaded() {
        boolean isOk = true;
        for (EBUploadFile file:adapter.getStrings()){
            // Path-less entries, such as the add entry, are not photos and never make the result
            // false.
            if (TextUtils.isEmpty(file.getFilePath())){
                continue;
            }
            // For example, two photos, one with an id and one without, give false and one new
            // upload; once that upload succeeds, a later call gives true.
            if (TextUtils.isEmpty(file.getFileId())){
                updatePicFilepath(file);
                isOk = false;
            }
        }
        return isOk;
    }
}
