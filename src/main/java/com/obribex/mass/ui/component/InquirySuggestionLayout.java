/*
 * Lets a user write an advice text and attach up to a few pictures for one inquiry, then submit
 * the text to the server. Pictures come from the camera or the album. The hosting Activity gets
 * the result back and hands it to dealPhotoScan or dealChoosedPic. These compress the image on a
 * background Task, add each path to the grid adapter and upload it at once. Upload success stores
 * the server file id on the entry, and deletePic uses that id to delete on the server before
 * removing the entry locally. The hosting context is cast to Activity, EBBaseActivity and, after a
 * submit, InquiryDetailActivity, so it must be all of these.
 */
package com.obribex.mass.ui.component;

import android.app.Activity;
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

import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.tools.BitmapUtils;
import com.obribex.commons.tools.DisplayUtil;
import com.obribex.commons.tools.LogManager;
import com.obribex.commons.tools.Utils;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.activity.InquiryDetailActivity;
import com.obribex.mass.ui.adapter.PicForLocAdapter;
import com.obribex.mass.ui.entity.EBInquiryDetail;
import com.obribex.mass.ui.entity.EBUploadFile;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;
import com.lidroid.xutils.http.RequestParams;
import com.photoselector.model.PhotoModel;
import com.photoselector.ui.PhotoSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** 问诊提交建议
 */
public class InquirySuggestionLayout extends LinearLayout implements View.OnClickListener,AdapterView.OnItemClickListener,RecordLayout.OnSaveRecordListener{
    /**
     * Text sent as "content" by doSubmit.
     */
    private EditText adviceEditText;
    /**
     * Hint area, shown only while the grid holds at most one entry.
     */
    private LinearLayout picTipsLayout;

    private GridView picGridView;
    /**
     * Backing list for the grid; an entry with an empty file path acts as the "add picture" cell.
     */
    private PicForLocAdapter picAdapter;
    /**
     * onItemClick compares this with the full list size, so the add cell counts toward it.
     */
    private static final  int  MAX_PIC_COUNT = 5;
    private Context context;
    /**
     * Current popup, either the picture chooser or the recorder; it is set to null whenever it is
     * dismissed.
     */
    private PopupWindow popupWindow;
    /**
     * Request codes passed to startActivityForResult; the hosting Activity tells the camera result
     * from the album result by these.
     */
    public static final int RETURN_IMAGE_FROM_CAMERA = 1001;
    public static final int RETURN_IMAGE_FROM_ALBUM = 1002;
    private String takePhotoPath;  // 照相图片路径
    /**
     * First segment of the compressed camera result, set only once that file exists.
     */
    private String scanPicPath;    // 压缩后路径

    public void setInquiryStreamFormId(String inquiryStreamFormId) {
        this.inquiryStreamFormId = inquiryStreamFormId;
    }

    /**
     * Inquiry id sent with every upload and with the final submit; it must be set before those
     * calls.
     */
    private String inquiryStreamFormId;

    public InquirySuggestionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context  = context;
    }
    public InquirySuggestionLayout(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children can be looked up only after inflation, so view setup waits for this callback.
        initViews();
    }
    private void initViews(){
        adviceEditText = (EditText)findViewById(R.id.advice_et);
        picTipsLayout = (LinearLayout)findViewById(R.id.pic_tips_layout);
        // Left padding is a quarter of the screen width, e.g. 270 px on a 1080 px wide screen.
        picTipsLayout.setPadding(DisplayUtil.getSreenWidth()/4,0,0,0);
        picGridView = (GridView)findViewById(R.id.pic_gridview);

        // The list starts with one entry that has no file path, which becomes the add cell.
        List<EBUploadFile>  list = new ArrayList<EBUploadFile>();
         picAdapter = new PicForLocAdapter(context);
        // The adapter reports item clicks back to this view through onItemClick.
        picAdapter.setListener(this);
        EBUploadFile ebUploadFile = new EBUploadFile();
        list.add(ebUploadFile);
        picAdapter.setList(list);
        picGridView.setAdapter(picAdapter);
    }

    @Override
    public void onClick(View view) {
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping the add cell opens the chooser only while the list holds fewer than
        // MAX_PIC_COUNT entries; tapping any other entry deletes it.
        List<EBUploadFile> list = picAdapter.getList();
        EBUploadFile file = list.get(position);
        if (TextUtils.isEmpty(file.getFilePath())){
            if (list.size()<MAX_PIC_COUNT){
                showSelectPicPopupWindow();
            }
        }else {
            deletePic(file.getFileId(),position);
        }
    }
    /**
     * An entry with no server id, such as one whose upload failed or is still pending, is only
     * removed from the list. One with an id is removed only after the server confirms the delete.
     * If the request fails, the dialog closes and the entry stays.
     */
    private <T> void deletePic(final String fileId,final int position) {
       if (TextUtils.isEmpty(fileId)){
           picAdapter.removeItem(position);
           picAdapter.notifyDataSetChanged();
           // With only the add cell left the hint shows again; otherwise it stays hidden.
           if (picAdapter.getList().size() <= 1){
               picTipsLayout.setVisibility(View.VISIBLE);
           }else {
               picTipsLayout.setVisibility(View.GONE);
           }
           return;
       }
        ((EBBaseActivity) context).showProgressDialog("正在删除.....");
        RequestParams requestParams = new RequestParams();
        requestParams.addRequestParameter("id",new String[]{fileId});
        requestParams.addRequestParameter("sence","4");
        requestParams.addRequestParameter("type","0");
        ReqManager.getInstance(context).sendRequest(ReqEnum.DELETEFILES, new ReqCallBack<EBInquiryDetail>() {
            @Override
            public void onReqSuccess(EBInquiryDetail result, String des) {
                handleDeleteSuccess(result, des);
            }
            @Override
            public void onReqFailed(String errorMsg) {
                ((EBBaseActivity)context).dismissProgressDialog();
            }

            public void handleDeleteSuccess(EBInquiryDetail entity, String des) {
                ((EBBaseActivity)context).dismissProgressDialog();
                picAdapter.removeItem(position);
                picAdapter.notifyDataSetChanged();
                if (picAdapter.getList().size() <= 1){
                    picTipsLayout.setVisibility(View.VISIBLE);
                }else {
                    picTipsLayout.setVisibility(View.GONE);
                }
            }

        }, requestParams);
    }

    /**
     * Adds the entry to the grid, updates the hint and starts the upload right away. Its status
     * and id change later in the upload callbacks.
     */
    public void addPicFilepath(String filepath){
        EBUploadFile ebUploadFile = new EBUploadFile(filepath);
        picAdapter.addItem(ebUploadFile);
        picAdapter.notifyDataSetChanged();
        if (picAdapter.getList().size() <= 1){
            picTipsLayout.setVisibility(View.VISIBLE);
        }else {
            picTipsLayout.setVisibility(View.GONE);
        }
        updatePicFilepath(ebUploadFile);
    }

    /**
     * VOICE INPUT
     *
     */
    @Override
    public void onSaveRecord(String fileDir, int voiceTime) {
    }

    @Override
    public void onCancleRecord() {
        // The recorder popup reports a cancel here, which closes it.
        dismissPopupWindow();
    }

    /**
     * Hides the soft keyboard first, then opens a full-screen recorder popup. Outside touches do
     * not close it, and the empty click listener swallows taps on its background. This view is set
     * as the RecordLayout listener, so cancel comes back through onCancleRecord.
     */
    private void showRecordPopupWindow() {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            //获取当前获得焦点的View
            View view = ((Activity) context).getCurrentFocus();
            if (view != null)
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        View pop = LayoutInflater.from(context).inflate(R.layout.popupwindow_record, null);
        popupWindow = new PopupWindow(pop, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(this.getResources()));
        RecordLayout recordLayout = (RecordLayout) pop.findViewById(R.id.record_layout);
        recordLayout.setListener(this);
        pop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        if (!popupWindow.isShowing()) {
            View view = ((Activity) context).getWindow().getDecorView()
                    .findViewById(android.R.id.content);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }
    /**
     * Closes any open popup before creating a new chooser. Tapping the background or the third
     * option only closes it. The first option opens the camera and the second the album, each
     * after closing the popup.
     */
    private void showSelectPicPopupWindow() {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            //获取当前获得焦点的View
            View view = ((Activity) context).getCurrentFocus();
            if (view != null)
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        dismissPopupWindow();
        View pop = LayoutInflater.from(context).inflate(R.layout.popupwindow_selectpic, null);
        popupWindow = new PopupWindow(pop, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(this.getResources()));
        pop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        pop.findViewById(R.id.pop_1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                goTakePhoto();
            }
        });
        pop.findViewById(R.id.pop_2).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                goChoosePics();
            }
        });
        pop.findViewById(R.id.pop_3).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        if (!popupWindow.isShowing()) {
            View view = ((Activity) context).getWindow().getDecorView()
                    .findViewById(android.R.id.content);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }
    private void resetInputLayout() {
    }
    /**
     * Clearing the field forces each show method to build a fresh PopupWindow.
     */
    private void dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
        popupWindow = null;
    }

    public void goChoosePics() {
        try {
            Intent intent = new Intent(context, PhotoSelectorActivity.class);
            // Lets the album pick 5 minus the adapter count, e.g. 2 when the count is 3.
            int maxCount = 4-picAdapter.getCount()+1;
            intent.putExtra("key_max", maxCount);
            ((Activity) context).startActivityForResult(intent, RETURN_IMAGE_FROM_ALBUM);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void goTakePhoto() {
        try {
            // 跳转相机
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes its output to this path through EXTRA_OUTPUT, and dealPhotoScan
            // reads the same field later.
            takePhotoPath = CacheFileUtils.getUpLoadPhotosPath();
            // 根据文件地址创建文件
            File file = new File(takePhotoPath);
            // 把文件地址转换成Uri格式
            Uri uri = Uri.fromFile(file);
            // 设置系统相机拍摄照片完成后图片文件的存放地址
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.putExtra("orientation", 0);
            ((Activity) context).startActivityForResult(intent,
                    RETURN_IMAGE_FROM_CAMERA);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 处理选择照片
     *
     * @param data
     */
    public void dealChoosedPic(Intent data) {
        // Reads the PhotoModel list from the album result. Paths are built off the UI thread and
        // added on it.
        @SuppressWarnings("unchecked")
        final ArrayList<PhotoModel> photos = (ArrayList<PhotoModel>) data
                .getSerializableExtra("photos");
        Task<Object, Object, ArrayList<String>> task = new Task() {

            @Override
            protected Object doInBackground(Object[] params) {
                return buildPhotoPaths(params);
            }
            @Override
            protected void onPostExecute(Object result) {
                addChoosedPics((ArrayList<String>) result);
            }
            protected ArrayList<String> buildPhotoPaths(Object... params) {
                ArrayList<String> result = new ArrayList<String>();
                for (PhotoModel p : photos) {
                    String filepath = p.getOriginalPath();
                    result.add(BitmapUtils.getAvatarPhotos(filepath, false));
                }
                return result;
            }
            // Adds paths in order but stops at the first file that does not exist, so the paths
            // before it are kept and the rest are dropped.
            protected void addChoosedPics(ArrayList<String> listPath) {
                super.onPostExecute(listPath);
                for(String path:listPath){
                    if(CacheFileUtils.isExists(path)){
                        addPicFilepath(path);
                        continue;
                    }else{
                        Utils.showToast(context, "图片不存在~");
                        break;
                    }
                }
            }
        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    /**
     * 处理照相
     */
    public void dealPhotoScan() {
        // Nothing happens if the camera did not produce the file, e.g. the user cancelled.
        if (!CacheFileUtils.isExists(takePhotoPath)) {
            scanPicPath = null;
            Utils.showToast(context,
                    "图片不存在~");
            return;
        }
        // 在压缩
        Task<Object, Object, String> scantask = new Task() {
            @Override
            protected Object doInBackground(Object[] params) {
                return compressPhoto(params);
            }
            @Override
            protected void onPostExecute(Object result) {
                handleScanResult((String) result);
            }
            protected String compressPhoto(Object... params) {
                return BitmapUtils.getAvatarPhotos(takePhotoPath, true);
            }
            // The result replaces takePhotoPath. "-1" and "-2" each show their own message and
            // stop. Any other value is split on "|" and its first segment is used, e.g.
            // "a.jpg|b.jpg" gives "a.jpg", which is added only if that file exists.
            protected void handleScanResult(String result) {
                super.onPostExecute(result);
                takePhotoPath = result;
                if ("-1".equals(takePhotoPath)) {
                    Utils.showToast(context, "图片宽度不能小于480像素");
                    return;
                } else if ("-2".equals(takePhotoPath)) {
                    Utils.showToast(context, "图片高与宽比例须在<=2且＞=0.5之间");
                    return;
                } else if (TextUtils.isEmpty(takePhotoPath) || !CacheFileUtils.isExists(takePhotoPath.split("\\|")[0])) {
                    Utils.showToast(context, "图片不存在~");
                    return;
                } else {
                    String[] paths = takePhotoPath.split("\\|");
                    scanPicPath = paths[0];
                }
                if(CacheFileUtils.isExists(scanPicPath)){
                    // 选一张用来预览
                    addPicFilepath(scanPicPath);
                }
            }

        };
        scantask.setPriority(TaskPriority.UI_TOP);
        scantask.executeOnExecutor(TaskManager.getExecutor());
    }



    /**
     * 提交
     */
    public void doSubmit() {
        ((EBBaseActivity) context).showProgressDialog("正在提交.....");
        // Only the inquiry id and the advice text are sent; picture ids are not part of this
        // request. On success the server message is shown and the Activity finishes; on failure
        // only the dialog closes.
        RequestParams requestParams = new RequestParams();
        requestParams.addRequestParameter("inquiryStreamFormId", inquiryStreamFormId);
        requestParams.addRequestParameter("content",adviceEditText.getText().toString());
        ReqManager.getInstance(context).sendRequest(ReqEnum.CREATEINQUIRYCONCLUSION, new ReqCallBack<ReqCallBack.Void>() {
            @Override
            public void onReqSuccess(ReqCallBack.Void result, String des) {
                handleSubmitSuccess(result, des);
            }
            @Override
            public void onReqFailed(String errorMsg) {
                ((EBBaseActivity)context).dismissProgressDialog();
            }

            public void handleSubmitSuccess(ReqCallBack.Void entity, String des) {
                ((EBBaseActivity)context).dismissProgressDialog();
                Utils.showToast(context, des);
                ((InquiryDetailActivity)context).finish();
            }

        }, requestParams);
        LogManager.e("InquirySuggestionLayout","inquiryStreamFormId---->"+inquiryStreamFormId);

    }
    /**
     * 上传图片
     */
    public void updatePicFilepath(final EBUploadFile file) {
        // Sends the file as the "image" body part with the inquiry id. On success the returned
        // string becomes the file id and status becomes 0; on failure status becomes 2. Either way
        // the grid is refreshed.
        RequestParams requestParams = new RequestParams();
        File f = new File(file.getFilePath());
        requestParams.addBodyParameter("image", f);
        requestParams.addRequestParameter("id", inquiryStreamFormId);
        requestParams.addRequestParameter("scence", String.valueOf(4));
        requestParams.addRequestParameter("type", "0");
        ReqManager.getInstance(context).sendRequest(ReqEnum.UPLOADIMAGE, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result, String des) {
                handleUploadSuccess(result, des);
            }
            @Override
            public void onReqFailed(String errorMsg) {
                file.status = 2;
                picAdapter.notifyDataSetChanged();
            }

            public void handleUploadSuccess(String entity, String des) {
                file.setFileId(entity);
                file.status = 0;
                picAdapter.notifyDataSetChanged();
            }



        }, requestParams);
    }
    /**
     * Returns true when every entry with a path has a server id; the add cell is skipped. For each
     * entry still missing an id it starts another upload and returns false, e.g. one failed upload
     * among three gives false plus one new request.
     */
    public boolean isUpLoaded(){
        boolean flag = true;
        List<EBUploadFile> list = picAdapter.getList();
        for (EBUploadFile f:list){
            if (TextUtils.isEmpty(f.getFilePath())){
                continue;
            }
            if (TextUtils.isEmpty(f.getFileId())){
                updatePicFilepath(f);
                flag = false;
            }

        }
        return flag;

    }
}
