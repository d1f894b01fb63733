/*
 * Presents a chest pain history as label/value rows. setData reads seven fields from EBChestPain
 * in this order: site, other site, duration, trigger, accompanying symptoms, character of the pain
 * and first onset time. addViewToRoot turns each non-empty one into a CustomInquiryView with the
 * tab-indented label above the value and appends it to this layout.
 */
package com.obribex.child.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.child.ui.entity.EBChestPain;
import com.obribex.commons.widget.custom.CustomInquiryView;

public class InquiryChestPainLayout extends LinearLayout {
    private Context context;

    public InquiryChestPainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public InquiryChestPainLayout(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * A null record adds nothing. Empty fields are skipped, so between zero and seven rows are
     * added, after any existing children.
     */
    public void setData(EBChestPain chestPain) {
        if (chestPain == null) return;
        String painSite = chestPain.getPainSite();
        if (!TextUtils.isEmpty(painSite)) {
            addViewToRoot("疼痛部位", painSite);
        }
        // The other site gets its own row after the main site rather than being merged into it.
        String otherSite = chestPain.getOtherSite();
        if (!TextUtils.isEmpty(otherSite)) {
            addViewToRoot("其他疼痛部位", otherSite);
        }

        String duringTime = chestPain.getDuringTime();
        if (!TextUtils.isEmpty(duringTime)) {
            addViewToRoot("胸疼持续时间", duringTime);
        }

        String reason = chestPain.getReason();
        if (!TextUtils.isEmpty(reason)) {
            addViewToRoot("诱因", reason);
        }
        String incidentalSymptom = chestPain.getIncidentalSymptom();
        if (!TextUtils.isEmpty(incidentalSymptom)) {
            addViewToRoot("伴随症状", incidentalSymptom);
        }

        String property = chestPain.getProperty();
        if (!TextUtils.isEmpty(property)) {
            addViewToRoot("胸痛性质", property);
        }
        // The onset time string is shown as stored, with no parsing or formatting.
        String firstPainTime = chestPain.getFirstPainTime();
        if (!TextUtils.isEmpty(firstPainTime)) {
            addViewToRoot("首次发病时间", firstPainTime);
        }

    }

    private void addViewToRoot(String topInfo, String bottomInfo) {
        CustomInquiryView customInquiryView = new CustomInquiryView(context);
        customInquiryView.getTopInfoTV().setText(String.format("\t%s", new Object[]{topInfo}));
        customInquiryView.getBottomInfoTV().setText(bottomInfo);
        addView(customInquiryView);
    }
}
