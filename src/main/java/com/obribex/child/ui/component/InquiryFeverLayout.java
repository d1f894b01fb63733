/*
 * Shows a fever inquiry record as rows of label and value. setData walks ten string getters,
 * including trigger, onset time, temperature and symptoms by body system. For each non-empty value
 * it calls addViewToRoot, which builds a CustomInquiryView with a tab-prefixed Chinese label and
 * the value text and appends it. Temperature and the other fields are displayed exactly as stored,
 * with no parsing or units added.
 */
package com.obribex.child.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.child.ui.entity.EBFever;
import com.obribex.commons.widget.custom.CustomInquiryView;

/**
 * 各系统问诊信息布局
 *
 */

public class InquiryFeverLayout extends LinearLayout {

    /**
     * Set in both constructors and used only to instantiate row views.
     */
    private Context context;


    public InquiryFeverLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public InquiryFeverLayout(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }


    public void setData(EBFever fever) {
        // Null input leaves the layout unchanged. Fields that are null or "" produce no row.
        if (fever == null)
            return;
        // The rows follow this order. For example, with reason, temperature and urinarySymptom
        // set, three rows appear in that order, and temperature is in the middle even though it is
        // a single measurement.
        String reason = fever.getReason();
        if (!TextUtils.isEmpty(reason))
            addViewToRoot("诱因", reason);
        String feverTime = fever.getFeverTime();
        if (!TextUtils.isEmpty(feverTime))
            addViewToRoot("发热时间", feverTime);
        String breathSymptom = fever.getBreathSymptom();
        if (!TextUtils.isEmpty(breathSymptom))
            addViewToRoot("呼吸系统症状", breathSymptom);
        String digestiveSymptom = fever.getDigestiveSymptom();
        if (!TextUtils.isEmpty(digestiveSymptom))
            addViewToRoot("消化系统症状", digestiveSymptom);
        String feverCharacter = fever.getFeverCharacter();
        if (!TextUtils.isEmpty(feverCharacter))
            addViewToRoot("发热特点", feverCharacter);
        String nerviouseSymptom = fever.getNerviouseSymptom();
        if (!TextUtils.isEmpty(nerviouseSymptom))
            addViewToRoot("神经系统症状", nerviouseSymptom);
        String incidentalSymptom = fever.getIncidentalSymptom();
        if (!TextUtils.isEmpty(incidentalSymptom))
            addViewToRoot("伴随症状", incidentalSymptom);
        String temperature = fever.getTemperature();
        if (!TextUtils.isEmpty(temperature))
            addViewToRoot("体温", temperature);
        String urinarySymptom = fever.getUrinarySymptom();
        if (!TextUtils.isEmpty(urinarySymptom))
            addViewToRoot("泌尿系统症状", urinarySymptom);
        String rheumatologySymptom = fever.getRheumatologySymptom();
        if (!TextUtils.isEmpty(rheumatologySymptom))
            addViewToRoot("风湿疾病症状", rheumatologySymptom);
    }

    /**
     * Each call appends one CustomInquiryView as the last child, with a tab before the label and
     * the raw value below.
     */
    private void addViewToRoot(String title, String name) {
        CustomInquiryView view = new CustomInquiryView(context);
        view.getTopInfoTV().setText(String.format("\t%s", title));
        view.getBottomInfoTV().setText(name);
        this.addView(view);
    }
}
