/*
 * Shows a COPD symptom record as rows of label and value in this LinearLayout. setData checks
 * eight string getters, starting with lower-limb edema. For every non-empty value it calls
 * addViewToRoot, which creates a CustomInquiryView, puts the tab-prefixed label on top and the
 * value underneath, and appends it. Existing children are never removed, so each call to setData
 * adds to what is already shown.
 */
package com.obribex.child.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.child.ui.entity.EBCopdSYM;
import com.obribex.commons.widget.custom.CustomInquiryView;

/**
 * 各系统问诊信息布局
 *
 */

public class InquiryCopdLayout extends LinearLayout {

    /**
     * Saved at construction so addViewToRoot can create child views outside of inflation.
     */
    private Context context;


    public InquiryCopdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public InquiryCopdLayout(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }


    public void setData(EBCopdSYM sym) {
        // Null input returns early with no rows added. Each of the eight fields is then tested
        // independently.
        if (sym == null)
            return;
        // The check order fixes the row order. If only fever and lowerLimbEdema are filled, the
        // edema row appears above the fever row.
        String lowerLimbEdema  = sym.getLowerLimbEdema();
        if(!TextUtils.isEmpty(lowerLimbEdema))
            addViewToRoot("下肢是否水肿",lowerLimbEdema);

        String chestTightness = sym.getChestTightness();
        if (!TextUtils.isEmpty(chestTightness))
            addViewToRoot("胸闷气急", chestTightness);
        String behaviorAbnormal = sym.getBehaviorAbnormal();
        if (!TextUtils.isEmpty(behaviorAbnormal))
            addViewToRoot("行为异常", behaviorAbnormal);
        String hemoptysis = sym.getHemoptysis();
        if (!TextUtils.isEmpty(hemoptysis))
            addViewToRoot("咳血",hemoptysis);
        String chestPain = sym.getChestPain();
        if (!TextUtils.isEmpty(chestPain))
            addViewToRoot("胸痛",chestPain);
        String headacheDizzy = sym.getHeadacheDizzy();
        if (!TextUtils.isEmpty(headacheDizzy))
            addViewToRoot("头痛头晕", headacheDizzy);
        String coughExpectoration = sym.getCoughExpectoration();
        if (!TextUtils.isEmpty(coughExpectoration))
            addViewToRoot("咳嗽咳痰", coughExpectoration);
        String fever = sym.getFever();
        if (!TextUtils.isEmpty(fever))
            addViewToRoot("发热",fever);
    }

    /**
     * The label gets a leading tab via String.format, and the value text is shown as given. Each
     * call adds exactly one child at the end.
     */
    private void addViewToRoot(String title, String name) {
        CustomInquiryView view = new CustomInquiryView(context);
        view.getTopInfoTV().setText(String.format("\t%s", title));
        view.getBottomInfoTV().setText(name);
        this.addView(view);
    }
}
