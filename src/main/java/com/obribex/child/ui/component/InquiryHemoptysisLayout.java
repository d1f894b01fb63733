/*
 * Builds a label-and-value list: setData appends one CustomInquiryView row for each non-empty
 * symptom field, in the order the checks appear, and addViewToRoot creates and attaches each row.
 * Rows are only added, never removed, so a second call stacks new rows under the old ones.
 */
package com.obribex.child.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.child.ui.entity.EBHemoptysis;
import com.obribex.commons.widget.custom.CustomInquiryView;

public class InquiryHemoptysisLayout extends LinearLayout {
    private Context context;
    public InquiryHemoptysisLayout(Context context,AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }
    public InquiryHemoptysisLayout(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setData(EBHemoptysis hemoptysis){
        // A null entity adds nothing, and a field that is null or "" is skipped. Whitespace such
        // as " " still counts as text and gets a row.
        if (hemoptysis != null) {
            String temp = hemoptysis.getIncidentalSymptom();
            if (!android.text.TextUtils.isEmpty(temp)){
                addViewToRoot("伴随状况",temp);
            }
            temp = hemoptysis.getPersonalHistory();
            if (!android.text.TextUtils.isEmpty(temp)){
                addViewToRoot("个人史",temp);
            }
            temp = hemoptysis.getColorStatus();
            if (!android.text.TextUtils.isEmpty(temp)){
                addViewToRoot("咳血颜色",temp);
            }
            temp = hemoptysis.getEmoptysisTime();
            if (!android.text.TextUtils.isEmpty(temp)){
                addViewToRoot("咳血时间",temp);
            }
            temp = hemoptysis.getBloodVolume();
            if (!android.text.TextUtils.isEmpty(temp)){
                addViewToRoot("咳血量",temp);
            }
        }
    }
    private void addViewToRoot(String top, CharSequence b){
        CustomInquiryView inquiryView = new CustomInquiryView(this.context);
        // The label gets a leading tab character, so "X" becomes "\tX" in the top TextView.
        inquiryView.getTopInfoTV().setText(String.format("\t%s",top));
        inquiryView.getBottomInfoTV().setText(b);
        this.addView(inquiryView);
    }
}
