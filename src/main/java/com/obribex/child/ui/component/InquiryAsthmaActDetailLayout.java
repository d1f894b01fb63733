/*
 * Renders the filled-in answers of an asthma questionnaire as a vertical stack of question/answer
 * rows. setData checks five answers in a fixed order and calls addViewToRoot only for the
 * non-empty ones, so between zero and five rows appear. addViewToRoot creates a CustomInquiryView,
 * puts the question on top and the answer below, and appends it to this layout.
 */
package com.obribex.child.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.child.ui.entity.EBAsthmaAct;
import com.obribex.commons.widget.custom.CustomInquiryView;

public class InquiryAsthmaActDetailLayout extends LinearLayout {
    private Context context;

    public InquiryAsthmaActDetailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public InquiryAsthmaActDetailLayout(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Null input adds nothing. Rows are appended after any existing children, so repeated calls
     * accumulate rows.
     */
    public void setData(EBAsthmaAct asthmaAct) {
        if (asthmaAct == null) return;
        String breathTroub = asthmaAct.getBreathTrouble();
        if (!TextUtils.isEmpty(breathTroub)) {
            addViewToRoot("在过去4周内，您有多少次呼吸困难?", breathTroub);
        }

        String sleepness = asthmaAct.getNightSleepness();
        if (!TextUtils.isEmpty(sleepness)) {
            addViewToRoot("在过去4周内，因为哮喘症状(喘息、咳嗽、呼吸困难、胸闷或疼痛)，您有多少次在夜间醒来或早上比平时早醒?", sleepness);
        }
        String drugInfo = asthmaAct.getDrugInfo();
        if (!TextUtils.isEmpty(drugInfo)) {
            addViewToRoot("过去4周内，您有多少次使用急救药物治疗 (如万托林或信必可都保)?", drugInfo);
        }

        String dayActivity = asthmaAct.getDayActivity();
        if (!TextUtils.isEmpty(dayActivity)) {
            addViewToRoot("在过去4周内，在工作、学习或家中，有多少时侯哮喘妨碍您进行日常活动??", dayActivity);
        }

        String ctrl = asthmaAct.getAsthmaCtrl();
        if (!TextUtils.isEmpty(ctrl)) {
            addViewToRoot("您如何评估过去4周内您的哮喘控制情况?", ctrl);
        }
    }

    private void addViewToRoot(String topInfo, String bottomInfo) {
        CustomInquiryView customInquiryView = new CustomInquiryView(context);
        // The single-element array fills the one %s, which prefixes the question with a tab to
        // indent it.
        customInquiryView.getTopInfoTV().setText(String.format("\t%s", new Object[]{topInfo}));
        customInquiryView.getBottomInfoTV().setText(bottomInfo);
        addView(customInquiryView);
    }
}
