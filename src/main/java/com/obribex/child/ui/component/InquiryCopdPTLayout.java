/*
 * Lists the COPD treatment answers in a record as rows of label and value. setData reads four
 * string getters: noninvasive ventilation, oral drugs, home oxygen and inhaled drugs. For each
 * non-empty one it appends a CustomInquiryView through addViewToRoot. The labels are yes/no
 * questions, and the stored string is shown unchanged beneath each. Rows accumulate across calls.
 */
package com.obribex.child.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.child.ui.entity.EBCopdPT;
import com.obribex.commons.widget.custom.CustomInquiryView;

/**
 * 各系统问诊信息布局
 *
 */

public class InquiryCopdPTLayout extends LinearLayout {

    /**
     * Needed by addViewToRoot to construct each CustomInquiryView.
     */
    private Context context;


    public InquiryCopdPTLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public InquiryCopdPTLayout(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }


    public void setData(EBCopdPT sym) {
        // With a null record nothing is added. A null or empty answer drops that question's row
        // entirely instead of showing a blank one.
        if (sym == null)
            return;
        String isNoninvasiveBreath = sym.getIsNoninvasiveBreath();
        if (!TextUtils.isEmpty(isNoninvasiveBreath))
            addViewToRoot("有无采用无创呼吸机", isNoninvasiveBreath);

        String isOralDrug = sym.getIsOralDrug();
        if (!TextUtils.isEmpty(isOralDrug))
            addViewToRoot("有无口服药物", isOralDrug);
        String isDomeOxygen = sym.getIsDomeOxygen();
        if (!TextUtils.isEmpty(isDomeOxygen))
            addViewToRoot("有无采取家庭吸氧", isDomeOxygen);
        String isInhalationDrug = sym.getIsInhalationDrug();
        if (!TextUtils.isEmpty(isInhalationDrug))
            addViewToRoot("有无吸入药物", isInhalationDrug);

    }

    /**
     * Appends one row, with a tab before the question text and the answer string beneath it.
     */
    private void addViewToRoot(String title, String name) {
        CustomInquiryView view = new CustomInquiryView(context);
        view.getTopInfoTV().setText(String.format("\t%s", title));
        view.getBottomInfoTV().setText(name);
        this.addView(view);
    }
}
