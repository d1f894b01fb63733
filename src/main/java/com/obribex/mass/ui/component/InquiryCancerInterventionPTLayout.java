/*
 * Shows the treatment answers of an EBCancerInterventionPT record as up to five rows. The rows
 * cover chemotherapy, surgery, targeted drugs, traditional Chinese medicine and bronchial
 * intervention, in that order. setData adds a CustomInquiryView through addInquiryItem only for
 * non-empty answers, so unanswered items simply do not appear.
 */
package com.obribex.mass.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.commons.widget.custom.CustomInquiryView;
import com.obribex.mass.ui.entity.EBCancerInterventionPT;

public class InquiryCancerInterventionPTLayout extends LinearLayout{

    private Context context;

    public InquiryCancerInterventionPTLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public InquiryCancerInterventionPTLayout(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * A null record leaves the layout unchanged. Repeated calls append rows rather than replacing
     * them.
     */
    public void setData(EBCancerInterventionPT data){
        if(data!=null){
            String  t1=data.getIsChemotherapy();
            if(!TextUtils.isEmpty(t1))
                addInquiryItem("有无采取化疗",t1);

            String  t2=data.getIsSurgery();
            if(!TextUtils.isEmpty(t2))
                addInquiryItem("有无外科手术",t2);

            String  t3=data.getIsTargetedDrug();
            if(!TextUtils.isEmpty(t3))
                addInquiryItem("有无采取靶向药物治疗",t3);

            String t4=data.getIsChineseMed();
            if(!TextUtils.isEmpty(t4))
                addInquiryItem("有无采取中医中药治疗",t4);

            String t5=data.getIsBronchialIntervention();
            if(!TextUtils.isEmpty(t5))
                addInquiryItem("有无支气管介入治疗",t5);
        }
    }

    /**
     * Builds the row from the context saved at construction. The title is tab-prefixed and the
     * answer is set as plain text.
     */
    private void addInquiryItem(String title,String content){
        CustomInquiryView icv=new CustomInquiryView(context);
        icv.getTopInfoTV().setText(String.format("\t%s",title));
        icv.getBottomInfoTV().setText(content);
        this.addView(icv);
    }
}
