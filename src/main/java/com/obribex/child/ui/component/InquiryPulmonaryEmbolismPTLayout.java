/*
 * Shows up to three treatment answers as label-and-value rows: setData appends a CustomInquiryView
 * through addViewToRoot for each field with text, in the order checked.
 */
package com.obribex.child.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.child.ui.entity.EBPulmonaryEmbolismPT;
import com.obribex.commons.widget.custom.CustomInquiryView;

public class InquiryPulmonaryEmbolismPTLayout extends LinearLayout {
    private Context context;
    public InquiryPulmonaryEmbolismPTLayout(Context context,AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }
    public InquiryPulmonaryEmbolismPTLayout(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setData(EBPulmonaryEmbolismPT pt) {
        // A null entity adds nothing, and a null or empty field skips its row. Text made only of
        // spaces still counts and is shown.
        if (pt != null) {
            String temp = pt.getIsAntifreezing();
            if (!android.text.TextUtils.isEmpty(temp)){
                addViewToRoot("有无抗凝治疗",temp);
            }
            temp = pt.getIsOperationIntervention();
            if (!android.text.TextUtils.isEmpty(temp)){
                addViewToRoot("有无手术或介入治疗",temp);
            }
            temp = pt.getIsThrombolysis();
            if (!android.text.TextUtils.isEmpty(temp)){
                addViewToRoot("是否有溶栓",temp);
            }
        }
    }
    /**
     * Creates a new row each time and adds it at the end of this layout, so calling setData twice
     * shows each answer twice.
     */
    private void addViewToRoot(String top, CharSequence b){
        CustomInquiryView inquiryView = new CustomInquiryView(this.context);
        inquiryView.getTopInfoTV().setText(String.format("\t%s",top));
        inquiryView.getBottomInfoTV().setText(b);
        this.addView(inquiryView);
    }
}
