/*
 * Displays which cancer treatments were recorded, as question/answer rows. setData checks the
 * chemotherapy, surgery, targeted drug, traditional Chinese medicine and bronchial intervention
 * fields in that order. Each non-empty answer goes to addViewToRoot, which creates a
 * CustomInquiryView with the question on top and the answer below and appends it to this layout.
 */
package com.obribex.child.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.child.ui.entity.EBCancerInterventionPT;
import com.obribex.commons.widget.custom.CustomInquiryView;

public class InquiryCancerInterventionPTLayout extends LinearLayout {
    private Context context;

    public InquiryCancerInterventionPTLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public InquiryCancerInterventionPTLayout(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Null input returns early and empty answers are skipped, so a record with only surgery set
     * yields a single row. New rows are added after any already present.
     */
    public void setData(EBCancerInterventionPT pt) {
        if (pt == null) return;
        String chemotherapy = pt.getIsChemotherapy();
        if (!TextUtils.isEmpty(chemotherapy)) {
            addViewToRoot("有无采取化疗", chemotherapy);
        }
        String surgery = pt.getIsSurgery();
        if (!TextUtils.isEmpty(surgery)) {
            addViewToRoot("有无外科手术", surgery);
        }

        String targetedDrug = pt.getIsTargetedDrug();
        if (!TextUtils.isEmpty(targetedDrug)) {
            addViewToRoot("有无采取靶向药物治疗", targetedDrug);
        }

        String chineseMed = pt.getIsChineseMed();
        if (!TextUtils.isEmpty(chineseMed)) {
            addViewToRoot("有无采取中医中药治疗", chineseMed);
        }
        String bronchialIntervention = pt.getIsBronchialIntervention();
        if (!TextUtils.isEmpty(bronchialIntervention)) {
            addViewToRoot("有无支气管介入治疗", bronchialIntervention);
        }

    }

    private void addViewToRoot(String topInfo, String bottomInfo) {
        CustomInquiryView customInquiryView = new CustomInquiryView(context);
        // The label is indented with a leading tab.
        customInquiryView.getTopInfoTV().setText(String.format("\t%s", new Object[]{topInfo}));
        customInquiryView.getBottomInfoTV().setText(bottomInfo);
        addView(customInquiryView);
    }
}
