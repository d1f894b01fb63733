/*
 * Lists up to eight symptom answers from the entity: setData tests each field in a fixed sequence
 * and appends one CustomInquiryView row for each field that has text, built by addViewToRoot with
 * the label on top and the value below. The order of the checks is the on-screen order, and rows
 * from earlier calls are kept.
 */
package com.obribex.child.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.child.ui.entity.EBPulmonaryNodulesSYM;
import com.obribex.commons.widget.custom.CustomInquiryView;

public class InquiryPulmonaryNodulesLayout extends LinearLayout {
    private Context context;
    public InquiryPulmonaryNodulesLayout(Context context,AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }
    public InquiryPulmonaryNodulesLayout(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setData(EBPulmonaryNodulesSYM sym){
        // A null entity adds nothing. With only the first and last fields set, exactly two rows
        // appear, the first field's row above the last field's row.
        if (sym != null) {
            String temp = sym.getThinInfo();
            if (!android.text.TextUtils.isEmpty(temp)){
                addViewToRoot("消瘦现象",temp);
            }
            temp = sym.getChestTightness();
            if (!android.text.TextUtils.isEmpty(temp)){
                addViewToRoot("胸闷气急",temp);
            }
            temp = sym.getBucking();
            if (!android.text.TextUtils.isEmpty(temp)){
                addViewToRoot("呛咳现象",temp);
            }
            temp = sym.getHemoptysis();
            if (!android.text.TextUtils.isEmpty(temp)){
                addViewToRoot("咳血",temp);
            }
            temp = sym.getChestPain();
            if (!android.text.TextUtils.isEmpty(temp)){
                addViewToRoot("胸痛",temp);
            }
            temp = sym.getHeadache();
            if (!android.text.TextUtils.isEmpty(temp)){
                addViewToRoot("头痛",temp);
            }
            temp = sym.getCoughExpectoration();
            if (!android.text.TextUtils.isEmpty(temp)){
                addViewToRoot("咳嗽咳痰",temp);
            }
            temp = sym.getHoarseness();
            if (!android.text.TextUtils.isEmpty(temp)){
                addViewToRoot("声嘶",temp);
            }
        }
    }
    private void addViewToRoot(String top, CharSequence b){
        CustomInquiryView inquiryView = new CustomInquiryView(this.context);
        // The label gets one leading tab from the "\t%s" format, and the value CharSequence is set
        // unchanged.
        inquiryView.getTopInfoTV().setText(String.format("\t%s",top));
        inquiryView.getBottomInfoTV().setText(b);
        this.addView(inquiryView);
    }
}
