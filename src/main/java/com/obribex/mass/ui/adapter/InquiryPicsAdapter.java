/*
 * Lists inquiry picture groups in a ListView, one row per group. Each row takes its label from the
 * first picture's name and shows up to four thumbnails, hiding the unused slots. Each ViewHolder
 * looks up its views once, and reset fills them for a position. A tapped thumbnail opens
 * EBImgsViewActivity with the original URLs of the whole group and the tapped index, so pictures
 * beyond the fourth can still be reached there. One BitmapDisplayConfig is built lazily and shared
 * by every row's image loads.
 */
package com.obribex.mass.ui.adapter;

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

import com.obribex.commons.entity.EBInquiryPic;
import com.obribex.commons.manager.ImageLoadManager;
import com.obribex.commons.tools.DisplayUtil;
import com.obribex.mass.R;
import com.obribex.mass.ui.activity.EBImgsViewActivity;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;

public class InquiryPicsAdapter extends BaseAdapter {

    private Context context;
    /**
     * Each inner list is one group; the outer list is held by reference.
     */
    private ArrayList<ArrayList<EBInquiryPic>> groups;
    private BitmapDisplayConfig displayConfig;

    public InquiryPicsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the groups by reference, with no copy and no refresh; callers call
     * notifyDataSetChanged themselves.
     */
    public void setGroups(ArrayList<ArrayList<EBInquiryPic>> lists) {
        this.groups = lists;
    }

    public void addGroup(ArrayList<EBInquiryPic> pics) {
        // Null groups are skipped, and the outer list is created on the first add.
        if (pics != null) {
            if (groups == null) {
                groups = new ArrayList<ArrayList<EBInquiryPic>>();
            }
            groups.add(pics);
        }
    }

    @Override
    public int getCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public Object getItem(int position) {
        return getGroup(position);
    }

    public ArrayList<EBInquiryPic> getGroup(int i) {
        // Throws if groups is null; getCount returns 0 in that case, so the ListView asks for no
        // rows.
        return groups.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are inflated and looked up only for new rows; recycled rows reuse the holder
        // stored as their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_inquirypic_view, null);
            holder = new ViewHolder();
            holder.bindView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Rebinds every time, since a recycled row may still show another group.
        holder.reset(position);

        return convertView;
    }

    private void openImageViewer(List<EBInquiryPic> pics, int position) {
        Intent intent = new Intent(context, EBImgsViewActivity.class);
        Bundle bundle = new Bundle();
        ArrayList<String> picsStrings = new ArrayList<String>();
        for (EBInquiryPic pic : pics) {
            picsStrings.add(pic.getOriginalUrl());
        }
        // The viewer receives the tapped index within the group under "cur_pos" and all original
        // URLs, in group order, under "img_url".
        bundle.putInt("cur_pos", position);
        bundle.putStringArrayList("img_url", picsStrings);
        intent.putExtras(bundle);
        context.startActivity(intent);
        // overridePendingTransition needs an Activity, so the fade-in is skipped for other
        // contexts.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.view_alpha_in, 0);
        }
    }

    class ViewHolder {
        public TextView tag_info;
        public ImageView imageView, imageView1, imageView2, imageView3;

        public void reset(int position) {
            ArrayList<EBInquiryPic> pics = getGroup(position);
            // A null or empty group gives an empty label, and the label is prefixed with a tab.
            String tag = pics != null && !pics.isEmpty() ? pics.get(0).getName() : "";
            tag_info.setText(String.format("\t%s", tag));
            if (pics != null && !pics.isEmpty()) {
                // Slot i is shown only when the group has more than i pictures; with 2 pictures,
                // slots 0 and 1 are shown and slots 2 and 3 are gone.
                int size = pics.size();
                if (0 < size) {
                    imageView.setVisibility(View.VISIBLE);
                    bindImage(imageView, pics, 0);
                } else {
                    imageView.setVisibility(View.GONE);
                }

                if (1 < size) {
                    imageView1.setVisibility(View.VISIBLE);
                    bindImage(imageView1, pics, 1);
                } else {
                    imageView1.setVisibility(View.GONE);
                }

                if (2 < size) {
                    imageView2.setVisibility(View.VISIBLE);
                    bindImage(imageView2, pics, 2);
                } else {
                    imageView2.setVisibility(View.GONE);
                }

                if (3 < size) {
                    imageView3.setVisibility(View.VISIBLE);
                    bindImage(imageView3, pics, 3);
                } else {
                    imageView3.setVisibility(View.GONE);
                }

            } else {
                // With no pictures, all four slots are hidden and only the label remains.
                imageView.setVisibility(View.GONE);
                imageView1.setVisibility(View.GONE);
                imageView2.setVisibility(View.GONE);
                imageView3.setVisibility(View.GONE);
            }
        }

        private void bindImage(ImageView view, final List<EBInquiryPic> pics, final int position) {
            String picUrl = pics.get(position).getOriginalUrl();
            // An empty URL shows the placeholder instead of loading, but the click listener is
            // still set, so the viewer opens at that index.
            if (!TextUtils.isEmpty(picUrl)) {
                // The requested side is a quarter of the screen width, so a 1080px screen requests
                // 270px squares.
                int side = DisplayUtil.getSreenWidth() / 4;
                ImageLoadManager.getInstance(context).loadImage(view, ImageLoadManager.getImageUrl(picUrl, side, side), this.getDisplayConfig());
            } else {
                view.setImageResource(R.drawable.loading_bg);
            }
            // The listener is replaced on each bind so it captures the current group and index.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openImageViewer(pics, position);
                }
            });
        }

        private BitmapDisplayConfig getDisplayConfig() {
            // Built on first use and kept in the adapter field, so all holders share one config
            // and one decoded placeholder bitmap.
            if (displayConfig == null) {
                displayConfig = new BitmapDisplayConfig();
                Bitmap def_bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.loading_bg);
                displayConfig.setLoadingBitmap(def_bitmap);
                // The same placeholder serves for loading and for failure.
                displayConfig.setLoadfailBitmap(def_bitmap);
                int side = DisplayUtil.getSreenWidth() / 4;
                displayConfig.setBitmapHeight(side);
                displayConfig.setBitmapWidth(side);
                displayConfig.setAnimationType(1);
            }
            return displayConfig;
        }

        public void bindView(View view) {
            tag_info = (TextView) view.findViewById(R.id.img_name);
            imageView = (ImageView) view.findViewById(R.id.img_drawing);
            imageView1 = (ImageView) view.findViewById(R.id.img_drawing1);
            imageView2 = (ImageView) view.findViewById(R.id.img_drawing2);
            imageView3 = (ImageView) view.findViewById(R.id.img_drawing3);

            int screen = DisplayUtil.getSreenWidth();
            // Each thumbnail is (screen - 6) / 5 wide: a 1080px screen gives 214px, or 218px per
            // slot with the 2px margins on each side.
            int width = (screen - 6) / 5;
            // One params object is shared by all four thumbnails, so they get the same square size
            // and margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
            params.setMargins(2, 2, 2, 2);

            imageView.setAdjustViewBounds(true);
            // CENTER_CROP fills the square by trimming the picture's longer side.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(params);

            imageView1.setAdjustViewBounds(true);
            imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView1.setLayoutParams(params);

            imageView2.setAdjustViewBounds(true);
            imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView2.setLayoutParams(params);

            imageView3.setAdjustViewBounds(true);
            imageView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView3.setLayoutParams(params);
        }
    }
}
