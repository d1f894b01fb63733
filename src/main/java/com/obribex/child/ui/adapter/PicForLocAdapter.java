/*
 * Backs a grid of pictures picked for upload, where an EBUploadFile with an empty file path is
 * drawn as an add-picture slot instead of a photo. Callers change the list through setDatas,
 * addDatas, addData and removeData. getView then shows a spinner, a retry icon or neither for each
 * entry according to its status. Add and delete taps go by position to the item click listener,
 * retry taps go to the OnUpdatePicFilepathListener, and photo taps open EBImgsViewActivity.
 */
package com.obribex.child.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.obribex.child.R;
import com.obribex.child.ui.activity.EBImgsViewActivity;
import com.obribex.child.ui.entity.EBUploadFile;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;

/**
 * 相册数据适配器
 */
@SuppressWarnings("ResourceType")
public class PicForLocAdapter extends BaseAdapter {

    public int getMAXCOUNT() {
        return MAXCOUNT;
    }

    public void setMAXCOUNT(int maxCount) {
        this.MAXCOUNT = maxCount;
    }

    private Context context;
    private BitmapDisplayConfig displayConfig;
    private List<EBUploadFile> strings;
    private int MAXCOUNT = 4;
     /**
      * Only set by the two-argument constructor; with the one-argument constructor a retry tap
      * still marks the entry as sending but notifies nobody.
      */
     OnUpdatePicFilepathListener mUpdatePicFilepathListener;
    /**
     * Receives both add-slot taps and delete taps as onItemClick(null, null, position, 0), so the
     * handler must tell them apart by the entry at that position.
     */
    private AdapterView.OnItemClickListener itemClickListener;

    public PicForLocAdapter(Context context) {
        this.context = context;
    }

    public PicForLocAdapter(EBBaseActivity context, OnUpdatePicFilepathListener mUpdatePicFilepathListener) {
        this.context = context;
        this.mUpdatePicFilepathListener = mUpdatePicFilepathListener;
    }


    public void setItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }


    public void setDatas(List<EBUploadFile> pictures) {
        this.strings = pictures;
    }

    public void addDatas(List<EBUploadFile> pics) {
        if (strings == null) {
            strings = new ArrayList<EBUploadFile>();
        }
        strings.addAll(pics);
    }

    /**
     * Puts the new entry first, and a list of exactly MAXCOUNT entries first loses its last one,
     * photo or add slot. With MAXCOUNT 4, adding d to [a, b, c, add] gives [d, a, b, c].
     */
    public void addData(EBUploadFile picture) {
        if (strings == null) {
            strings = new ArrayList<EBUploadFile>();
        }
        if (strings.size() == MAXCOUNT) {
            strings.remove(strings.size() - 1);
        }
        strings.add(0, picture);

    }

    /**
     * Does not call notifyDataSetChanged, so the caller must refresh the grid afterwards.
     */
    public void removeData(int index) {

        if (strings != null) {
            // A full list whose last slot holds a real file has no add slot, so an empty entry is
            // appended after removal. With MAXCOUNT 4, removing index 1 from [a, b, c, d] gives
            // [a, c, d, empty].
            if (strings.size() == MAXCOUNT && !TextUtils.isEmpty(strings.get(MAXCOUNT - 1).getFilePath())) {
                strings.remove(index);
                strings.add(MAXCOUNT - 1, new EBUploadFile());
            } else {
                strings.remove(index);
            }
        }

    }

    /**
     * Removes by equality and refreshes the grid at once; the list must already exist.
     */
    public void remove(EBUploadFile str) {
        strings.remove(str);

        notifyDataSetChanged();


    }

    @Override
    public int getCount() {
        return strings != null ? strings.size() : 0;
    }

    @Override
    public Object getItem(int arg0) {
        return strings.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    public List<EBUploadFile> getStrings() {
        return strings;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The holder is kept in the recycled view's tag, so every visibility and listener below is
        // reassigned on each bind to clear what the previous entry left.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pic_view, null);

            holder.imageView = (ImageView) convertView.findViewById(R.id.photoalbum_item_image);
            //set grid 5
            int width = (DisplayUtil.getScreenWidth() - DisplayUtil.dip2px(50.0F)) / 5;
            // Cells are squares of one fifth of the screen width minus 50 dp; at 1080 px with 50
            // dp as 150 px, (1080 - 150) / 5 = 186 px.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
            holder.imageView.setAdjustViewBounds(true);
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.imageView.setLayoutParams(params);
            holder.deleteView = (ImageView) convertView.findViewById(R.id.delete_image);
            holder.msg_status = (ImageView) convertView.findViewById(R.id.msg_status);
            holder.pb_sending = (ProgressBar) convertView.findViewById(R.id.pb_sending);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final EBUploadFile tempStr = strings.get(position);
        // An empty path marks the add slot, which gets no delete icon, spinner or retry icon, and
        // whose tap reports the position to the item click listener.
        if (TextUtils.isEmpty(tempStr.getFilePath())) {
            holder.deleteView.setVisibility(View.GONE);
            ImagePipelineConfigFactory.disDefaultPlayAvatar(holder.imageView, R.drawable.add_image);
            holder.pb_sending.setVisibility(View.GONE);
            holder.msg_status.setVisibility(View.GONE);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(null, null, position, 0);
                    }
                }
            });

        } else {
            // Status 1 shows only the progress bar, 2 only the retry icon, 0 hides both; any other
            // value leaves both as the recycled view had them.
            if (tempStr.status == 1) {
                holder.pb_sending.setVisibility(View.VISIBLE);
                holder.msg_status.setVisibility(View.GONE);
            } else if (tempStr.status == 2) {
                holder.pb_sending.setVisibility(View.GONE);
                holder.msg_status.setVisibility(View.VISIBLE);
                // Retrying sets the entry back to status 1 and redraws before the listener runs,
                // so the spinner replaces the retry icon at once.
                holder.msg_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //重新发送该图片
                        tempStr.status = 1;
                        notifyDataSetChanged();
                        if (mUpdatePicFilepathListener != null) {
                            mUpdatePicFilepathListener.OnUpdatePicFilepath(tempStr);
                        }


                    }
                });

            } else if (tempStr.status == 0) {
                holder.pb_sending.setVisibility(View.GONE);
                holder.msg_status.setVisibility(View.GONE);
            }

            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    turnToImg(position);
                }

            });

            holder.deleteView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(null, null, position, 0);
                    }
                }
            });

            ImagePipelineConfigFactory.disPlay(holder.imageView, tempStr.getFilePath());
            holder.deleteView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    //跳转到图片显示界面
    private void turnToImg(int position) {
        // cur_pos is the tapped adapter position and img_url holds the paths of all entries whose
        // path is non-empty, in list order.
        Bundle bundle = new Bundle();
        ArrayList<String> imgurls = new ArrayList<String>();
        for (EBUploadFile pic : strings) {
            //去除加图片的最后一个item
            String fileId = pic.getFilePath();
            if (!TextUtils.isEmpty(fileId)) {// 过滤掉最后一个item
                imgurls.add(fileId);
            }
        }
        bundle.putInt("cur_pos", position);
        bundle.putStringArrayList("img_url", imgurls);

        Intent intent = new Intent(context, EBImgsViewActivity.class);
        intent.putExtras(bundle);

        context.startActivity(intent);

        // The fade-in transition can only be set when the context is an Activity; otherwise the
        // viewer opens with the default animation.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.overridePendingTransition(R.anim.view_alpha_in, 0);
        }
    }

    class ViewHolder {
        public ImageView deleteView;
        public ImageView msg_status;
        public ImageView imageView;
        public ProgressBar pb_sending;
    }

    public interface OnUpdatePicFilepathListener {
        void OnUpdatePicFilepath(EBUploadFile ebUploadFile);
    }
}
