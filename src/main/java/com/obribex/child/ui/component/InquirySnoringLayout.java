/*
 * Shows a snoring symptom record as a stack of label-and-value rows. setData checks twelve getters
 * of EBSnoringSYM in a fixed order, and for each non-empty value it calls addViewToRoot. That
 * appends one CustomInquiryView with a fixed label on top and the value below. Nothing clears
 * earlier rows, so each setData call adds to the rows already shown.
 */
package com.obribex.child.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.child.ui.entity.EBSnoringSYM;
import com.obribex.commons.widget.custom.CustomInquiryView;

public class InquirySnoringLayout extends LinearLayout {

    /**
     * Kept from the constructor because addViewToRoot needs it to build each row view.
     */
    private Context context;
    
	public InquirySnoringLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public InquirySnoringLayout(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}
	
	public void setData(EBSnoringSYM symInquiryDetail) {
		// A null record adds no rows, and null or empty fields are skipped. A record with three
		// filled fields yields exactly three rows, ordered by these checks rather than by the
		// data.
		if (symInquiryDetail != null) {
			String value = null;
			if (!TextUtils.isEmpty(value = symInquiryDetail.getMemberDecline()))
				addViewToRoot("记忆力下降现象", value);
			if (!TextUtils.isEmpty(value = symInquiryDetail.getBloodFat()))
				addViewToRoot("血脂情况", value);
			if (!TextUtils.isEmpty(value = symInquiryDetail.getSexualDec()))
				addViewToRoot("性功能下降现象", value);
			if (!TextUtils.isEmpty(value = symInquiryDetail.getBloodPressure()))
				addViewToRoot("血压情况", value);
			if (!TextUtils.isEmpty(value = symInquiryDetail.getBloodSuger()))
				addViewToRoot("当前血糖变化", value);
			if (!TextUtils.isEmpty(value = symInquiryDetail.getDrowsy()))
				addViewToRoot("思睡现象", value);
			if (!TextUtils.isEmpty(value = symInquiryDetail.getHeadacheDizzy()))
				addViewToRoot("头痛头晕现象", value);
			if (!TextUtils.isEmpty(value = symInquiryDetail.getWeight()))
				addViewToRoot("当前体重变化", value);
			if (!TextUtils.isEmpty(value = symInquiryDetail.getAttentionDec()))
				addViewToRoot("注意力下降现象", value);
			if (!TextUtils.isEmpty(value = symInquiryDetail.getNightWake()))
				addViewToRoot("夜间憋醒现象", value);
			if (!TextUtils.isEmpty(value = symInquiryDetail.getSnoringSym()))
				addViewToRoot("打鼾症状", value);
			if (!TextUtils.isEmpty(value = symInquiryDetail.getMorningDryMouth()))
				addViewToRoot("晨起口干现象", value);
		}
	}
	
	private void addViewToRoot(String topTitle,String bottomTitle){
		CustomInquiryView inquiryView = new CustomInquiryView(context);
		// The label gets a leading tab, so a label X is shown as a tab followed by X; the value is
		// shown unchanged.
		inquiryView.getTopInfoTV().setText(String.format("\t%s",topTitle));
		inquiryView.getBottomInfoTV().setText(bottomTitle);
		addView(inquiryView);
	}
}
