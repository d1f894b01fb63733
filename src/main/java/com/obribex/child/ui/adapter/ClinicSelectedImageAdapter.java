/*
 * A RecyclerView adapter that shows a grid of picked images, capped at maxNum, with a trailing
 * "add" cell until the cap is reached, and uploads each image while tracking its state in
 * EBUploadFile.status (1 uploading, 2 failed with retry, 0 uploaded and deletable). Tapping the
 * add cell opens an action sheet: the album path resizes the chosen photos in the background,
 * fetches an upload token and calls addPicFilepath per photo, while the camera path stores its
 * output path in fileName so dealPhotoScan can process it after the result. addPicFilepath appends
 * the item and calls updatePicFilepath, whose upload callback sets the file id and status and
 * refreshes through handler. getIllnessPictures collects the server ids of all items.
 */
package com.obribex.child.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.obribex.child.EBAppHelper;
import com.obribex.child.R;
import com.obribex.child.ui.activity.EBImgsViewActivity;
import com.obribex.child.ui.entity.EBUploadFile;
import com.obribex.child.ui.entity.From;
import com.obribex.child.ui.widget.ActionSheet;
import com.obribex.children.ui.user.health.FillInformationActivity;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.UploadFileAction;
import com.obribex.commons.task.CacheStrSetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.BitmapUtils;
import com.obribex.commons.util.ToastUtil;
import com.obribex.commons.util.Utils;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskExecutor;
import com.imhuayou.task.TaskPriority;
import com.photoselector.model.PhotoModel;
import com.photoselector.ui.PhotoSelectorFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ClinicSelectedImageAdapter extends RecyclerArrayAdapter<EBUploadFile, ClinicSelectedImageAdapter.ViewHolder> {
    /**
     * Request code passed to startActivityForResult in goTakePhoto, so the host can match the
     * camera result before calling dealPhotoScan.
     */
    public static final int RETURN_IMAGE_FROM_CAMERA = 1008;
    public static final int RETURN_IMAGE_FROM_ALBUM = 1009;
    /**
     * Shared across calls: goTakePhoto sets it to the camera output path, and dealPhotoScan or
     * dealChoosedPic then overwrite it with the processed result string.
     */
    private String fileName;
    /**
     * Holds the first "|"-separated segment of the last processed result, i.e. the path actually
     * queued for upload; cleared when the camera file is missing.
     */
    private String tempFileName;
    From mFrom;

    /**
     * Caps both the number of images and getItemCount; once the data count reaches it, the add
     * cell is no longer produced.
     */
    private int maxNum = 4;
    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    /**
     * Upload callbacks post here rather than calling notifyDataSetChanged directly, so the refresh
     * runs on the Looper of the thread that built the adapter.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            notifyDataSetChanged();
            return false;
        }
    });

    /**
     * Only context, inflater and mFrom are kept; fileName stays null until setFileName or
     * goTakePhoto assigns it.
     */
    public ClinicSelectedImageAdapter(Context context, int patientId, From mFrom, String fileName) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mFrom = mFrom;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
    /**
     * Returns null, not an empty list, when there are no items, which is why callers check for
     * null before size; each entry is whatever id updatePicFilepath stored on success.
     */
    public List<String> getIllnessPictures() {
        List<String> stringList = null;
        List<EBUploadFile> list = getData();
        if (list != null && !list.isEmpty()) {
            stringList = new ArrayList<String>();
            for (EBUploadFile f : list) {
                stringList.add(f.getFileId());
            }
        }
        return stringList;
    }

    @Override
    public void bindNormal(final ViewHolder holder, final int position) {
        final EBUploadFile uploadFile = getItem(position);
        // Uploading: show the spinner and hide delete so an in-flight item can't be removed.
        if (uploadFile.status==1) {
            holder.pb_sending.setVisibility(View.VISIBLE);
            holder.msg_status.setVisibility(View.GONE);
            holder.iv_delete.setVisibility(View.GONE);
        } else if (uploadFile.status==2) {
            holder.pb_sending.setVisibility(View.GONE);
            holder.msg_status.setVisibility(View.VISIBLE);
            holder.iv_delete.setVisibility(View.GONE);
            holder.msg_status.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    uploadFile.status = 1;
                    notifyDataSetChanged();
                    updatePicFilepath(uploadFile);
                }
            });
        } else if (uploadFile.status == 0) {
            holder.pb_sending.setVisibility(View.GONE);
            holder.msg_status.setVisibility(View.GONE);
            holder.iv_delete.setVisibility(View.VISIBLE);
        }

        holder.iv.setVisibility(View.VISIBLE);
        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLayoutPosition is read at click time instead of the captured position, so
                // taps stay correct after earlier items were removed.
                turnToImg(holder.getLayoutPosition());
            }
        });
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After removal the host screen's description text is shown only if at least one
                // picture remains.
                removeByIndex(holder.getLayoutPosition());
                if (context instanceof FillInformationActivity) {
                    ((FillInformationActivity)context).setDescTextVisible(getIllnessPictures() != null && getIllnessPictures().size() > 0);
                }
               v.requestLayout();
            }
        });
        // Items without a local path show a plain placeholder drawable instead.
        if(!TextUtils.isEmpty(getItem(position).getFilePath())){
            ImagePipelineConfigFactory.disPlay(holder.iv,getItem(position).getFilePath());
        }else{
            ImagePipelineConfigFactory.disDefaultPlayAvatar(holder.iv,R.drawable.bg_ebebeb_4px_corner);
        }
        // Runs on every bind of an image cell, so the listener is invoked once per redraw, not
        // once per finished upload.
        if (getItemCount() > 0 && mImageUploadListener != null) {
            mImageUploadListener.upload();
        }
        if (context instanceof FillInformationActivity && ((FillInformationActivity)context).getRecyclerView() != null) {
            ((FillInformationActivity)context).getRecyclerView().smoothScrollToPosition(getItemCount());
        }
    }

    /**
     * True if any item is still uploading (status 1); null items are skipped.
     */
    public boolean checkIsUpLoading(){
        for (int i =0;i<super.getDataCount();i++){
            EBUploadFile uploadFile = getItem(i);
            if (uploadFile !=null && uploadFile.status == 1){
                return true;
            }
        }
        return false;
    }

    /**
     * The footer is the add cell; tapping it offers camera or album.
     */
    @Override
    public void bindFooter(ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionSheet.createBuilder(context, ((EBBaseActivity) context).getSupportFragmentManager())
                        .setTitle("选择照片")
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("拍照", "相册")
                        .setCancelableOnTouchOutside(true)
                        .setListener(new ActionSheet.ActionSheetListener() {

                            @Override
                            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                // Index 1 is the second button, the album; index 0, the camera,
                                // falls to the else branch.
                                if (index == 1) {
                                    goChoosePics();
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
    }

    /**
     * Adds one photo only after an upload token is obtained; on failure a toast is shown and
     * nothing is added. When the count already equals maxNum it notifies a removal at position
     * maxNum plus a full refresh first.
     */
    private void add(final String filePath) {
        if (getItemCount()==maxNum) {
            notifyItemRemoved(maxNum);
            notifyDataSetChanged();
        }
        EBAppHelper.getInstance(context).initUploadToken(new ReqCallBack<Void>() {
            @Override
            public void onReqSuccess(java.lang.Void result, String msg) {
                addPicFilepath(filePath);
            }
            @Override
            public void onReqFailed(String errorMsg) {
                ToastUtil.toastShortShow(context, "上传图片失败");
            }
        });
    }

    /**
     * 添加图片路径并上传
     *
     * @param filePath 图片路径
     */
    public void addPicFilepath(final String filePath) {
        EBUploadFile uploadFile = new EBUploadFile(filePath);
        // This is the inherited add for an EBUploadFile, not the private String overload above.
        add(uploadFile);
        notifyDataSetChanged();
        updatePicFilepath(uploadFile);
        if (context instanceof FillInformationActivity) {
            ((FillInformationActivity)context).setDescTextVisible(getIllnessPictures() != null && getIllnessPictures().size() > 0);
        }
    }

    /**
     * Uploads the item's local file. On success it stores the returned id, marks it uploaded and,
     * if the SD card is available, caches the id-to-path pair in the background; on failure it
     * marks status 2 so bindNormal shows the retry icon.
     */
    public void updatePicFilepath(final EBUploadFile uploadFile) {
        UploadFileAction<String> action = new UploadFileAction<String>(context, uploadFile.getFilePath(), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result, String msg) {
                uploadFile.setFileId(result);
                uploadFile.status = 0;
                handler.sendEmptyMessage(0);
                if (CacheFileUtils.isSDCardAvaiable()) {
                    new CacheStrSetTask(result, uploadFile.getFilePath(), true).executeOnExecutor(new TaskExecutor(5));
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                uploadFile.status = 2;
                handler.sendEmptyMessage(0);
            }
        });
        action.uploadFile();
    }

    @Override
    public int getItemCount() {
        // With maxNum 4: two images give 3 cells (two images plus add cell); four images give 4
        // cells and no add cell.
        return super.getDataCount() >= maxNum ? maxNum : super.getDataCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // 1003: footer (add button), 1002: normal image item
        return position == super.getDataCount() ? 1003 : 1002;
    }

    @Override
    public ViewHolder createFooter(ViewGroup parent) {
        return new ViewHolder(mInflater.inflate(R.layout.item_clinic_image_add, parent, false));
    }

    @Override
    public ViewHolder createNormal(ViewGroup parent) {
        return new ViewHolder(mInflater.inflate(R.layout.item_clinic_image, parent, false));
    }


    /**
     * Shared by image and footer layouts; in the footer layout the lookups may find nothing, and
     * bindFooter only touches itemView.
     */
    public class ViewHolder extends RecyclerArrayAdapter.ViewHolder {
        ImageView iv;
        ImageView iv_delete;
        ImageView msg_status;
        ProgressBar pb_sending;

        public ViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.sdv_clinic_image);
            iv_delete = (ImageView) itemView.findViewById(R.id.delete_image);
            msg_status = (ImageView) itemView.findViewById(R.id.msg_status);
            pb_sending = (ProgressBar) itemView.findViewById(R.id.pb_sending);
        }
    }


    private void goChoosePics() {
        // Limits selection to the remaining slots, e.g. maxNum 4 with one image already present
        // allows 3 more.
        PhotoSelectorFragment.createBuilder(context, ((FragmentActivity) context).getSupportFragmentManager())
                .setMaxSelectCount(maxNum-getDataCount())
                .setListener(new PhotoSelectorFragment.PhotoSelectorListener() {
            @Override
            public void onOk(final ArrayList<PhotoModel> selected) {
                Task<Object, Object, ArrayList<String>> task = new Task<Object, Object, ArrayList<String>>() {

                    @Override
                    protected ArrayList<String> doInBackground(Object... o) {
                        ArrayList<String> picPaths = new ArrayList<String>();
                        for (PhotoModel model : selected) {
                            String newPath = BitmapUtils.getAvatarPhotos(model.getOriginalPath(), false);
                            picPaths.add(newPath);
                        }
                        return picPaths;
                    }

                    @Override
                    protected void onPostExecute(final ArrayList<String> result) {
                        super.onPostExecute(result);
                        // One token request covers the whole batch, unlike add(String), which
                        // requests one per photo.
                        EBAppHelper.getInstance(context).initUploadToken(new ReqCallBack<Void>() {
                            @Override
                            public void onReqSuccess(java.lang.Void object, String msg) {
                                for (final String path : result) {
                                    // The first missing file stops the loop with a toast; photos
                                    // earlier in the list stay added and uploading.
                                    if (!CacheFileUtils.isExists(path)) {
                                        Utils.showToast(context, "图片不存在~");
                                        return;
                                    }
                                    if (getItemCount()==maxNum) {
                                        notifyItemRemoved(maxNum);
                                    }
                                    addPicFilepath(path);
                                }
                            }
                            @Override
                            public void onReqFailed(String errorMsg) {
                                ToastUtil.toastShortShow(context, "上传图片失败");
                            }
                        });
                    }
                };
                task.setPriority(TaskPriority.UI_TOP);
                task.executeOnExecutor(TaskManager.getExecutor());
            }
        }).show();

    }
    /**
     * Opens the image viewer with every non-empty local path and the tapped adapter position as
     * the starting index.
     */
    private void turnToImg(int position) {
        Intent intent = new Intent(context, EBImgsViewActivity.class);
        Bundle bundle = new Bundle();
        ArrayList<String> picUrls = new ArrayList<>();
        List<EBUploadFile> uploadFiles = getData();
        for (EBUploadFile uploadFile : uploadFiles) {
            String filePath = uploadFile.getFilePath();
            if (!TextUtils.isEmpty(filePath)) {
                picUrls.add(filePath);
            }
        }
        bundle.putInt("cur_pos", position);
        bundle.putStringArrayList("img_url", picUrls);
        intent.putExtras(bundle);
        context.startActivity(intent);
        // The fade-in transition is applied only when context is an Activity.
        if(context instanceof Activity){
            ((Activity) context).overridePendingTransition(R.anim.view_alpha_in, 0);
        }
    }
    
    /**
     * Camera output goes to a fresh upload path kept in fileName for dealPhotoScan. Any exception,
     * such as a non-Activity context or no camera app, is printed and swallowed, so nothing
     * happens.
     */
    private void goTakePhoto() {
        try {
            Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            fileName = CacheFileUtils.getUpLoadPhotosPath();
            takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(fileName)));
            takeIntent.putExtra("orientation", 0);

            ((Activity) context).startActivityForResult(takeIntent, RETURN_IMAGE_FROM_CAMERA);  //启动照相Activity
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Processes the photo goTakePhoto asked the camera to write. getAvatarPhotos(fileName, true)
     * returns an empty string, "-1" (width under 480 px), "-2" (height-to-width ratio outside 0.5
     * to 2), or a "|"-separated string whose first segment is the path, e.g. "a.jpg|x" queues
     * "a.jpg" through add(String).
     */
    public void dealPhotoScan() {
        if (!CacheFileUtils.isExists(fileName)) {
            tempFileName = null;
            Utils.showToast(context, "图片不存在~");
        } else {
            Task<Object, Object, String> task = new Task<Object, Object, String>() {

                @Override
                protected String doInBackground(Object... o) {
                    String newPath = BitmapUtils.getAvatarPhotos(fileName, true);
                    return newPath;
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    // fileName is replaced by the result string, so the camera path is not kept
                    // after this point.
                    fileName = result;
                    if (TextUtils.isEmpty(fileName)) {
                        Utils.showToast(context, "图片不存在~");
                    } else if(fileName.equals("-1")){
                        Utils.showToast(context, "图片宽度不能小于480像素");
                    }else if(fileName.equals("-2")){
                        Utils.showToast(context, "图片高与宽比例须在<=2且＞=0.5之间");
                    } else{
                        String path[] = fileName.split("\\|");
                        tempFileName = path[0];
                        if (CacheFileUtils.isExists(tempFileName)) {
                        add(tempFileName);
                        } else {
                            Utils.showToast(context, "图片不存在~");
                        }
                    }
                }
            };
            task.setPriority(TaskPriority.UI_TOP);
            task.executeOnExecutor(TaskManager.getExecutor());
        }
    }

    /**
     * Same result handling as dealPhotoScan, but the path comes from resolving the album Uri in
     * the background; data must be non-null, as getData is called on it directly.
     */
    public void dealChoosedPic(Intent data) {
        final Uri selectedImage = data.getData();
        Task<Object, Object, String> task = new Task<Object, Object, String>() {

            @Override
            protected String doInBackground(Object... o) {
                String newPath = Utils.getRealImagePath((Activity) context, selectedImage);
                return newPath;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                fileName = result;
                if (TextUtils.isEmpty(fileName)) {
                    Utils.showToast(context, "图片不存在~");
                } else if(fileName.equals("-1")){
                Utils.showToast(context, "图片宽度不能小于480像素");
                }else if(fileName.equals("-2")){
                Utils.showToast(context, "图片高与宽比例须在<=2且＞=0.5之间");
                }else{
                    String path[] = fileName.split("\\|");
                    tempFileName = path[0];
                    if (CacheFileUtils.isExists(tempFileName)) {
                     add(tempFileName);
                    } else {
                        Utils.showToast(context, "图片不存在~");
                    }
                }
            }
        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    /**
     * Optional; while null, bindNormal skips the callback.
     */
    private ImageUploadListener mImageUploadListener;

    public void setImageUploadListener(ImageUploadListener imageUploadListener) {
        mImageUploadListener = imageUploadListener;
    }

    public interface ImageUploadListener {
        void upload();
    }
}
