/*
 * Turns a symptom entity into a vertical list of rows: setData checks five fields in order, and
 * for each non-empty one addViewToRoot adds a CustomInquiryView with the tab-prefixed label as its
 * top text and the value as its bottom text.
 */
package com.obribex.child.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.child.ui.entity.EBPulmonaryInfectionSYM;
import com.obribex.commons.widget.custom.CustomInquiryView;

public class InquiryPulmonaryInfectionLayout extends LinearLayout {
    private Context context;

    public InquiryPulmonaryInfectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public InquiryPulmonaryInfectionLayout(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setData(EBPulmonaryInfectionSYM sym) {
        // A null entity leaves the layout unchanged, and TextUtils.isEmpty skips null and ""
        // alike, so one call adds between zero and five rows.
        if (sym != null) {
            String temp = sym.getFever();
            if (!android.text.TextUtils.isEmpty(temp)) {
                addViewToRoot("发热", temp);
            }
            temp = sym.getExpectoration();
            if (!android.text.TextUtils.isEmpty(temp)) {
                addViewToRoot("咳痰", temp);
            }
            temp = sym.getFlusteredExasperated();
            if (!android.text.TextUtils.isEmpty(temp)) {
                addViewToRoot("气急症状", temp);
            }
            temp = sym.getCough();
            if (!android.text.TextUtils.isEmpty(temp)) {
                addViewToRoot("咳嗽", temp);
            }
            temp = sym.getChestPain();
            if (!android.text.TextUtils.isEmpty(temp)) {
                addViewToRoot("胸痛", temp);
            }
        }
    }

    /**
     * Rows only accumulate here, since nothing is removed, so a second setData on the same layout
     * shows the old and new rows together.
     */
    private void addViewToRoot(String top, CharSequence b) {
        CustomInquiryView inquiryView = new CustomInquiryView(this.context);
        inquiryView.getTopInfoTV().setText(String.format("\t%s", top));
        inquiryView.getBottomInfoTV().setText(b);
        this.addView(inquiryView);
    }
}
