/*
 * Renders a cold symptom record as rows of label and value inside this LinearLayout. setData
 * checks twelve string getters in a fixed order. For each value that is neither null nor empty, it
 * calls addViewToRoot, which appends a CustomInquiryView with a tab-indented Chinese label above
 * and the value text below. Nothing is cleared first, so repeated setData calls keep stacking
 * rows.
 */
package com.obribex.child.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.child.ui.entity.EBColdSYM;
import com.obribex.commons.widget.custom.CustomInquiryView;

/**
 * 各系统问诊信息布局
 *
 */

public class InquiryColdLayout extends LinearLayout {

    /**
     * Captured in both constructors and used only by addViewToRoot to create row views.
     */
    private Context context;


    public InquiryColdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public InquiryColdLayout(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }


    public void setData(EBColdSYM sym) {
        // A null record adds nothing. Otherwise each field is tested on its own with
        // TextUtils.isEmpty, so only filled fields produce rows.
        if (sym == null)
            return;
        // The order of these checks is the on-screen order. With chilly and chestPain filled, the
        // result is two rows: chilly first, chestPain last.
        String chilly = sym.getChilly();
        if (!TextUtils.isEmpty(chilly))
            addViewToRoot("怕冷", chilly);
        String noseRunny = sym.getNoseRunny();
        if (!TextUtils.isEmpty(noseRunny))
            addViewToRoot("流鼻涕症状", noseRunny);
        String fever = sym.getFever();
        if (!TextUtils.isEmpty(fever))
            addViewToRoot("发热", fever);
        String sneezing = sym.getSneezing();
        if (!TextUtils.isEmpty(sneezing))
            addViewToRoot("喷嚏症状", sneezing);
        String hemoptysis = sym.getHemoptysis();
        if (!TextUtils.isEmpty(hemoptysis))
            addViewToRoot("声音嘶哑", hemoptysis);
        String handacheDizzy = sym.getHandacheDizzy();
        if (!TextUtils.isEmpty(handacheDizzy))
            addViewToRoot("头痛头晕", handacheDizzy);
        String bodyAche = sym.getBodyAche();
        if (!TextUtils.isEmpty(bodyAche))
            addViewToRoot("全身酸痛", bodyAche);
        String noseCongestion = sym.getNoseCongestion();
        if (!TextUtils.isEmpty(noseCongestion))
            addViewToRoot("鼻塞症状", noseCongestion);
        String soreThroat = sym.getSoreThroat();
        if (!TextUtils.isEmpty(soreThroat))
            addViewToRoot("咽喉疼痛", soreThroat);
        String pharyngealItchingThroat = sym.getPharyngealItchingThroat();
        if (!TextUtils.isEmpty(pharyngealItchingThroat))
            addViewToRoot("咽痒咽干", pharyngealItchingThroat);
        String cough = sym.getCough();
        if (!TextUtils.isEmpty(cough))
            addViewToRoot("咳嗽", cough);
        String chestPain = sym.getChestPain();
        if (!TextUtils.isEmpty(chestPain))
            addViewToRoot("胸痛", chestPain);
    }

    /**
     * Builds one row. String.format("\t%s", title) puts a tab before the label, and the value is
     * shown unchanged below it. The row is then appended as the last child of this layout.
     */
    private void addViewToRoot(String title, String name) {
        CustomInquiryView view = new CustomInquiryView(context);
        view.getTopInfoTV().setText(String.format("\t%s", title));
        view.getBottomInfoTV().setText(name);
        this.addView(view);
    }
}
