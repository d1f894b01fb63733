/*
 * Shows a cough inquiry record as stacked label/value rows. setData walks eight text getters of
 * EBCough in a fixed order and hands each non-empty value, with its Chinese label, to addInfoItem.
 * addInfoItem creates a CustomInquiryView, fills its top and bottom text views and appends it to
 * this layout. The only state the two methods share is the context stored at construction.
 */
package com.obribex.mass.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.commons.widget.custom.CustomInquiryView;
import com.obribex.mass.ui.entity.EBCough;

/**
 * 咳嗽检查视图
 **/
public class InquiryCoughLayout extends LinearLayout {

    /**
     * Needed by addInfoItem to construct each row view.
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

    /**
     * Returns without change for null; each call appends rows below any that already exist.
     */
    public void setData(EBCough cough) {
        if (cough == null)
            return;
        String strItem;

        strItem = cough.getReason();
        // Null or empty fields are skipped, so a record with only getCoughTime set yields a single
        // row, labelled 咳嗽时间.
        if (!TextUtils.isEmpty(strItem)) {
            addInfoItem("诱因", strItem);
        }

        strItem = cough.getHypotensorHistory();
        if (!TextUtils.isEmpty(strItem)) {
            addInfoItem("降压药使用史", strItem);
        }

        strItem = cough.getNoseThroatSymptom();
        if (!TextUtils.isEmpty(strItem)) {
            addInfoItem("鼻咽喉症状", strItem);
        }

        strItem = cough.getIncidentalSymptom();
        if (!TextUtils.isEmpty(strItem)) {
            addInfoItem("伴随症状", strItem);
        }

        strItem = cough.getTracheaLungSymptom();
        if (!TextUtils.isEmpty(strItem)) {
            addInfoItem("气管与肺部症状", strItem);
        }

        strItem = cough.getEsophagealSymptom();
        if (!TextUtils.isEmpty(strItem)) {
            addInfoItem("食管症状", strItem);
        }

        strItem = cough.getCoughTime();
        if (!TextUtils.isEmpty(strItem)) {
            addInfoItem("咳嗽时间", strItem);
        }

        strItem = cough.getBreakUpCharacter();
        if (!TextUtils.isEmpty(strItem)) {
            addInfoItem("发作特点", strItem);
        }

    }

    /**
     * Creates a fresh row view on every call; row views are never reused or cached.
     */
    private void addInfoItem(String keyword, String content) {
        CustomInquiryView view = new CustomInquiryView(context);
        view.getTopInfoTV().setText(String.format("\t%s", keyword));
        view.getBottomInfoTV().setText(content);
        addView(view);
    }
}
