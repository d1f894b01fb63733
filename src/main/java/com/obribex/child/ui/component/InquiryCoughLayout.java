/*
 * Presents a cough inquiry record as rows of label and value. setData reads eight string getters,
 * such as trigger, antihypertensive history, accompanying symptoms and timing, in a fixed order.
 * For each value that is not empty, addViewToRoot appends a CustomInquiryView showing the
 * tab-indented Chinese label and the value. Nothing is cleared first, so calling setData again on
 * the same layout appends a second set of rows.
 */
package com.obribex.child.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.child.ui.entity.EBCough;
import com.obribex.commons.widget.custom.CustomInquiryView;

/**
 * 各系统问诊信息布局
 *
 */

public class InquiryCoughLayout extends LinearLayout {

    /**
     * Stored by both constructors and used when creating rows in addViewToRoot.
     */
    private Context context;


    public InquiryCoughLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public InquiryCoughLayout(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }


    public void setData(EBCough cough) {
        // Returns early on null. After that, each field is tested separately, so missing fields
        // simply leave gaps in the list rather than blank rows.
        if (cough == null)
            return;
        // Rows appear in this check order. For example, with reason and coughTime filled, the
        // trigger row comes before the cough-time row.
        String reason = cough.getReason();
        if (!TextUtils.isEmpty(reason))
            addViewToRoot("诱因", reason);
        String hypotensorHistory = cough.getHypotensorHistory();
        if (!TextUtils.isEmpty(hypotensorHistory))
            addViewToRoot("降压药使用史", hypotensorHistory);
        String noseThroatSymptom = cough.getNoseThroatSymptom();
        if (!TextUtils.isEmpty(noseThroatSymptom))
            addViewToRoot("鼻咽喉症状", noseThroatSymptom);
        String incidentalSymptom = cough.getIncidentalSymptom();
        if (!TextUtils.isEmpty(incidentalSymptom))
            addViewToRoot("伴随症状", incidentalSymptom);
        String tracheaLungSymptom = cough.getTracheaLungSymptom();
        if (!TextUtils.isEmpty(tracheaLungSymptom))
            addViewToRoot("气管与肺部症状", tracheaLungSymptom);
        String esophagealSymptom = cough.getEsophagealSymptom();
        if (!TextUtils.isEmpty(esophagealSymptom))
            addViewToRoot("食管症状", esophagealSymptom);
        String coughTime = cough.getCoughTime();
        if (!TextUtils.isEmpty(coughTime))
            addViewToRoot("咳嗽时间", coughTime);
        String breakUpCharacter = cough.getBreakUpCharacter();
        if (!TextUtils.isEmpty(breakUpCharacter))
            addViewToRoot("发作特点", breakUpCharacter);
    }

    /**
     * Creates a single row view, prefixes the label with a tab, sets the value text, and adds the
     * row as the last child.
     */
    private void addViewToRoot(String title, String name) {
        CustomInquiryView view = new CustomInquiryView(context);
        view.getTopInfoTV().setText(String.format("\t%s", title));
        view.getBottomInfoTV().setText(name);
        this.addView(view);
    }
}
