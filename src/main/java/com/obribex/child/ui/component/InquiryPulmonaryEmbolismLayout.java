/*
 * Lists up to nine symptom answers from the given entity: setData checks each field in a fixed
 * order, and for each one that has text addViewToRoot appends a CustomInquiryView row with a
 * tab-prefixed label above the value. Nothing is cleared first, so repeated calls pile up rows.
 */
package com.obribex.child.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.child.ui.entity.EBPulmonaryEmbolismSYM;
import com.obribex.commons.widget.custom.CustomInquiryView;

public class InquiryPulmonaryEmbolismLayout extends LinearLayout {
    private Context context;
    public InquiryPulmonaryEmbolismLayout(Context context,AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }
    public InquiryPulmonaryEmbolismLayout(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setData(EBPulmonaryEmbolismSYM sym) {
        // With a null entity no rows are added, and the same holds when all nine fields are null
        // or "". The layout then keeps only the children it already had.
        if (sym != null) {
            String temp = sym.getSkinEcchymosis();
            if (!android.text.TextUtils.isEmpty(temp)){
                addViewToRoot("皮肤瘀斑症状",temp);
            }
            temp = sym.getGingivalBleed();
            if (!android.text.TextUtils.isEmpty(temp)){
                addViewToRoot("牙龈出血症状",temp);
            }
            temp = sym.getLegEdema();
            if (!android.text.TextUtils.isEmpty(temp)){
                addViewToRoot("下肢水肿症状",temp);
            }
            temp = sym.getBlackStool();
            if (!android.text.TextUtils.isEmpty(temp)){
                addViewToRoot("黑便症状",temp);
            }
            temp = sym.getChestTightnessShortness();
            if (!android.text.TextUtils.isEmpty(temp)){
                addViewToRoot("胸闷气急",temp);
            }
            // The on-screen row order follows the order of these checks, so moving a block moves
            // its row.
            temp = sym.getHemoptysis();
            if (!android.text.TextUtils.isEmpty(temp)){
                addViewToRoot("咳血",temp);
            }
            temp = sym.getChestPain();
            if (!android.text.TextUtils.isEmpty(temp)){
                addViewToRoot("胸痛",temp);
            }
            temp = sym.getDizzy();
            if (!android.text.TextUtils.isEmpty(temp)){
                addViewToRoot("头晕症状",temp);
            }
            temp = sym.getFever();
            if (!android.text.TextUtils.isEmpty(temp)){
                addViewToRoot("发热",temp);
            }
        }
    }
    private void addViewToRoot(String top, CharSequence b){
        CustomInquiryView inquiryView = new CustomInquiryView(this.context);
        // String.format with "\t%s" puts one tab before the label, and the value text is set as
        // given.
        inquiryView.getTopInfoTV().setText(String.format("\t%s",top));
        inquiryView.getBottomInfoTV().setText(b);
        this.addView(inquiryView);
    }
}
