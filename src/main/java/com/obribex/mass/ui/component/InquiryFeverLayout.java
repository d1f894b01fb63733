/*
 * Shows a fever inquiry record as label/value rows. setData reads ten text fields of EBFever, from
 * getReason to getRheumatologySymptom, and for each non-empty value addInfoItem builds a
 * CustomInquiryView with the Chinese label on top and the value underneath, then appends it. The
 * temperature is shown as the raw string from getTemperature, with no unit or formatting added.
 */
package com.obribex.mass.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.commons.widget.custom.CustomInquiryView;
import com.obribex.mass.ui.entity.EBFever;

/**
 * 发热检查视图
 **/
public class InquiryFeverLayout extends LinearLayout {

    /**
     * Stored so addInfoItem can build child views.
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

    /**
     * Nothing happens for null; otherwise up to ten rows are appended after the existing children,
     * and none are removed.
     */
    public void setData(EBFever fever) {
        if (fever == null)
            return;

        String strItem;


        strItem = fever.getReason();
        if (!TextUtils.isEmpty(strItem)) {
            addInfoItem("诱因", strItem);
        }

        strItem = fever.getFeverTime();
        if (!TextUtils.isEmpty(strItem)) {
            addInfoItem("发热时间", strItem);
        }

        strItem = fever.getBreathSymptom();
        if (!TextUtils.isEmpty(strItem)) {
            addInfoItem("呼吸系统症状", strItem);
        }

        strItem = fever.getDigestiveSymptom();
        if (!TextUtils.isEmpty(strItem)) {
            addInfoItem("消化系统症状", strItem);
        }

        strItem = fever.getFeverCharacter();
        if (!TextUtils.isEmpty(strItem)) {
            addInfoItem("发热特点", strItem);
        }

        strItem = fever.getNerviouseSymptom();
        if (!TextUtils.isEmpty(strItem)) {
            addInfoItem("神经系统症状", strItem);
        }

        strItem = fever.getIncidentalSymptom();
        if (!TextUtils.isEmpty(strItem)) {
            addInfoItem("伴随症状", strItem);
        }

        // The text is passed through unchanged, so a value of 38.5 shows as 38.5 under 体温.
        strItem = fever.getTemperature();
        if (!TextUtils.isEmpty(strItem)) {
            addInfoItem("体温", strItem);
        }

        strItem = fever.getUrinarySymptom();
        if (!TextUtils.isEmpty(strItem)) {
            addInfoItem("泌尿系统症状", strItem);
        }

        strItem = fever.getRheumatologySymptom();
        if (!TextUtils.isEmpty(strItem)) {
            addInfoItem("风湿疾病症状", strItem);
        }

    }

    /**
     * Each row's top view holds a tab followed by the label, and its bottom view holds the
     * content.
     */
    private void addInfoItem(String keyword, String content) {
        CustomInquiryView view = new CustomInquiryView(context);
        view.getTopInfoTV().setText(String.format("\t%s", keyword));
        view.getBottomInfoTV().setText(content);
        addView(view);
    }
}
