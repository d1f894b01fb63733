/*
 * Lists the chronic cough symptom answers of an EBChronicCoughSYM record. The answers cover
 * postnasal drip, sour belching, sputum and cough, in that order. setData adds one
 * CustomInquiryView row through addInquiryItem for each answer that is neither null nor empty.
 */
package com.obribex.mass.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.commons.widget.custom.CustomInquiryView;
import com.obribex.mass.ui.entity.EBChronicCoughSYM;

public class InquiryChronicCoughLayout extends LinearLayout{
    private Context context;

    public InquiryChronicCoughLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public InquiryChronicCoughLayout(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * A null record adds nothing. A second call appends another set of rows below the first.
     */
    public void setData(EBChronicCoughSYM data){
        if(data!=null){
            String  t1=data.getPostnasalDrip();
            if(!TextUtils.isEmpty(t1))
                addInquiryItem("鼻后滴漏感",t1);

            String  t2=data.getSourBurp();
            if(!TextUtils.isEmpty(t2))
                addInquiryItem("发酸打嗝现象",t2);

            String  t3=data.getExpectorationSym();
            if(!TextUtils.isEmpty(t3))
                addInquiryItem("咳痰症状",t3);

            String t4=data.getCoughState();
            if(!TextUtils.isEmpty(t4))
                addInquiryItem("咳嗽症状",t4);
        }
    }
    /**
     * Uses the constructor's context to build the row, and tab-prefixes the title.
     */
    private void addInquiryItem(String title,String content){
        CustomInquiryView icv=new CustomInquiryView(context);
        icv.getTopInfoTV().setText(String.format("\t%s",title));
        icv.getBottomInfoTV().setText(content);
        this.addView(icv);
    }
}
