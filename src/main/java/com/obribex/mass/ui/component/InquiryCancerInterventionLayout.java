/*
 * Lists the symptom answers of an EBCancerInterventionSYM record, one row for each non-empty
 * field, up to seventeen rows. setData walks the fields in a fixed order and hands each non-empty
 * answer to addInquiryItem. addInquiryItem builds a CustomInquiryView with the symptom title above
 * the answer and appends it. Screen order therefore matches the order of the checks here, and
 * fields left null or empty leave no gap.
 */
package com.obribex.mass.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.commons.widget.custom.CustomInquiryView;
import com.obribex.mass.ui.entity.EBCancerInterventionSYM;

public class InquiryCancerInterventionLayout extends LinearLayout{

    private Context context;

    public InquiryCancerInterventionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public InquiryCancerInterventionLayout(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * A null record adds nothing. Rows already present are kept, so calling this again appends a
     * duplicate set.
     */
    public void setData(EBCancerInterventionSYM data){
        if(data!=null){
            // For example, if only the fever and cough answers are filled, two rows appear, fever
            // first, because the fever check comes earlier in this sequence.
            String  t1=data.getConstipationDiarrhea();
            if(!TextUtils.isEmpty(t1))
                addInquiryItem("便秘/腹泻",t1);

            String  t2=data.getHemoptysis();
            if(!TextUtils.isEmpty(t2))
                addInquiryItem("咳血",t2);

            String  t3=data.getRash();
            if(!TextUtils.isEmpty(t3))
                addInquiryItem("皮疹症状",t3);

            String t4=data.getWeightDec();
            if(!TextUtils.isEmpty(t4))
                addInquiryItem("体重减轻现象",t4);

            String t5=data.getNauseaVomitting();
            if(!TextUtils.isEmpty(t5))
                addInquiryItem("恶心呕吐",t5);

            String t6=data.getFever();
            if(!TextUtils.isEmpty(t6))
                addInquiryItem("发热",t6);

            String t7=data.getOstalgia();
            if(!TextUtils.isEmpty(t7))
                addInquiryItem("骨痛",t7);

            String t8=data.getHoarseness();
            if(!TextUtils.isEmpty(t8))
                addInquiryItem("声音嘶哑",t8);

            String t9=data.getNumbLimbs();
            if(!TextUtils.isEmpty(t9))
                addInquiryItem("肢体麻木",t9);

            String t10=data.getExpectoration();
            if(!TextUtils.isEmpty(t10))
                addInquiryItem("咳痰",t10);

            String t11=data.getChestTightness();
            if(!TextUtils.isEmpty(t11))
                addInquiryItem("胸闷气急",t11);

            String t12=data.getHandache();
            if(!TextUtils.isEmpty(t12))
                addInquiryItem("头痛",t12);

            // To move a row on screen, move its check block. Nothing else decides the order.
            String t13=data.getMentalPhyState();
            if(!TextUtils.isEmpty(t13))
                addInquiryItem("精神体力状态",t13);


            String t14=data.getCough();
            if(!TextUtils.isEmpty(t14))
                addInquiryItem("咳嗽",t14);

            String t15=data.getPoorAppetite();
            if(!TextUtils.isEmpty(t15))
                addInquiryItem("食欲差现象",t15);

            String t16=data.getAlopecia();
            if(!TextUtils.isEmpty(t16))
                addInquiryItem("脱发症状",t16);

            String t17=data.getChestPain();
            if(!TextUtils.isEmpty(t17))
                addInquiryItem("胸痛",t17);

        }
    }
    /**
     * The tab prefix indents the title. Each new row is added after the last existing child.
     */
    private void addInquiryItem(String title,String content){
        CustomInquiryView icv=new CustomInquiryView(context);
        icv.getTopInfoTV().setText(String.format("\t%s",title));
        icv.getBottomInfoTV().setText(content);
        this.addView(icv);
    }
}
