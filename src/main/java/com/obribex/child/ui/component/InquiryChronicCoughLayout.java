/*
 * Turns a chronic-cough symptom record into rows of label and value inside this LinearLayout. A
 * caller passes the record to setData. setData reads four string fields in a fixed order and, for
 * each non-empty one, calls addViewToRoot. That appends a CustomInquiryView showing a tab-indented
 * Chinese label on top and the raw value below. Rows are only ever appended, so a second setData
 * call adds its rows after the first set.
 */
package com.obribex.child.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.child.ui.entity.EBChronicCoughSYM;
import com.obribex.commons.widget.custom.CustomInquiryView;

/**
 * 各系统问诊信息布局
 *
 */

public class InquiryChronicCoughLayout extends LinearLayout {

    /**
     * Stored by both constructors because addViewToRoot needs a Context to build each row view.
     */
    private Context context;


    public InquiryChronicCoughLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public InquiryChronicCoughLayout(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }


    public void setData(EBChronicCoughSYM sym) {
        // A null record leaves the layout as it is. Fields that are null or "" are skipped, so a
        // record with every field empty adds no rows.
        if (sym == null)
            return;
        String postnasalDrip = sym.getPostnasalDrip();
        if (!TextUtils.isEmpty(postnasalDrip))
            addViewToRoot("鼻后滴漏感", postnasalDrip);
        String sourBurp = sym.getSourBurp();
        if (!TextUtils.isEmpty(sourBurp))
            addViewToRoot("发酸打嗝现象", sourBurp);
        String expectorationSym = sym.getExpectorationSym();
        if (!TextUtils.isEmpty(expectorationSym))
            addViewToRoot("咳痰症状", expectorationSym);
        String coughState = sym.getCoughState();
        if (!TextUtils.isEmpty(coughState))
            addViewToRoot("咳嗽症状", coughState);
    }

    /**
     * Screen order equals call order. For example, if only postnasalDrip and coughState are set,
     * the drip row comes first and the cough row second.
     */
    private void addViewToRoot(String title, String name) {
        CustomInquiryView view = new CustomInquiryView(context);
        view.getTopInfoTV().setText(String.format("\t%s", title));
        view.getBottomInfoTV().setText(name);
        this.addView(view);
    }
}
