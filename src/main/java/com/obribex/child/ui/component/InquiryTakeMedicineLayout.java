/*
 * Shows a list of medicines as rows: for each entry, setData appends one CustomMedicineView to
 * this LinearLayout. Each row gets a picture, the name, a start-to-end date range, the frequency
 * and the dose. The picture is loaded at a square size derived from the screen width. Missing text
 * falls back to the placeholder 未知, and a missing picture falls back to the loading_bg drawable.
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

public class InquiryTakeMedicineLayout extends LinearLayout {

    private Context context;
    /**
     * Target picture size in pixels, fixed when the view is constructed; for example, a
     * 1080-pixel-wide screen gives 216 by 216.
     */
    int width = DisplayUtil.getScreenWidth() / 5;

    public InquiryTakeMedicineLayout(Context context) {
        super(context);
        this.context = context;
    }

    public InquiryTakeMedicineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    /**
     * A null or empty list leaves the layout untouched. Rows are only appended and never cleared,
     * so a second call shows the earlier rows followed by the new ones.
     */
    public void setData(List<EBMedicineInfo> medicines) {
        if (medicines == null || medicines.isEmpty()) {
            return;
        }
        for (EBMedicineInfo medicineInfo : medicines) {
            CustomMedicineView customMedicineView = new CustomMedicineView(context);


            // The picture is loaded through the image pipeline only when a URL is present;
            // otherwise the static loading_bg drawable is used.
            if (!TextUtils.isEmpty(medicineInfo.getMedPicUrl())) {
                ImagePipelineConfigFactory.disPlay(customMedicineView.getLeftIV(), medicineInfo.getMedPicUrl(), width, width);
            } else {
                customMedicineView.getLeftIV().setImageResource(R.drawable.loading_bg);
            }

            customMedicineView.getTopInfoTV().setText(TextUtils.isEmpty(medicineInfo.getMedName()) ? "未知" : medicineInfo.getMedName());
            // Each bound is replaced on its own, so a start of A with no end time reads A到未知.
            customMedicineView.getBottomInfoTV().setText(String.format("%s到%s", TextUtils.isEmpty(medicineInfo.getMedStartTime()) ? "未知" : medicineInfo.getMedStartTime(), TextUtils.isEmpty(medicineInfo.getMedEndTime()) ? "未知" : medicineInfo.getMedEndTime()));
            // Frequency and dose are not checked for emptiness; a null value prints as the text
            // null through %s.
            customMedicineView.getRightTopInfoTV().setText(String.format("用药频次: %s", medicineInfo.getMedFrequency()));
            customMedicineView.getRightBottomInfoTV().setText(String.format("单次用药量: %s", medicineInfo.getMedDose()));
            this.addView(customMedicineView);
        }
    }

    /**
     * Builds a display config that uses loading_bg as both the loading image and the failure
     * image, sized to the same fifth-of-screen square.
     */
    private BitmapDisplayConfig getBitmapDisplayConfig() {

        BitmapDisplayConfig bitmapDisplayConfig = new BitmapDisplayConfig();

        Bitmap loadingBitmap = BitmapFactory.decodeResource(this.context.getResources(),
                R.drawable.loading_bg);
        bitmapDisplayConfig.setLoadingBitmap(loadingBitmap);// 默认背景图片
        bitmapDisplayConfig.setLoadfailBitmap(loadingBitmap);

        // The size is recomputed from the current screen width here rather than taken from the
        // width field.
        int width = DisplayUtil.getScreenWidth() / 5;
        bitmapDisplayConfig.setBitmapHeight(width);
        bitmapDisplayConfig.setBitmapWidth(width);// 默认加载图片宽high
        bitmapDisplayConfig.setAnimationType(1);

        return bitmapDisplayConfig;
    }

}
