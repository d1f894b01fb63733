/*
 * Lists the symptom answers of an EBBronchiectasisSYM record as titled rows. setData reads six
 * fields in a fixed order. For each non-empty one, it calls addInquiryItem, which builds a
 * CustomInquiryView with the symptom name on top and the answer below and appends it to this
 * layout. Null or empty answers produce no row.
 */
package com.obribex.mass.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.commons.widget.custom.CustomInquiryView;
import com.obribex.mass.ui.entity.EBBronchiectasisSYM;

public class InquiryBronchiectasisLayout extends LinearLayout{
    /**
     * Context from the constructor, used to create each row view.
     */
    private Context context;

    public InquiryBronchiectasisLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public InquiryBronchiectasisLayout(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * A null record adds nothing. Existing children are never cleared, so repeated calls stack
     * another set of rows.
     */
    public void setData(EBBronchiectasisSYM data){
        if(data!=null){
            String  t1=data.getChestTightness();
            if(!TextUtils.isEmpty(t1))
                addInquiryItem("胸闷气急",t1);

            String t2=data.getFever();
            if(!TextUtils.isEmpty(t2))
                addInquiryItem("发热",t2);

            String t3=data.getHemoptysis();
            if(!TextUtils.isEmpty(t3))
                addInquiryItem("咳血",t3);

            String t4=data.getCoughExpectoration();
            if(!TextUtils.isEmpty(t4))
                addInquiryItem("咳嗽咳痰",t4);

            String t5=data.getChestPain();
            if(!TextUtils.isEmpty(t5))
                addInquiryItem("胸痛",t5);

            String t6=data.getDyspnea();
            if(!TextUtils.isEmpty(t6))
                addInquiryItem("呼吸困难",t6);
        }
    }
    /**
     * Tab-indents the title, then appends the row after any rows already present.
     */
    private void addInquiryItem(String title,String content){
        CustomInquiryView icv=new CustomInquiryView(context);
        icv.getTopInfoTV().setText(String.format("\t%s",title));
        icv.getBottomInfoTV().setText(content);
        this.addView(icv);
    }
}
