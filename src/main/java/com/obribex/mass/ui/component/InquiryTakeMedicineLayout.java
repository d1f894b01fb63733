/*
 * Fills a vertical list with one CustomMedicineView per medicine. Each view shows the picture,
 * name, start and end time, frequency and dose. A missing name or time shows the placeholder "未知",
 * and a missing picture URL shows the loading drawable.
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

public class InquiryTakeMedicineLayout extends LinearLayout {
    private Context context;
    public InquiryTakeMedicineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context  = context;
    }
    public InquiryTakeMedicineLayout(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }
    /**
     * A null or empty list adds nothing. Existing children are kept, so each call appends further
     * rows.
     */
    public void setData(List<EBMedicineInfo> medicineInfoList){
        if (medicineInfoList != null && !medicineInfoList.isEmpty()){
            for (EBMedicineInfo info:medicineInfoList){
                CustomMedicineView customMedicineView = new CustomMedicineView(context);
                String url = info.getMedPicUrl();
                // Remote images load through ImageLoadManager with the loading drawable shown
                // meanwhile and on failure.
                if (!TextUtils.isEmpty(url)) {
                    ImageLoadManager.getInstance(context).loadImage(customMedicineView.getLeftIV(), url,getBitmapDisplayConfig());
                }else {
                    customMedicineView.getLeftIV().setImageResource(R.drawable.loading_bg);
                }
                customMedicineView.getTopInfoTV().setText(TextUtils.isEmpty(info.getMedName())?"未知":info.getMedName());
                // Builds "start到end", with each side falling back to the placeholder on its own.
                customMedicineView.getBottomInfoTV().setText(String.format("%s到%s",TextUtils.isEmpty(info.getMedStartTime())?"未知":info.getMedStartTime(),TextUtils.isEmpty(info.getMedEndTime())?"未知":info.getMedEndTime()));
                customMedicineView.getRightTopInfoTV().setText(String.format("用药频次: %s",info.getMedFrequency()));
                customMedicineView.getRightBottomInfoTV().setText(String.format("单次用药量: %s",info.getMedDose()));
                addView(customMedicineView);
            }
        }
    }
    /**
     * 图片加载配置
     */
    private BitmapDisplayConfig getBitmapDisplayConfig() {
        // A new config and bitmap decode are made for each row that has a URL. The target size is
        // a fifth of the screen width, e.g. 216 px on a 1080 px screen.
        BitmapDisplayConfig bitmapDisplayConfig = new BitmapDisplayConfig();
        Bitmap loadingBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.loading_bg);
        bitmapDisplayConfig.setLoadingBitmap(loadingBitmap);
        bitmapDisplayConfig.setLoadfailBitmap(loadingBitmap);
        int size = DisplayUtil.getSreenWidth()/5;

        bitmapDisplayConfig.setBitmapHeight(size);
        bitmapDisplayConfig.setBitmapWidth(size);
        bitmapDisplayConfig.setAnimationType(1);
        return bitmapDisplayConfig;
    }
}
