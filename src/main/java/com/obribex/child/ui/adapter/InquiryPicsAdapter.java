/*
 * Fills a list where each row is one group of EBInquiryPic: the first picture's name followed by
 * up to four square thumbnails. getView reuses row views through a ViewHolder kept in the view
 * tag, and reset rebinds the row from the group at that position. Tapping a thumbnail opens
 * EBImgsViewActivity with the original URLs of the whole group and the tapped index. Groups come
 * from setDatas, which replaces the list, or from addData, which appends one group; neither calls
 * notifyDataSetChanged.
 */
package com.obribex.child.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.activity.EBImgsViewActivity;
import com.obribex.commons.entity.EBInquiryPic;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;

public class InquiryPicsAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ArrayList<EBInquiryPic>> picContainers;
    /**
     * Requested thumbnail size in pixels, a quarter of the screen width: a 1080-pixel screen gives
     * 270. Set once in the constructor.
     */
    int width;
    private BitmapDisplayConfig displayConfig;

    public InquiryPicsAdapter(Context context) {
        width = DisplayUtil.getScreenWidth() / 4;
        this.context = context;
    }

    public void setDatas(ArrayList<ArrayList<EBInquiryPic>> picContainers) {
        this.picContainers = picContainers;
    }

    /**
     * A null group is ignored; the outer list is created on the first add, so addData works
     * without a prior setDatas.
     */
    public void addData(ArrayList<EBInquiryPic> pics) {
        if (pics != null) {
            if (picContainers == null) {
                picContainers = new ArrayList<>();
            }
            this.picContainers.add(pics);
        }
    }

    @Override
    public int getCount() {
        // No data, including a null list after setDatas(null), counts as zero rows.
        return picContainers == null ? 0 : picContainers.size();
    }

    @Override
    public ArrayList<EBInquiryPic> getItem(int position) {
        // Valid only for positions below getCount.
        return picContainers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convert, ViewGroup parent) {
        ViewHolder hodler = null;
        if (convert == null) {
            convert = LayoutInflater.from(context).inflate(R.layout.item_inquirypic_view, null);
            hodler = new ViewHolder();
            hodler.bindView(convert);
            convert.setTag(hodler);
        } else {
            hodler = (ViewHolder) convert.getTag();
        }
        // Runs for fresh and recycled rows alike, so the name and every thumbnail slot are
        // overwritten for the group now shown.
        hodler.reset(position);
        return convert;
    }

    class ViewHolder {
        public TextView tag_info;
        public ImageView imageView;
        public ImageView imageView1;
        public ImageView imageView2;
        public ImageView imageView3;

        /**
         * Slot n is shown only when the group holds more than n pictures: a group of two shows
         * imageView and imageView1 and hides the other two. Pictures past the fourth get no slot
         * but still reach the viewer through turnToImg. A null or empty group shows only a tab as
         * the name and hides all four slots.
         */
        public void reset(int position) {
            ArrayList<EBInquiryPic> drawingList = getItem(position);
            String name = (drawingList != null && !drawingList.isEmpty()) ? drawingList.get(0).getName() : "";
            tag_info.setText(String.format("\t%s", name));
            if (drawingList != null && !drawingList.isEmpty()) {
                int drawingListSize = drawingList.size();
                if (0 < drawingListSize) {
                    imageView.setVisibility(View.VISIBLE);
                    bindImageView(imageView, drawingList, 0);
                } else {
                    imageView.setVisibility(View.GONE);
                }

                if (1 < drawingListSize) {
                    imageView1.setVisibility(View.VISIBLE);
                    bindImageView(imageView1, drawingList, 1);
                } else {
                    imageView1.setVisibility(View.GONE);
                }

                if (2 < drawingListSize) {
                    imageView2.setVisibility(View.VISIBLE);
                    bindImageView(imageView2, drawingList, 2);
                } else {
                    imageView2.setVisibility(View.GONE);
                }

                if (3 < drawingListSize) {
                    imageView3.setVisibility(View.VISIBLE);
                    bindImageView(imageView3, drawingList, 3);
                } else {
                    imageView3.setVisibility(View.GONE);
                }
            } else {
                imageView.setVisibility(View.GONE);
                imageView1.setVisibility(View.GONE);
                imageView2.setVisibility(View.GONE);
                imageView3.setVisibility(View.GONE);
            }
        }

        /**
         * Loads the original URL scaled to width by width; a null or empty URL shows loading_bg
         * instead. The click listener captures this group and index and replaces any listener left
         * on the recycled view.
         */
        private void bindImageView(ImageView imageView, final List<EBInquiryPic> drawingList, final int position) {
            String iamgeUrl = drawingList.get(position).getOriginalUrl();
            if (!TextUtils.isEmpty(iamgeUrl)) {
                ImagePipelineConfigFactory.disPlay(imageView, ImagePipelineConfigFactory.getImageUrl(iamgeUrl, width, width), width, width);
            } else {
                imageView.setImageResource(R.drawable.loading_bg);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    turnToImg(drawingList, position);
                }
            });
        }

        /**
         * Built once and cached in displayConfig. The same loading_bg bitmap serves while loading
         * and on failure, sized to a quarter of the screen width in both directions.
         */
        private BitmapDisplayConfig getBitmapDisplayConfig() {
            if (displayConfig == null) {
                displayConfig = new BitmapDisplayConfig();
                Bitmap defaultUponDefaultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.loading_bg);
                displayConfig.setLoadingBitmap(defaultUponDefaultBitmap);
                displayConfig.setLoadfailBitmap(defaultUponDefaultBitmap);
                int imgWidth = DisplayUtil.getScreenWidth() / 4;
                displayConfig.setBitmapHeight(imgWidth);
                displayConfig.setBitmapWidth(imgWidth);
                displayConfig.setAnimationType(1);
            }
            return displayConfig;
        }

        public void bindView(View convert) {
            tag_info = (TextView) convert.findViewById(R.id.img_name);
            imageView = (ImageView) convert.findViewById(R.id.img_drawing);
            imageView1 = (ImageView) convert.findViewById(R.id.img_drawing1);
            imageView2 = (ImageView) convert.findViewById(R.id.img_drawing2);
            imageView3 = (ImageView) convert.findViewById(R.id.img_drawing3);
            // Displayed size is the screen width minus 6 pixels, split five ways, so a 1080-pixel
            // screen gives 214 (1074 / 5, truncated). The four views share one LayoutParams object
            // with 2-pixel margins.
            int width5Ex = (DisplayUtil.getScreenWidth() - 6) / 5;
            LinearLayout.LayoutParams imageparams = new LinearLayout.LayoutParams(width5Ex, width5Ex);
            imageparams.setMargins(2, 2, 2, 2);
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(imageparams);
            imageView1.setAdjustViewBounds(true);
            imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView1.setLayoutParams(imageparams);
            imageView2.setAdjustViewBounds(true);
            imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView2.setLayoutParams(imageparams);
            imageView3.setAdjustViewBounds(true);
            imageView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView3.setLayoutParams(imageparams);
        }
    }

    /**
     * Passes every picture's original URL in group order, so cur_pos points to the same picture in
     * img_url as the tapped slot.
     */
    private void turnToImg(List<EBInquiryPic> urlList, int pos) {
        Intent intent = new Intent(context, EBImgsViewActivity.class);
        Bundle extras = new Bundle();
        ArrayList<String> urls = new ArrayList<>();
        for (EBInquiryPic ebInquiryPic : urlList) {
            urls.add(ebInquiryPic.getOriginalUrl());
        }
        extras.putInt("cur_pos", pos);
        extras.putStringArrayList("img_url", urls);
        intent.putExtras(extras);
        context.startActivity(intent);
        // Only an Activity can override its transition; other contexts start the viewer with the
        // default animation.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.view_alpha_in, 0);
        }
    }
}
