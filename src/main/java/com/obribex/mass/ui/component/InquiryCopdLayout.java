/*
 * Shows a COPD symptom record as a vertical list of labelled rows. setData reads eight text fields
 * from EBCopdSYM, and for each one that has text, addInfoItem builds a CustomInquiryView with the
 * Chinese label on top and the value below, then appends it to this LinearLayout. Rows appear in
 * the order of the checks, and onFinishInflate looks nothing up.
 */
package com.obribex.mass.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.commons.widget.custom.CustomInquiryView;
import com.obribex.mass.ui.entity.EBCopdSYM;

/**
 * 慢阻肺检查视图
 **/
public class InquiryCopdLayout extends LinearLayout {

    /**
     * Kept from the constructor so addInfoItem can create child views after construction.
     */
    private Context context;

    public InquiryCopdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public InquiryCopdLayout(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * A null record adds nothing. Rows are appended to any children already present and no
     * existing row is removed, so each call adds its own set.
     */
    public void setData(EBCopdSYM copdSYM) {
        if (copdSYM == null)
            return;
        String strItem;

        strItem = copdSYM.getLowerLimbEdema();
        // TextUtils.isEmpty is true for both null and "", so missing fields produce no row; a
        // value made only of spaces still shows.
        if (!TextUtils.isEmpty(strItem)) {
            addInfoItem("下肢是否水肿", strItem);
        }

        strItem = copdSYM.getChestTightness();
        if (!TextUtils.isEmpty(strItem)) {
            addInfoItem("胸闷气急", strItem);
        }

        strItem = copdSYM.getBehaviorAbnormal();
        if (!TextUtils.isEmpty(strItem)) {
            addInfoItem("行为异常", strItem);
        }

        strItem = copdSYM.getHemoptysis();
        if (!TextUtils.isEmpty(strItem)) {
            addInfoItem("咳血", strItem);
        }

        strItem = copdSYM.getChestPain();
        if (!TextUtils.isEmpty(strItem)) {
            addInfoItem("胸痛", strItem);
        }

        strItem = copdSYM.getHeadacheDizzy();
        if (!TextUtils.isEmpty(strItem)) {
            addInfoItem("头痛头晕", strItem);
        }

        strItem = copdSYM.getCoughExpectoration();
        if (!TextUtils.isEmpty(strItem)) {
            addInfoItem("咳嗽咳痰", strItem);
        }

        strItem = copdSYM.getFever();
        if (!TextUtils.isEmpty(strItem)) {
            addInfoItem("发热", strItem);
        }

    }

    private void addInfoItem(String keyword, String content) {
        CustomInquiryView view = new CustomInquiryView(context);
        view.getTopInfoTV().setText(String.format("\t%s", keyword));
        view.getBottomInfoTV().setText(content);
        addView(view);
    }
}
