/*
 * Shows which treatment kinds an EBBronchiectasisPT record reports as up to three rows: inhaled,
 * oral and intravenous drugs, in that order. setData skips null or empty answers and passes the
 * rest to addInquiryItem. addInquiryItem builds a CustomInquiryView from the stored context and
 * appends it.
 */
package com.obribex.mass.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.commons.widget.custom.CustomInquiryView;
import com.obribex.mass.ui.entity.EBBronchiectasisPT;

public class InquiryBronchiectasisPTLayout extends LinearLayout{

    private Context context;

    public InquiryBronchiectasisPTLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public InquiryBronchiectasisPTLayout(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Null input adds nothing. Each call appends rows without removing earlier ones.
     */
    public void setData(EBBronchiectasisPT data){
        if(data!=null){
            String  t1=data.getIsInhalationDrug();
            if(!TextUtils.isEmpty(t1))
                addInquiryItem("有无吸入药物",t1);

            String  t2=data.getIsOralDrug();
            if(!TextUtils.isEmpty(t2))
                addInquiryItem("有无口服药物",t2);

            String  t3=data.getIsIntravenousDrug();
            if(!TextUtils.isEmpty(t3))
                addInquiryItem("有无静脉药物",t3);
        }
    }
    /**
     * The question title is prefixed with a tab. The answer text is shown unchanged underneath it.
     */
    private void addInquiryItem(String title,String content){
        CustomInquiryView icv=new CustomInquiryView(context);
        icv.getTopInfoTV().setText(String.format("\t%s",title));
        icv.getBottomInfoTV().setText(content);
        this.addView(icv);
    }
}
