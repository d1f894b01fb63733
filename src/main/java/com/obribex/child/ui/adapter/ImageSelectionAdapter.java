/*
 * Manages a capped row of pictures to upload, ending with an add button until the cap is reached.
 * Pictures come from the camera (goTakePhoto, then dealPhotoScan), from the in-app photo picker
 * (goChoosePics) or from an album result (dealChoosedPic). Each path is processed off the UI
 * thread; then an upload token is requested, and only then is the picture appended and uploaded.
 * Each entry's status moves between uploading, failed and uploaded as upload callbacks arrive, and
 * a handler redraws the list afterward. The shared fileName field carries the camera output path
 * into dealPhotoScan and is then overwritten by each processed result.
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

public class ImageSelectionAdapter extends RecyclerArrayAdapter<EBUploadFile, ImageSelectionAdapter.ViewHolder> {

    /**
     * Request code for the camera intent started in goTakePhoto.
     */
    public static final int RETURN_IMAGE_FROM_CAMERA = 1008;
    public static final int RETURN_IMAGE_FROM_ALBUM = 1009;
    From mFrom;
    private String fileName;
    private String tempFileName;

    /**
     * Upper bound on pictures. getItemCount, the picker's selection limit and the add paths all
     * read it on each call, so a change takes effect on the next layout.
     */
    private int maxNum=4;
    public void setMaxNum(int maxNum){
        this.maxNum=maxNum;
    }
    /**
     * Sets the inherited context and inflater fields that the create and click methods rely on;
     * context must be an activity of the types cast to in bindFooter, goChoosePics and
     * goTakePhoto.
     */
    public ImageSelectionAdapter(Context context, int receiverUserType, From from, String whichShow) {
        super();
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mFrom = from;
    }

    public String getFileName(){
        return fileName;
    }
    public void setFileName(String fileName){
        this.fileName = fileName;
    }

    /**
     * Returns null rather than an empty list when there are no pictures; otherwise it returns the
     * file ids in display order. updatePicFilepath assigns an id only on upload success, so
     * uploading or failed entries contribute whatever id they held before.
     */
    public List<String> getIllnessPictures(){
        List<String> illnessPictures = null;
        List<EBUploadFile> ebUploadFileList = getData();
        if(ebUploadFileList!=null && !ebUploadFileList.isEmpty()){
            illnessPictures = new ArrayList<String>();
            for(EBUploadFile ebUploadFile : ebUploadFileList){
                illnessPictures.add(ebUploadFile.getFileId());
            }
        }
        return illnessPictures;
    }

    @Override
    public void bindNormal(final ViewHolder viewHolder, final int position) {
        // The retry listener is attached only in the failed state, and the delete icon shows only
        // once an entry is uploaded, so this icon cannot remove an entry mid-upload.
        final EBUploadFile file=getItem(position);
        // status: 1 uploading, 2 failed, 0 uploaded
        if (file.status == 1) {
            viewHolder.pb_sending.setVisibility(View.VISIBLE);
            viewHolder.msg_status.setVisibility(View.GONE);
            viewHolder.iv_delete.setVisibility(View.GONE);
        }else if (file.status == 2) {
            viewHolder.pb_sending.setVisibility(View.GONE);
            viewHolder.msg_status.setVisibility(View.VISIBLE);
            viewHolder.iv_delete.setVisibility(View.GONE);
            viewHolder.msg_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks the entry uploading and redraws before re-sending, so the spinner
                    // replaces the retry icon at once.
                    file.status = 1;
                    notifyDataSetChanged();
                    updatePicFilepath(file);
                }
            });
        }else if (file.status == 0) {
            viewHolder.pb_sending.setVisibility(View.GONE);
            viewHolder.msg_status.setVisibility(View.GONE);
            viewHolder.iv_delete.setVisibility(View.VISIBLE);
        }

        viewHolder.iv.setVisibility(View.VISIBLE);
        viewHolder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                turnToImg(position);
            }
        });
        viewHolder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Reads the holder's current position at click time rather than the bound one,
                // because earlier removals shift later entries.
                removeByIndex(viewHolder.getLayoutPosition());
                arg0.requestLayout();
            }
        });
        ImagePipelineConfigFactory.disPlayAvatar(viewHolder.iv, getItem(position).getFilePath());

    }

    @Override
    public void bindFooter(ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Context must be an EBBaseActivity for this cast; the sheet offers a cancel
                // button and two choices.
                ActionSheet.createBuilder(context, ((EBBaseActivity)context).getSupportFragmentManager()).setTitle("选择照片")
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("拍照", "相册")
                        .setCancelableOnTouchOutside(true)
                        .setListener(new ActionSheet.ActionSheetListener() {
                            @Override
                            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                // Index 1 is the second choice, which opens the picker; any other
                                // index, including 0, starts the camera.
                                if(index==1)
                                    goChoosePics();
                                else
                                    goTakePhoto();
                            }

                            @Override
                            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                            }
                        }).show();
            }
        });

    }

    /**
     * Used by the camera and album result paths. A count equal to maxNum means either one slot is
     * left with the add button still showing, or the list is full; in both cases it notifies a
     * removal at maxNum and redraws before requesting the token. The picture is appended only if
     * the token request succeeds; a failure shows a toast and drops it.
     */
    private void add(final String filePath) {
        if (getItemCount() == maxNum) {
            notifyItemRemoved(maxNum);
            notifyDataSetChanged();
        }
        EBAppHelper.getInstance(context).initUploadToken(new ReqCallBack<java.lang.Void>() {
            @Override
            public void onReqSuccess(java.lang.Void result, String successMsg) {
                addPicFilepath(filePath);
            }
            @Override
            public void onReqFailed(String errorMsg) {
                ToastUtil.toastShortShow(context, "上传图片失败");
            }
        });

    }

    /**
     * Appends the new entry, redraws, then starts its upload; the upload callback later fills in
     * the id and status on this same object.
     */
    public void addPicFilepath(String filepath) {
        final EBUploadFile file = new EBUploadFile(filepath);
        add(file);
        notifyDataSetChanged();
        updatePicFilepath(file);
    }
    /**
     * Built with no looper argument, so it posts to the looper of the thread that created the
     * adapter; upload callbacks redraw through it instead of calling notifyDataSetChanged
     * directly.
     */
    Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            notifyDataSetChanged();
            return false;
        }
    });

    public void updatePicFilepath(final EBUploadFile file) {
        new UploadFileAction<>(context, file.getFilePath(), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String fileId, String successMsg) {
                file.setFileId(fileId);
                file.status = 0;
                handler.sendEmptyMessage(0);
                // When external storage is available, a CacheStrSetTask stores the file path under
                // the returned id, each time on a new TaskExecutor(5).
                if(CacheFileUtils.isSDCardAvaiable()){
                    new CacheStrSetTask<>(fileId, file.getFilePath(), true).executeOnExecutor(new TaskExecutor(5));
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                file.status = 2;
                handler.sendEmptyMessage(0);
            }
        }).uploadFile();
    }

    @Override
    public int getItemCount() {
        // The add button takes one extra slot until the cap: with maxNum 4, two pictures give 3
        // items and four pictures give exactly 4 with no add button.
        if (super.getDataCount() >= maxNum) {
            return maxNum;
        } else
            return super.getDataCount() + 1;
    }

    // 1003: footer (add button), 1002: normal item
    @Override
    public int getItemViewType(int position) {
        // Only the position right after the last picture is the add button; once the data count
        // reaches maxNum no position equals it, so every item is a picture.
        return (position == super.getDataCount()) ? 1003 : 1002;
    }

    @Override
    public ViewHolder createFooter(ViewGroup viewGroup) {
        return new ViewHolder(mInflater.inflate(R.layout.item_image_selection_add, viewGroup, false));
    }

    @Override
    public ViewHolder createNormal(ViewGroup viewGroup) {
        return new ViewHolder(mInflater.inflate(R.layout.item_image_selection_item, viewGroup, false));
    }

    public class ViewHolder extends RecyclerArrayAdapter.ViewHolder {
        ImageView iv;
        ImageView iv_delete;
        ImageView msg_status;
        ProgressBar pb_sending;

        public ViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.iv);
            iv_delete = (ImageView) itemView.findViewById(R.id.delete_image);
            msg_status = (ImageView) itemView.findViewById(R.id.msg_status);
            pb_sending = (ProgressBar) itemView.findViewById(R.id.pb_sending);
        }
    }

    private void goChoosePics() {
        // The picker's limit is the room left: maxNum 4 with one picture allows three more.
        // Context must be a FragmentActivity.
        PhotoSelectorFragment.createBuilder(context, ((FragmentActivity)context).getSupportFragmentManager())
                .setMaxSelectCount(maxNum - getDataCount())
                .setListener(new PhotoSelectorFragment.PhotoSelectorListener() {
                    @Override
                    public void onOk(final ArrayList<PhotoModel> selected) { //参数为选中的图片列表
                        Task<Object, Object, ArrayList<String>> t = new Task<Object, Object, ArrayList<String>>() {
                            @Override
                            protected ArrayList<String> doInBackground(Object... arg0) {
                                // Runs on the task executor; each original path goes through
                                // getAvatarPhotos with false before anything touches the adapter.
                                ArrayList<String> result = new ArrayList<>();
                                for (PhotoModel m : selected) {
                                    String tempFileName1 = BitmapUtils.getAvatarPhotos(m.getOriginalPath(), false);
                                    result.add(tempFileName1);
                                }
                                return result;
                            }

                            @Override
                            protected void onPostExecute(ArrayList<String> al) {
                                super.onPostExecute(al);
                                final ArrayList<String> result = al;
                                EBAppHelper.getInstance(context).initUploadToken(new ReqCallBack<java.lang.Void>() {
                                    @Override
                                    public void onReqSuccess(java.lang.Void result1, String successMsg) {
                                        // Stops at the first missing file, so the toast shows and
                                        // later selections in the same batch are dropped.
                                        for (String name : result) {
                                            if (!CacheFileUtils.isExists(name)) {
                                                Utils.showToast(context, "图片不存在~");
                                                break;
                                            }
                                            // When the count already equals maxNum, the last slot,
                                            // which holds the add button, is announced as removed
                                            // before this picture fills it.
                                            if (getItemCount() == maxNum) {
                                                notifyItemRemoved(maxNum - 1);
                                            }
                                            addPicFilepath(name);
                                        }
                                    }

                                    @Override
                                    public void onReqFailed(String errorMsg) {
                                        ToastUtil.toastShortShow(context, "上传图片失败");
                                    }
                                });
                            }
                        };
                        t.setPriority(TaskPriority.UI_TOP);
                        t.executeOnExecutor(TaskManager.getExecutor());

                    }
                })
                .show();
    }

    /**
     * Collects every non-empty file path in display order and opens the viewer at curPos, fading
     * it in when context is an Activity.
     */
    private void turnToImg(int curPos) {
        Intent intent = new Intent(context, EBImgsViewActivity.class);
        Bundle b = new Bundle();
        List<String> imgUrl = new ArrayList<>();
        for(EBUploadFile uploadFile: getData()){
            String filePath = uploadFile.getFilePath();
            if(!TextUtils.isEmpty(filePath)){
                imgUrl.add(filePath);
            }
        }
        b.putInt("cur_pos", curPos);
        b.putStringArrayList("img_url", (ArrayList<String>)imgUrl);
        intent.putExtras(b);
        context.startActivity(intent);
        if(context instanceof Activity)
            ((Activity)context).overridePendingTransition(R.anim.view_alpha_in,0);
    }

    private void goTakePhoto(){
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The output path is kept in fileName so dealPhotoScan can find the captured picture
            // after the camera returns.
            fileName = CacheFileUtils.getUpLoadPhotosPath();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(fileName)));
            intent.putExtra("orientation", 0);
            ((Activity)context).startActivityForResult(intent, RETURN_IMAGE_FROM_CAMERA);
        } catch (Exception e) {
            // Any failure here, such as a context that is not an Activity, is only printed, and no
            // picture is added.
            e.printStackTrace();
        }
    }

    public void dealPhotoScan(){
        // Checks the camera output first; a missing file clears tempFileName and shows a toast
        // without starting the task.
        if(!CacheFileUtils.isExists(fileName)){
            tempFileName=null;
            Utils.showToast(context,"图片不存在~");
        }else {
            Task<Object, Object, String> t = new Task<Object, Object, String>() {
                @Override
                protected String doInBackground(Object... arg0) {
                    return BitmapUtils.getAvatarPhotos(fileName, true);
                }

                @Override
                protected void onPostExecute(String s) {
                    super.onPostExecute(s);
                    fileName = s;
                    // The processed result may be one of the sentinels "-1" or "-2", each answered
                    // with its own toast. Otherwise the part before the first '|' must name an
                    // existing file.
                    if("-1".equals(fileName)){
                        Utils.showToast(context,"图片宽度不能小于480像素");
                    }else if("-2".equals(fileName)){
                        Utils.showToast(context,"图片高与宽比例须在<=2且＞=0.5之间");
                    }else if(fileName == null || !CacheFileUtils.isExists(fileName.split("\\|")[0])){
                        Utils.showToast(context, "图片不存在~");
                    }else {
                        // Only the first '|'-separated part is kept as the path to upload, so
                        // "a.jpg|b" yields a.jpg.
                        String[] names = fileName.split("\\|");
                        tempFileName=names[0];
                        if(CacheFileUtils.isExists(tempFileName)){
                            add(tempFileName);

                        }
                    }
                }
            };
            t.setPriority(TaskPriority.UI_TOP);
            t.executeOnExecutor(TaskManager.getExecutor());
        }
    }

    public void dealChoosedPic(Intent data){
        // data must be non-null, since getData is called on it directly; the real path is resolved
        // off the UI thread.
        final   Uri selectedImage = data.getData();
        Task<Object, Object, String> t = new Task<Object, Object, String>() {
            @Override
            protected String doInBackground(Object... arg0) {
                return Utils.getRealImagePath((Activity) context, selectedImage);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                fileName = s;
                // Existence is checked before the sentinel values; after that, as in
                // dealPhotoScan, the text before the first '|' is added.
                if (!CacheFileUtils.isExists(fileName)) {
                    Utils.showToast(context, "图片不存在~");
                } else if (fileName.equals("-1")) {
                    Utils.showToast(context, "图片宽度不能小于480像素");
                } else if (fileName.equals("-2")) {
                    Utils.showToast(context, "图片高与宽比例须在<=2且＞=0.5之间");
                } else {
                    String[] names = fileName.split("\\|");
                    tempFileName = names[0];
                    if (CacheFileUtils.isExists(tempFileName)) {
                        add(tempFileName);
                    }
                }
            }
        };
        t.setPriority(TaskPriority.UI_TOP);
        t.executeOnExecutor(TaskManager.getExecutor());
    }

}
