/*
 * Shows the answers of an EBChestPain record as labelled rows. The fields cover pain site, other
 * site, duration, trigger, accompanying symptoms, nature of the pain and first onset. setData
 * checks them in that order and calls addInquiryItem for each non-empty one. addInquiryItem
 * creates a CustomInquiryView and appends it to this layout.
 */
package com.obribex.mass.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.commons.widget.custom.CustomInquiryView;
import com.obribex.mass.ui.entity.EBChestPain;

public class InquiryChestPainLayout extends LinearLayout{

    private Context context;

    public InquiryChestPainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public InquiryChestPainLayout(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Null input adds nothing. Rows are appended on every call and never cleared.
     */
    public void setData(EBChestPain data){

        if(data!=null){
            String t1=data.getPainSite();
            if(!TextUtils.isEmpty(t1))
                addInquiryItem("疼痛部位",t1);

            // This row is independent of the main site row, so both appear when both fields are
            // filled, and either can appear alone.
            String t2=data.getOtherSite();
            if(!TextUtils.isEmpty(t2))
                addInquiryItem("其他疼痛部位",t2);

            String t3=data.getDuringTime();
            if(!TextUtils.isEmpty(t3))
                addInquiryItem("胸疼持续时间",t3);

            String t4=data.getReason();
            if(!TextUtils.isEmpty(t4))
                addInquiryItem("诱因",t4);

            String t5=data.getIncidentalSymptom();
            if(!TextUtils.isEmpty(t5))
                addInquiryItem("伴随症状",t5);

            String t6=data.getProperty();
            if(!TextUtils.isEmpty(t6))
                addInquiryItem("胸痛性质",t6);

            String t7=data.getFirstPainTime();
            if(!TextUtils.isEmpty(t7))
                addInquiryItem("首次发病时间",t7);
        }
    }

    /**
     * Title tab-indented above, answer below, appended at the end of the list.
     */
    private void addInquiryItem(String title,String content){
        CustomInquiryView icv=new CustomInquiryView(context);
        icv.getTopInfoTV().setText(String.format("\t%s",title));
        icv.getBottomInfoTV().setText(content);
        this.addView(icv);
    }
}
