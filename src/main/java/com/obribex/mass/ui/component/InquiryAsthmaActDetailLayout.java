/*
 * Shows the answers of an EBAsthmaAct record as a vertical list of question-and-answer rows. A
 * caller passes the record to setData. setData checks five answer strings in a fixed order. For
 * each one that is non-empty, it adds a CustomInquiryView with a fixed question above and the
 * answer below.
 */
package com.obribex.mass.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.commons.widget.custom.CustomInquiryView;
import com.obribex.mass.ui.entity.EBAsthmaAct;

public class InquiryAsthmaActDetailLayout extends LinearLayout{

    /**
     * Saved by both constructors so that rows can be built later, when setData runs.
     */
    private Context context;

    public InquiryAsthmaActDetailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }
    public InquiryAsthmaActDetailLayout(Context context) {
        super(context);
        this.context=context;
    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * A null record adds nothing. Rows are only appended and never removed, so a second call shows
     * every non-empty answer again below the first set.
     */
    public void setData(EBAsthmaAct data){

        if(data!=null){
            String t1=data.getBreathTrouble();
            // TextUtils.isEmpty is true for null and for "", so an unanswered question leaves no
            // row. A string of spaces still produces one.
            if(!TextUtils.isEmpty(t1))
                addInquiryItem("在过去4周内，您有多少次呼吸困难?",t1);

             String t2=data.getNightSleepness();
            if(!TextUtils.isEmpty(t2)){
                addInquiryItem("在过去4周内，因为哮喘症状(喘息、咳嗽、呼吸困难、胸闷或疼痛)，您有多少次在夜间醒来或早上比平时早醒?",t2);
            }

            String t3=data.getDrugInfo();
            if(!TextUtils.isEmpty(t3))
                addInquiryItem("过去4周内，您有多少次使用急救药物治疗 (如万托林或信必可都保)?",t3);

            String t4=data.getDayActivity();
            if(!TextUtils.isEmpty(t4)){
                addInquiryItem("在过去4周内，在工作、学习或家中，有多少时侯哮喘妨碍您进行日常活动??",t4);
            }

            String t5=data.getAsthmaCtrl();
            if(!TextUtils.isEmpty(t5)){
                addInquiryItem("您如何评估过去4周内您的哮喘控制情况?",t5);
            }


        }


    }

    /**
     * The title gets a leading tab before it is set. addView puts each row at the end, so display
     * order follows the order of calls in setData.
     */
    private void addInquiryItem(String title,String content){
            CustomInquiryView icv=new CustomInquiryView(context);
            icv.getTopInfoTV().setText(String.format("\t%s",title));
            icv.getBottomInfoTV().setText(content);
        this.addView(icv);
    }
}
