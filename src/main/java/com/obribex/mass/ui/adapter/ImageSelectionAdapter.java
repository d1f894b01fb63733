/*
 * Manages a strip of picture tiles on a RecyclerArrayAdapter of InquiryPictureDTO, with preview
 * and delete on each tile. An add tile follows the last picture while fewer than maxCount are
 * held, and tapping it opens an ActionSheet. The album choice goes through PhotoSelectorFragment
 * and a background task that produces one path per chosen photo; for the other choice the hosting
 * DiseasetableActivity delivers a path through its result listener. Every accepted path reaches
 * addPicFilepath, which inserts a tile at the front and uploads the file. A successful upload
 * fills in the remote URL and the category's name and type; a failed one drops the tile again.
 */
package com.obribex.mass.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.manager.ImageLoadManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.UploadFileAction;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.tools.BitmapUtils;
import com.obribex.commons.tools.Utils;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.activity.DiseasetableActivity;
import com.obribex.mass.ui.activity.EBImgsViewActivity;
import com.obribex.mass.ui.entity.From;
import com.obribex.mass.ui.entity.InquiryPictureDTO;
import com.obribex.mass.ui.widget.ActionSheet;
import com.obribex.mass.ui.widget.iter.OnActivityResult;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;
import com.photoselector.model.PhotoModel;
import com.photoselector.ui.PhotoSelectorFragment;

import java.util.ArrayList;

public class ImageSelectionAdapter extends RecyclerArrayAdapter<InquiryPictureDTO, ImageSelectionAdapter.ViewHolder> {

    /**
     * Shared by picture tiles and the add tile; bindFooter only touches itemView, so the two
     * lookups matter only for picture tiles.
     */
    public class ViewHolder extends RecyclerArrayAdapter.ViewHolder {

        ImageView image;
        ImageView deleteButton;

        public ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv);
            deleteButton = (ImageView) itemView.findViewById(R.id.delete_image);
        }
    }

    public static final int RETURN_IMAGE_FROM_ALBUM = 1008;
    public static final int RETURN_IMAGE_FROM_CAMERA = 1009;
    /**
     * Default cap, always replaced by the constructor argument.
     */
    int maxCount = 4;
    /**
     * Supplies the name and type id stored on each uploaded picture, and the name shown in the
     * failure toast.
     */
    From category;
    String label;

    /**
     * Using the add tile casts this context to EBBaseActivity and FragmentActivity, so it has to
     * be such an activity.
     */
    public ImageSelectionAdapter(Context context, int maxCount,From category,String label) {
        this.context = context;
        this.maxCount = maxCount;
        mInflater = LayoutInflater.from(context);
        this.category= category;
        this.label = label;
    }

    @Override
    public void bindNormal(ViewHolder holder, final  int position) {
        // Tiles show the local file path, so a picture appears at once, whether or not its upload
        // succeeds.
        ImageLoadManager.getInstance(context).loadAvatarImage(holder.image, getItem(position).getLocalhostUrl());
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showImagePreview(position);
            }
        });
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeByIndex(position);
            }
        });
    }

    @Override
    public void bindFooter(final ViewHolder holder, final int i) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the activity's fragment manager; after the title (choose photo) and cancel
                // label, the sheet offers take photo at index 0 and album at index 1.
                ActionSheet.createBuilder(context, ((EBBaseActivity) context).getSupportFragmentManager())
                        .setTitle("选择照片")//设置ActionSheet的title
                        .setCancelButtonTitle("取消")//设置取消按钮的title
                        .setOtherButtonTitles("拍照", "相册").setCancelableOnTouchOutside(true)//把你的按钮放进ActionSheet中
                        .setListener(new ActionSheet.ActionSheetListener() {
                            @Override
                            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                            }

                            @Override
                            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                // Both choices are acted on only when the host is
                                // DiseasetableActivity; with any other host a button tap does
                                // nothing.
                                if(context instanceof DiseasetableActivity) {
                                    final DiseasetableActivity mcontext = (DiseasetableActivity)context;
                                    // Index 1 opens the album picker here; any other index is
                                    // handed to the activity's onLayoutChanged.
                                    if (index == 1) {
                                        goChoosePics();
                                    } else {
                                        mcontext.onLayoutChanged();
                                    }
                                    // A result listener is registered after either choice, and
                                    // each path it receives becomes a new tile.
                                    mcontext.setActivityResultListener(new OnActivityResult() {
                                        @Override
                                        public void onResultReceived(String path) {
                                            // getItemCount equals maxCount both when one slot is
                                            // left (e.g. 3 of 4 pictures plus the add tile) and
                                            // when all are filled. In the first case this path
                                            // fills the last slot and the add tile disappears,
                                            // hence the full refresh.
                                            if (getItemCount() == maxCount) {
                                                notifyItemRemoved(maxCount);
                                                notifyDataSetChanged();
                                            }
                                            addPicFilepath(path);
                                        }
                                    });
                                }
                            }
                        }).show();
            }
        });

    }

    public void addPicFilepath(String path) {
        InquiryPictureDTO pictureDTO = new InquiryPictureDTO();
        // Newest pictures go first; the local path is set on the same object right after, so the
        // tile can show it.
        add(0, pictureDTO);
        pictureDTO.setLocalhostUrl(path);
        // The callbacks hold pictureDTO itself, so they update or remove that exact entry even if
        // its index has shifted meanwhile.
        new UploadFileAction<>(context, path, new ReqCallBack() {
            @Override
            public void onReqSuccess(Object result, String msg) {
                handleUploadResult((String) result, msg);
            }

            // Stores the remote URL with the category's name and type id; the tile keeps
            // displaying the local path.
            public void handleUploadResult(String fileUrl, String oriUrl) {
                pictureDTO.setName(category.getName());
                pictureDTO.setType(category.getTypeId());
                pictureDTO.setOriginalUrl(fileUrl);

            }

            @Override
            public void onReqFailed(String msg) {
                // The toast names the category, and the tile is removed so the failed picture
                // leaves the strip.
                Toast.makeText(context, category.getName()+"上传失败", Toast.LENGTH_SHORT).show();
                remove(pictureDTO);

            }
        }).uploadFile();
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the add tile until maxCount pictures are held, e.g. with maxCount 4, 2
        // pictures give 3 items and 4 pictures give 4 with no add tile.
        return super.getDataCount() >= maxCount ? maxCount : super.getDataCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The slot just past the last picture gets type 1003 and each picture 1002; once the data
        // is full, that slot lies beyond getItemCount, so no 1003 item exists.
        if (position == super.getDataCount()) {
            return 1003;
        } else {
            return 1002;
        }
    }

    @Override
    public ViewHolder createFooter(ViewGroup parent) {
        return new ViewHolder(mInflater.inflate(R.layout.item_image_selection_add, parent, false));
    }

    @Override
    public ViewHolder createNormal(ViewGroup parent) {
        return new ViewHolder(mInflater.inflate(R.layout.item_image_selection_item, parent, false));
    }

    /**
     * 从相册选择图片
     */
    public void goChoosePics() {
        // The selector may pick only the free slots, e.g. maxCount 4 with 1 picture allows 3.
        PhotoSelectorFragment.createBuilder(context, ((FragmentActivity) context).getSupportFragmentManager()).setMaxSelectCount(maxCount - getDataCount()).setListener(new PhotoSelectorFragment.PhotoSelectorListener() {
            @Override
            public void onOk(final ArrayList<PhotoModel> photos) {
                // Path conversion runs on the TaskManager executor at UI_TOP priority; tiles are
                // added only in onPostExecute.
                Task<Object, Object, ArrayList<String>> task = new Task<Object, Object, ArrayList<String>>() {

                    @Override
                    protected ArrayList<String> doInBackground(Object... params) {
                        ArrayList<String> paths = new ArrayList<String>();
                        for (PhotoModel photoModel : photos) {
                            String path = photoModel.getOriginalPath();
                            // Each chosen photo's original path goes through
                            // BitmapUtils.getAvatarPhotos, and the returned path is what gets
                            // checked and uploaded.
                            paths.add(BitmapUtils.getAvatarPhotos(path, false));
                        }
                        return paths;
                    }

                    @Override
                    protected void onPostExecute(ArrayList<String> resultPaths) {
                        super.onPostExecute(resultPaths);
                        for (String resultPath : resultPaths) {
                            // The first missing file shows a toast and ends the loop; paths before
                            // it are already added and later ones are dropped.
                            if (!CacheFileUtils.isExists(resultPath)) {
                                Utils.showToast(context, "图片不存在~");
                                break;
                            } else {
                                // Same full-strip check as in bindFooter, but here only the
                                // removal of the last slot is notified before adding.
                                if (getItemCount() == maxCount) {
                                    notifyItemRemoved(maxCount - 1);
                                }
                                addPicFilepath(resultPath);
                            }
                        }
                    }
                };
                task.setPriority(TaskPriority.UI_TOP);
                task.executeOnExecutor(TaskManager.getExecutor());
            }
        }).show();
    }

    private void showImagePreview(final int position) {
        final ArrayList<String> imgs = new ArrayList<String>();
        // Entries with an empty local path are left out of the preview list; cur_pos is the
        // adapter position of the tapped tile.
        for (InquiryPictureDTO picture : getData()) {
            String url = picture.getLocalhostUrl();
            if(!TextUtils.isEmpty(url)){
                imgs.add(url);
            }
        }
        Intent intent = new Intent(context, EBImgsViewActivity.class);
        Bundle b = new Bundle();
        b.putInt("cur_pos", position);
        b.putStringArrayList("img_url", imgs);
        intent.putExtras(b);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) (context)).overridePendingTransition(R.anim.view_alpha_in, 0);
        }
    }
}
