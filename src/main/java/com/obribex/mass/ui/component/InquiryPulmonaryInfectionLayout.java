/*
 * Renders a pulmonary-infection symptom record as stacked label/value rows. setData checks five
 * getters and hands each non-empty one to addInquiryView, which creates and appends a
 * CustomInquiryView.
 */
package com.obribex.mass.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.commons.widget.custom.CustomInquiryView;
import com.obribex.mass.ui.entity.EBPulmonaryInfectionSYM;

public class InquiryPulmonaryInfectionLayout extends LinearLayout {
	private Context context;
	public InquiryPulmonaryInfectionLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
	}
	
	public InquiryPulmonaryInfectionLayout(Context context) {
		super(context);
		this.context=context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}
	
	/**
	 * Null input adds nothing. Rows appear in the order of the checks, and an empty or null field
	 * produces no row. Earlier rows stay, so calling this twice duplicates them.
	 */
	public void setData(EBPulmonaryInfectionSYM pulmonaryInfectionSYM){
		if(pulmonaryInfectionSYM==null){
			return;
		}
		String value="";
		value=pulmonaryInfectionSYM.getFever();
		if(!TextUtils.isEmpty(value)){
			addInquiryView("发热",value);
		}
		value=pulmonaryInfectionSYM.getExpectoration();
		if(!TextUtils.isEmpty(value)){
			addInquiryView("咳痰",value);
		}
		value=pulmonaryInfectionSYM.getFlusteredExasperated();
		if(!TextUtils.isEmpty(value)){
			addInquiryView("气急症状",value);
		}
		value=pulmonaryInfectionSYM.getCough();
		if(!TextUtils.isEmpty(value)){
			addInquiryView("咳嗽",value);
		}
		value=pulmonaryInfectionSYM.getChestPain();
		if(!TextUtils.isEmpty(value)){
			addInquiryView("胸痛",value);
		}
	}

	/**
	 * Creates a row from the layout's stored context, with the label tab-indented in the top view
	 * and the value in the bottom one.
	 */
	private void addInquiryView(String topT,String bottomT){
		CustomInquiryView customInquiryView=new CustomInquiryView(context);
		customInquiryView.getTopInfoTV().setText(String.format("\t%s",topT));
		customInquiryView.getBottomInfoTV().setText(bottomT);
		addView(customInquiryView);
	}
}
