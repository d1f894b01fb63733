/*
 * Turns a cancer intervention symptom record into a vertical list of label/value rows. setData
 * reads seventeen fields from EBCancerInterventionSYM one after another. It hands each non-empty
 * value, with its Chinese label, to addViewToRoot, which creates a CustomInquiryView with the
 * tab-indented label on top and the value below and appends it. The order of the checks is the
 * on-screen order of the rows, and empty or null fields are simply left out.
 */
package com.obribex.child.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.child.ui.entity.EBCancerInterventionSYM;
import com.obribex.commons.widget.custom.CustomInquiryView;

public class InquiryCancerInterventionLayout extends LinearLayout {
    private Context context;

    public InquiryCancerInterventionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public InquiryCancerInterventionLayout(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * A null record adds nothing. Existing children are kept, so repeated calls stack further
     * rows; for example, two calls on a record with only fever and cough set leave four rows.
     */
    public void setData(EBCancerInterventionSYM sym) {
        if (sym == null) return;
        String constipationDiarrihea = sym.getConstipationDiarrhea();
        if (!TextUtils.isEmpty(constipationDiarrihea)) {
            addViewToRoot("便秘/腹泻", constipationDiarrihea);
        }

        String hemoptysis = sym.getHemoptysis();
        if (!TextUtils.isEmpty(hemoptysis)) {
            addViewToRoot("咳血", hemoptysis);
        }
        String rash = sym.getRash();
        if (!TextUtils.isEmpty(rash)) {
            addViewToRoot("皮疹症状", rash);
        }

        String weightDec = sym.getWeightDec();
        if (!TextUtils.isEmpty(weightDec)) {
            addViewToRoot("体重减轻现象", weightDec);
        }

        String nauseaVomiting = sym.getNauseaVomitting();
        if (!TextUtils.isEmpty(nauseaVomiting)) {
            addViewToRoot("恶心呕吐", nauseaVomiting);
        }

        String fever = sym.getFever();
        if (!TextUtils.isEmpty(fever)) {
            addViewToRoot("发热", fever);
        }

        String ostalgia = sym.getOstalgia();
        if (!TextUtils.isEmpty(ostalgia)) {
            addViewToRoot("骨痛", ostalgia);
        }

        String hoarseness = sym.getHoarseness();
        if (!TextUtils.isEmpty(hoarseness)) {
            addViewToRoot("声音嘶哑", hoarseness);
        }

        String numbLimbs = sym.getNumbLimbs();
        if (!TextUtils.isEmpty(numbLimbs)) {
            addViewToRoot("肢体麻木", numbLimbs);
        }

        // Sputum (咳痰) and cough (咳嗽) are separate rows here, filled from getExpectoration and from
        // getCough further down.
        String expectoration = sym.getExpectoration();
        if (!TextUtils.isEmpty(expectoration)) {
            addViewToRoot("咳痰", expectoration);
        }

        String chestTightness = sym.getChestTightness();
        if (!TextUtils.isEmpty(chestTightness)) {
            addViewToRoot("胸闷气急", chestTightness);
        }

        String handache = sym.getHandache();
        if (!TextUtils.isEmpty(handache)) {
            addViewToRoot("头痛", handache);
        }

        // Mental and physical state is shown as a row like the symptoms, and its value text is
        // displayed exactly as stored, with no mapping.
        String mentalPhyState = sym.getMentalPhyState();
        if (!TextUtils.isEmpty(mentalPhyState)) {
            addViewToRoot("精神体力状态", mentalPhyState);
        }

        String cough = sym.getCough();
        if (!TextUtils.isEmpty(cough)) {
            addViewToRoot("咳嗽", cough);
        }
        String poorAppetite = sym.getPoorAppetite();
        if (!TextUtils.isEmpty(poorAppetite)) {
            addViewToRoot("食欲差现象", poorAppetite);
        }

        String alopecia = sym.getAlopecia();
        if (!TextUtils.isEmpty(alopecia)) {
            addViewToRoot("脱发症状", alopecia);
        }

        // Chest pain is checked last, so when it is present it is the bottom row added by this
        // call.
        String chestPain = sym.getChestPain();
        if (!TextUtils.isEmpty(chestPain)) {
            addViewToRoot("胸痛", chestPain);
        }

    }

    private void addViewToRoot(String topInfo, String bottomInfo) {
        CustomInquiryView customInquiryView = new CustomInquiryView(context);
        // String.format fills the single %s from the one-element array, prefixing the label with a
        // tab.
        customInquiryView.getTopInfoTV().setText(String.format("\t%s", new Object[]{topInfo}));
        customInquiryView.getBottomInfoTV().setText(bottomInfo);
        addView(customInquiryView);
    }
}
