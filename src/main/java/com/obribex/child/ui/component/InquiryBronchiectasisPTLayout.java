/*
 * Shows which drug routes were recorded for a bronchiectasis patient. setData checks the inhaled,
 * oral and intravenous drug fields in that order. For each non-empty one, addViewToRoot appends a
 * CustomInquiryView with the tab-indented question on top and the stored answer below.
 */
package com.obribex.child.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.child.ui.entity.EBBronchiectasisPT;
import com.obribex.commons.widget.custom.CustomInquiryView;

public class InquiryBronchiectasisPTLayout extends LinearLayout {
    private Context context;

    public InquiryBronchiectasisPTLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public InquiryBronchiectasisPTLayout(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Null input returns at once. Empty fields produce no row, so each call adds zero to three
     * rows on top of any already present.
     */
    public void setData(EBBronchiectasisPT pt) {
        if (pt == null) return;
        String inhalationDrug = pt.getIsInhalationDrug();
        if (!TextUtils.isEmpty(inhalationDrug)) {
            addViewToRoot("有无吸入药物", inhalationDrug);
        }
        String oralDrug = pt.getIsOralDrug();
        if (!TextUtils.isEmpty(oralDrug)) {
            addViewToRoot("有无口服药物", oralDrug);
        }
        String intravenousDrug = pt.getIsIntravenousDrug();
        if (!TextUtils.isEmpty(intravenousDrug)) {
            addViewToRoot("有无静脉药物", intravenousDrug);
        }

    }

    private void addViewToRoot(String topInfo, String bottomInfo) {
        CustomInquiryView customInquiryView = new CustomInquiryView(context);
        // The single %s is filled from the one-element array, giving the label a leading tab.
        customInquiryView.getTopInfoTV().setText(String.format("\t%s", new Object[]{topInfo}));
        customInquiryView.getBottomInfoTV().setText(bottomInfo);
        addView(customInquiryView);
    }

}
