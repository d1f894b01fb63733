/*
 * Lists the cold symptom answers of an EBColdSYM record as titled rows, up to twelve. setData
 * checks the fields in a fixed order and calls addInquiryItem for each non-empty answer.
 * addInquiryItem builds a CustomInquiryView with the title above the answer and appends it to this
 * vertical layout. The order of the checks is therefore the order shown on screen.
 */
package com.obribex.mass.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.commons.widget.custom.CustomInquiryView;
import com.obribex.mass.ui.entity.EBColdSYM;

public class InquiryColdLayout extends LinearLayout{
    private Context context;

    public InquiryColdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public InquiryColdLayout(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * A null record adds nothing. Rows are appended and never removed, so calling this twice
     * duplicates every shown answer.
     */
    public void setData(EBColdSYM data){
        if(data!=null){
            // TextUtils.isEmpty skips both null and "". For example, a record with only the sneeze
            // and cough answers set yields two rows, sneeze first.
            String  t1=data.getChilly();
            if(!TextUtils.isEmpty(t1))
                addInquiryItem("怕冷",t1);

            String t2=data.getNoseRunny();
            if(!TextUtils.isEmpty(t2))
                addInquiryItem("流鼻涕症状",t2);

            String  t3=data.getFever();
            if(!TextUtils.isEmpty(t3))
                addInquiryItem("发热",t3);

            String t4=data.getSneezing();
            if(!TextUtils.isEmpty(t4))
                addInquiryItem("喷嚏症状",t4);

            String t5=data.getHemoptysis();
            if(!TextUtils.isEmpty(t5))
                addInquiryItem("声音嘶哑",t5);

            String t6=data.getHandacheDizzy();
            if(!TextUtils.isEmpty(t6))
                addInquiryItem("头痛头晕",t6);

            String t7=data.getBodyAche();
            if(!TextUtils.isEmpty(t7))
                addInquiryItem("全身酸痛",t7);

            String t8=data.getNoseCongestion();
            if(!TextUtils.isEmpty(t8))
                addInquiryItem("鼻塞症状",t8);

            String t9=data.getSoreThroat();
            if(!TextUtils.isEmpty(t9))
                addInquiryItem("咽喉疼痛",t9);

            String t10=data.getPharyngealItchingThroat();
            if(!TextUtils.isEmpty(t10))
                addInquiryItem("咽痒咽干",t10);

            String t11=data.getCough();
            if(!TextUtils.isEmpty(t11))
                addInquiryItem("咳嗽",t11);

            String t12=data.getChestPain();
            if(!TextUtils.isEmpty(t12))
                addInquiryItem("胸痛",t12);
        }
    }
    /**
     * Each row's title is prefixed with a tab, and the row is added after the rows already
     * present.
     */
    private void addInquiryItem(String title,String content){
        CustomInquiryView icv=new CustomInquiryView(context);
        icv.getTopInfoTV().setText(String.format("\t%s",title));
        icv.getBottomInfoTV().setText(content);
        this.addView(icv);
    }
}
