/*
 * Builds one row per medicine record inside this container. setData walks the list and, for each
 * EBMedicineInfo, creates a CustomMedicineView, fills its picture, name, date range, frequency and
 * dose, and appends it. The picture size comes from the width field, a fifth of the screen width.
 * getBitmapDisplayConfig assembles a BitmapDisplayConfig of that same size, using one placeholder
 * drawable as both its loading and its failure bitmap.
 */
package com.obribex.child.ui.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.child.R;
import com.obribex.child.ui.entity.EBMedicineInfo;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.commons.widget.custom.CustomMedicineView;

import java.util.List;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;

public class ChildrenTokenMedicineLayout extends LinearLayout {

    private Context context;

    /**
     * Set once per instance, during construction. A 1080-pixel-wide screen gives 216, which is
     * used as both the width and the height of each picture.
     */
    int width=(int)(DisplayUtil.getScreenWidth()/5);

    public ChildrenTokenMedicineLayout(Context context,
                                       AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ChildrenTokenMedicineLayout(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Null or empty input returns without touching the layout. Otherwise rows are only appended,
     * so a second call adds a second set below the first.
     */
    public void setData(List<EBMedicineInfo> ebMedicineInfoList) {
        if (ebMedicineInfoList == null || ebMedicineInfoList.isEmpty()) {
            return;
        }

        for (EBMedicineInfo ebMedicineInfo : ebMedicineInfoList) {
            CustomMedicineView customMedicineView = new CustomMedicineView(context);
            String picUrl = ebMedicineInfo.getMedPicUrl();
            if (!TextUtils.isEmpty(picUrl)) {
                ImagePipelineConfigFactory.disPlay(customMedicineView.getLeftIV(),picUrl,width,width);
            }else {
                customMedicineView.getLeftIV().setImageResource(R.drawable.loading_bg);
            }
            customMedicineView.getTopInfoTV().setText(TextUtils.isEmpty(ebMedicineInfo.getMedName())?"未知":ebMedicineInfo.getMedName());

            // Each missing date becomes 未知 (unknown) on its own, so an empty end date yields
            // "<start>到未知".
            StringBuilder sb=new StringBuilder();
            sb.append(TextUtils.isEmpty(ebMedicineInfo.getMedStartTime())?"未知":ebMedicineInfo.getMedStartTime());
            sb.append("到");
            sb.append(TextUtils.isEmpty(ebMedicineInfo.getMedEndTime())?"未知":ebMedicineInfo.getMedEndTime());
            customMedicineView.getBottomInfoTV().setText(sb.toString());

            // Frequency and dose are appended exactly as returned, without the empty checks used
            // for the name and the dates.
            customMedicineView.getRightTopInfoTV().setText(new StringBuilder().append("用药频次").append(": ").append(ebMedicineInfo.getMedFrequency()).toString());

            customMedicineView.getRightBottomInfoTV().setText(new StringBuilder().append("单次用药量").append(": ").append(ebMedicineInfo.getMedDose()).toString());
            addView(customMedicineView);
        }
    }

    private BitmapDisplayConfig getBitmapDisplayConfig() {
        BitmapDisplayConfig config = new BitmapDisplayConfig();
        Bitmap bitmapLoading = BitmapFactory.decodeResource(context.getResources(), R.drawable.loading_bg);
        config.setLoadingBitmap(bitmapLoading);
        config.setLoadfailBitmap(bitmapLoading);
        // Integer division truncates, so a 1082-pixel screen also gives 216.
        int mBitmapSize=DisplayUtil.getScreenWidth()/5;
        config.setBitmapHeight(mBitmapSize);
        config.setBitmapWidth(mBitmapSize);
        config.setAnimationType(1);
        return config;
    }
}
