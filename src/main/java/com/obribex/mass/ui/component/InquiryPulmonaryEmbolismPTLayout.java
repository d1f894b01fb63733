/*
 * Lists the three treatment answers of an EBPulmonaryEmbolismPT record as label/value rows. Only
 * non-empty answers get a CustomInquiryView.
 */
package com.obribex.mass.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.commons.widget.custom.CustomInquiryView;
import com.obribex.mass.ui.entity.EBPulmonaryEmbolismPT;

public class InquiryPulmonaryEmbolismPTLayout extends LinearLayout {
	private Context context;
	public InquiryPulmonaryEmbolismPTLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
	}
	
	public InquiryPulmonaryEmbolismPTLayout(Context context) {
		super(context);
		this.context=context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}
	
	/**
	 * Returns without change for null. Otherwise it checks the three getters in order and appends
	 * a row for each one that is non-empty, without removing existing children.
	 */
	public void setData(EBPulmonaryEmbolismPT pulmonaryEmbolismSYM){
		if(pulmonaryEmbolismSYM==null){
			return;
		}
		String value="";
		value=pulmonaryEmbolismSYM.getIsAntifreezing();
		if(!TextUtils.isEmpty(value)){
			addInquiryView("有无抗凝治疗",value);
		}
		value=pulmonaryEmbolismSYM.getIsOperationIntervention();
		if(!TextUtils.isEmpty(value)){
			addInquiryView("有无手术或介入治疗",value);
		}
		value=pulmonaryEmbolismSYM.getIsThrombolysis();
		if(!TextUtils.isEmpty(value)){
			addInquiryView("是否有溶栓",value);
		}
	}

	/**
	 * The label goes on top with a leading tab and the raw value below; each call adds one child
	 * at the end.
	 */
	private void addInquiryView(String topT,String bottomT){
		CustomInquiryView customInquiryView=new CustomInquiryView(context);
		customInquiryView.getTopInfoTV().setText(String.format("\t%s",topT));
		customInquiryView.getBottomInfoTV().setText(bottomT);
		addView(customInquiryView);
	}
}
