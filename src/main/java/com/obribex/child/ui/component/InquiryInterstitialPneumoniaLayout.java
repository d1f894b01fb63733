/*
 * Lists three symptom answers from the given entity: setData turns each field that has text into a
 * CustomInquiryView row through addViewToRoot, appended in the order of the checks. Each call
 * appends, and earlier rows stay.
 */
package com.obribex.child.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.child.ui.entity.EBInterstitialPneumoniaSYM;
import com.obribex.commons.widget.custom.CustomInquiryView;

public class InquiryInterstitialPneumoniaLayout extends LinearLayout {
    private Context context;
    public InquiryInterstitialPneumoniaLayout(Context context,AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }
    public InquiryInterstitialPneumoniaLayout(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setData(EBInterstitialPneumoniaSYM sym){
        // A null entity means no rows, and null or empty fields are skipped, so each call adds
        // zero to three rows.
        if (sym != null) {
            String temp = sym.getChestTension();
            if (!android.text.TextUtils.isEmpty(temp)){
                addViewToRoot("胸闷情况",temp);
            }
            temp = sym.getCoughState();
            if (!android.text.TextUtils.isEmpty(temp)){
                addViewToRoot("咳嗽现状",temp);
            }
            temp = sym.getFeverSym();
            if (!android.text.TextUtils.isEmpty(temp)){
                addViewToRoot("发热症状",temp);
            }
        }
    }
    private void addViewToRoot(String top, CharSequence b){
        CustomInquiryView inquiryView = new CustomInquiryView(this.context);
        // The tab in the format string goes before the label, and the value goes unchanged into
        // the bottom TextView.
        inquiryView.getTopInfoTV().setText(String.format("\t%s",top));
        inquiryView.getBottomInfoTV().setText(b);
        this.addView(inquiryView);
    }
}
