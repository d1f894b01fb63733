/*
 * Appends one CustomMedicineView per EBMedicineInfo, showing its picture, name, date range,
 * frequency and dose. Pictures with a URL load through ImageLoadManager with a config that shows
 * loading_bg while loading and on failure. Entries without a URL show loading_bg directly. A null
 * or empty list adds nothing, and rows are appended without clearing earlier ones.
 */
package com.obribex.mass.ui.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.commons.manager.ImageLoadManager;
import com.obribex.commons.tools.DisplayUtil;
import com.obribex.commons.widget.custom.CustomMedicineView;
import com.obribex.mass.R;
import com.obribex.mass.ui.entity.EBMedicineInfo;

import java.util.List;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;

public class ChildrenTokenMedicineLayout extends LinearLayout {

    private Context context;

    public ChildrenTokenMedicineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ChildrenTokenMedicineLayout(Context context) {
        super(context);
        this.context = context;
    }

    public void setData(List<EBMedicineInfo> ebMedicineInfoList) {
        if (ebMedicineInfoList != null && !ebMedicineInfoList.isEmpty()) {
            for (EBMedicineInfo medicineInfo : ebMedicineInfoList) {
                CustomMedicineView medicineView = new CustomMedicineView(context);
                String medPicUrl = medicineInfo.getMedPicUrl();
                if (!TextUtils.isEmpty(medPicUrl)) {
                    // A new display config, with its own decoded placeholder bitmap, is built for
                    // each row that has a URL.
                    ImageLoadManager.getInstance(context).loadImage(medicineView.getLeftIV(), medPicUrl,getBitmapDisplayConfig());
                } else {
                    medicineView.getLeftIV().setImageResource(R.drawable.loading_bg);
                }
                // A missing name or either missing date falls back to "未知": a start of "A" with no
                // end shows "A到未知".
                medicineView.getTopInfoTV().setText(TextUtils.isEmpty(medicineInfo.getMedName()) ? "未知" : medicineInfo.getMedName());
                medicineView.getBottomInfoTV().setText(String.format("%s到%s", TextUtils.isEmpty(medicineInfo.getMedStartTime()) ? "未知" : medicineInfo.getMedStartTime(),
                        TextUtils.isEmpty(medicineInfo.getMedEndTime()) ? "未知" : medicineInfo.getMedEndTime()));
                // Frequency and dose have no fallback, so a null value is formatted as the text
                // "null".
                medicineView.getRightTopInfoTV().setText(String.format("用药频次: %s", medicineInfo.getMedFrequency()));
                medicineView.getRightBottomInfoTV().setText(String.format("单次用药量: %s", medicineInfo.getMedDose()));
                addView(medicineView);
            }
        }
    }

    private BitmapDisplayConfig getBitmapDisplayConfig() {
        BitmapDisplayConfig config = new BitmapDisplayConfig();
        // The same placeholder bitmap serves both while loading and on failure.
        Bitmap loadingBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.loading_bg);
        config.setLoadingBitmap(loadingBitmap);
        config.setLoadfailBitmap(loadingBitmap);
        // The target is a square one fifth of the screen width, e.g. 216 px on a 1080 px-wide
        // screen.
        int height = DisplayUtil.getSreenWidth() / 5;
        config.setBitmapHeight(height);
        config.setBitmapWidth(height);
        config.setAnimationType(1);
        return config;
    }
}
