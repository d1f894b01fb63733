/*
 * Shows an interstitial pneumonia symptom record. setData checks three text fields of
 * EBInterstitialPneumoniaSYM, and for each non-empty value, addInfoItem adds a CustomInquiryView
 * row with the label above and the value below.
 */
package com.obribex.mass.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.commons.widget.custom.CustomInquiryView;
import com.obribex.mass.ui.entity.EBInterstitialPneumoniaSYM;

/**
 * 间质性肺炎检查视图
 **/
public class InquiryInterstitialPneumoniaLayout extends LinearLayout {

    /**
     * Used only to construct the row views in addInfoItem.
     */
    private Context context;

    public InquiryInterstitialPneumoniaLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public InquiryInterstitialPneumoniaLayout(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * A null record adds nothing. With all three fields set, three rows are appended after any
     * existing children, in the order 胸闷情况, 咳嗽现状, 发热症状.
     */
    public void setData(EBInterstitialPneumoniaSYM interstitialPneumoniaSYM) {
        if (interstitialPneumoniaSYM == null)
            return;
        String strItem;

        strItem = interstitialPneumoniaSYM.getChestTension();
        if (!TextUtils.isEmpty(strItem)) {
            addInfoItem("胸闷情况", strItem);
        }

        strItem = interstitialPneumoniaSYM.getCoughState();
        if (!TextUtils.isEmpty(strItem)) {
            addInfoItem("咳嗽现状", strItem);
        }

        strItem = interstitialPneumoniaSYM.getFeverSym();
        if (!TextUtils.isEmpty(strItem)) {
            addInfoItem("发热症状", strItem);
        }

    }

    private void addInfoItem(String keyword, String content) {
        CustomInquiryView view = new CustomInquiryView(context);
        // String.format puts a tab in front of the label text.
        view.getTopInfoTV().setText(String.format("\t%s", keyword));
        view.getBottomInfoTV().setText(content);
        addView(view);
    }
}
