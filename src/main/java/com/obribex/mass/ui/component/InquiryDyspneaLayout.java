/*
 * Shows a dyspnea inquiry record as a list of rows. setData tests seven text fields of EBDyspnea,
 * and for every non-empty one calls addInfoItem, which makes a CustomInquiryView with the label
 * above and the answer below and adds it to this layout. Display order follows the checks,
 * starting with 发作特点 from getPainCharacter.
 */
package com.obribex.mass.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.commons.widget.custom.CustomInquiryView;
import com.obribex.mass.ui.entity.EBDyspnea;

/**
 * 呼吸困难检查视图
 **/
public class InquiryDyspneaLayout extends LinearLayout {

    private Context context;

    public InquiryDyspneaLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public InquiryDyspneaLayout(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * A null argument is ignored; repeated calls keep earlier rows and add new ones after them.
     */
    public void setData(EBDyspnea dyspnea) {
        if (dyspnea == null)
            return;

        String strItem;

        strItem = dyspnea.getPainCharacter();
        // TextUtils.isEmpty treats null and "" alike, so either value hides the row.
        if (!TextUtils.isEmpty(strItem)) {
            addInfoItem("发作特点", strItem);
        }

        strItem = dyspnea.getReason();
        if (!TextUtils.isEmpty(strItem)) {
            addInfoItem("诱因", strItem);
        }

        strItem = dyspnea.getCardiovascularSymptom();
        if (!TextUtils.isEmpty(strItem)) {
            addInfoItem("心血管系统症状", strItem);
        }

        strItem = dyspnea.getDuringTime();
        if (!TextUtils.isEmpty(strItem)) {
            addInfoItem("呼吸困难持续时间", strItem);
        }

        strItem = dyspnea.getIncidentalSymptom();
        if (!TextUtils.isEmpty(strItem)) {
            addInfoItem("伴随症状", strItem);
        }

        strItem = dyspnea.getBreathSymptom();
        if (!TextUtils.isEmpty(strItem)) {
            addInfoItem("呼吸系统症状", strItem);
        }

        strItem = dyspnea.getNervousSymptom();
        if (!TextUtils.isEmpty(strItem)) {
            addInfoItem("神经系统症状", strItem);
        }
    }

    private void addInfoItem(String keyword, String content) {
        CustomInquiryView view = new CustomInquiryView(context);
        // The tab prefix from String.format puts a tab character before the label text.
        view.getTopInfoTV().setText(String.format("\t%s", keyword));
        view.getBottomInfoTV().setText(content);
        addView(view);
    }

}
