/*
 * Shows a hemoptysis inquiry record as stacked rows. setData checks five text fields of
 * EBHemoptysis, and for each non-empty one, addInfoItem creates a CustomInquiryView with the label
 * on top and the value below, then appends it to this layout.
 */
package com.obribex.mass.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.commons.widget.custom.CustomInquiryView;
import com.obribex.mass.ui.entity.EBHemoptysis;

/**
 * 咯血检查视图
 **/
public class InquiryHemoptysisLayout extends LinearLayout {

    private Context context;

    public InquiryHemoptysisLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public InquiryHemoptysisLayout(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Null input is ignored; otherwise rows are appended and earlier rows are kept.
     */
    public void setData(EBHemoptysis hemoptysis) {
        if (hemoptysis == null)
            return;

        String strItem;

        strItem = hemoptysis.getIncidentalSymptom();
        if (!TextUtils.isEmpty(strItem)) {
            addInfoItem("伴随状况", strItem);
        }

        strItem = hemoptysis.getPersonalHistory();
        if (!TextUtils.isEmpty(strItem)) {
            addInfoItem("个人史", strItem);
        }

        strItem = hemoptysis.getColorStatus();
        if (!TextUtils.isEmpty(strItem)) {
            addInfoItem("咳血颜色", strItem);
        }

        // The value from getEmoptysisTime appears under 咳血时间 only when it is neither null nor "".
        strItem = hemoptysis.getEmoptysisTime();
        if (!TextUtils.isEmpty(strItem)) {
            addInfoItem("咳血时间", strItem);
        }

        strItem = hemoptysis.getBloodVolume();
        if (!TextUtils.isEmpty(strItem)) {
            addInfoItem("咳血量", strItem);
        }
    }

    private void addInfoItem(String keyword, String content) {
        CustomInquiryView view = new CustomInquiryView(context);
        // The format call prefixes the label with a tab character.
        view.getTopInfoTV().setText(String.format("\t%s", keyword));
        view.getBottomInfoTV().setText(content);
        addView(view);
    }

}
