/*
 * Lists bronchiectasis symptom answers as label/value rows. setData reads six fields from
 * EBBronchiectasisSYM in a fixed order: chest tightness, fever, coughing blood, cough with sputum,
 * chest pain, then breathing difficulty. For each non-empty one it calls addViewToRoot, which
 * builds a CustomInquiryView with the Chinese label on top and the recorded value below and
 * appends it.
 */
package com.obribex.child.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.child.ui.entity.EBBronchiectasisSYM;
import com.obribex.commons.widget.custom.CustomInquiryView;

public class InquiryBronchiectasisLayout extends LinearLayout {
    private Context context;

    public InquiryBronchiectasisLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public InquiryBronchiectasisLayout(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * A null record adds nothing. Because rows are only appended, calling this again stacks a
     * second set under the first; a record with only fever set adds exactly one row.
     */
    public void setData(EBBronchiectasisSYM sym) {
        if (sym == null) return;
        String chestTightness = sym.getChestTightness();
        if (!TextUtils.isEmpty(chestTightness)) {
            addViewToRoot("胸闷气急", chestTightness);
        }

        String fever = sym.getFever();
        if (!TextUtils.isEmpty(fever)) {
            addViewToRoot("发热", fever);
        }
        String hemoptysis = sym.getHemoptysis();
        if (!TextUtils.isEmpty(hemoptysis)) {
            addViewToRoot("咳血", hemoptysis);
        }

        String expectoration = sym.getCoughExpectoration();
        if (!TextUtils.isEmpty(expectoration)) {
            addViewToRoot("咳嗽咳痰", expectoration);
        }

        String chestPain = sym.getChestPain();
        if (!TextUtils.isEmpty(chestPain)) {
            addViewToRoot("胸痛", chestPain);
        }
        String dyspnea = sym.getDyspnea();
        if (!TextUtils.isEmpty(dyspnea)) {
            addViewToRoot("呼吸困难", dyspnea);
        }

    }

    private void addViewToRoot(String topInfo, String bottomInfo) {
        CustomInquiryView customInquiryView = new CustomInquiryView(context);
        // The leading tab indents the label within its row.
        customInquiryView.getTopInfoTV().setText(String.format("\t%s", new Object[]{topInfo}));
        customInquiryView.getBottomInfoTV().setText(bottomInfo);
        addView(customInquiryView);
    }
}
