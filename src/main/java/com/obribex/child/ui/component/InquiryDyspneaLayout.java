/*
 * Displays a dyspnea record as rows of label and value in this LinearLayout. setData checks seven
 * string getters in a fixed order. For each non-empty value it calls addViewToRoot to append a
 * CustomInquiryView with a tab-indented label on top and the value below. Rows persist across
 * calls, so repeated setData calls stack additional rows.
 */
package com.obribex.child.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.child.ui.entity.EBDyspnea;
import com.obribex.commons.widget.custom.CustomInquiryView;

/**
 * 各系统问诊信息布局
 *
 */

public class InquiryDyspneaLayout extends LinearLayout {

    /**
     * Kept so addViewToRoot can create child views with the same Context the layout was built
     * with.
     */
    private Context context;


    public InquiryDyspneaLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public InquiryDyspneaLayout(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }


    public void setData(EBDyspnea dyspnea) {
        // A null record adds nothing, and every null or empty field is skipped.
        if (dyspnea == null)
            return;
        // Check order is display order. For example, with painCharacter and nervousSymptom set,
        // the attack-pattern row is first and the nervous-system row is last.
        String painCharacter = dyspnea.getPainCharacter();
        if (!TextUtils.isEmpty(painCharacter))
            addViewToRoot("发作特点", painCharacter);
        String reason = dyspnea.getReason();
        if (!TextUtils.isEmpty(reason))
            addViewToRoot("诱因", reason);
        String cardiovascularSymptom = dyspnea.getCardiovascularSymptom();
        if (!TextUtils.isEmpty(cardiovascularSymptom))
            addViewToRoot("心血管系统症状", cardiovascularSymptom);
        String duringTime = dyspnea.getDuringTime();
        if (!TextUtils.isEmpty(duringTime))
            addViewToRoot("呼吸困难持续时间", duringTime);
        String incidentalSymptom = dyspnea.getIncidentalSymptom();
        if (!TextUtils.isEmpty(incidentalSymptom))
            addViewToRoot("伴随症状", incidentalSymptom);
        String breathSymptom = dyspnea.getBreathSymptom();
        if (!TextUtils.isEmpty(breathSymptom))
            addViewToRoot("呼吸系统症状", breathSymptom);
        String nervousSymptom = dyspnea.getNervousSymptom();
        if (!TextUtils.isEmpty(nervousSymptom))
            addViewToRoot("神经系统症状", nervousSymptom);
    }

    /**
     * Adds one row whose top text is the label with a leading tab and whose bottom text is the
     * value.
     */
    private void addViewToRoot(String title, String name) {
        CustomInquiryView view = new CustomInquiryView(context);
        view.getTopInfoTV().setText(String.format("\t%s", title));
        view.getBottomInfoTV().setText(name);
        this.addView(view);
    }
}
