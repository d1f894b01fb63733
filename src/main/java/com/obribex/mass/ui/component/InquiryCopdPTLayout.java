/*
 * Shows the COPD treatment answers held in EBCopdPT. setData checks four text fields in turn, and
 * for each non-empty one, addInfoItem appends a CustomInquiryView row whose top line is the label
 * and whose bottom line is the answer.
 */
package com.obribex.mass.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.commons.widget.custom.CustomInquiryView;
import com.obribex.mass.ui.entity.EBCopdPT;

/**
 * 慢阻肺检查视图
 **/
public class InquiryCopdPTLayout extends LinearLayout {

    private Context context;

    public InquiryCopdPTLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public InquiryCopdPTLayout(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Null input returns at once; otherwise rows are added after any existing children and never
     * replace them.
     */
    public void setData(EBCopdPT copdPT) {
        if (copdPT == null)
            return;
        String strItem;

        strItem = copdPT.getIsNoninvasiveBreath();
        if (!TextUtils.isEmpty(strItem)) {
            addInfoItem("有无采用无创呼吸机", strItem);
        }

        strItem = copdPT.getIsOralDrug();
        if (!TextUtils.isEmpty(strItem)) {
            addInfoItem("有无口服药物", strItem);
        }

        strItem = copdPT.getIsDomeOxygen();
        if (!TextUtils.isEmpty(strItem)) {
            addInfoItem("有无采取家庭吸氧", strItem);
        }

        strItem = copdPT.getIsInhalationDrug();
        if (!TextUtils.isEmpty(strItem)) {
            addInfoItem("有无吸入药物", strItem);
        }

    }

    private void addInfoItem(String keyword, String content) {
        CustomInquiryView view = new CustomInquiryView(context);
        // The format call prefixes a tab character, so the label text becomes a tab followed by
        // 有无口服药物, for example.
        view.getTopInfoTV().setText(String.format("\t%s", keyword));
        view.getBottomInfoTV().setText(content);
        addView(view);
    }
}
