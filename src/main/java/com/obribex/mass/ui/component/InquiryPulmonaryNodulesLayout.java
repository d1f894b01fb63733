/*
 * Displays a pulmonary-nodules symptom record as a column of label/value rows. setData reads eight
 * getters in a fixed order, and addInquiryView turns each non-empty value into a CustomInquiryView
 * child.
 */
package com.obribex.mass.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.commons.widget.custom.CustomInquiryView;
import com.obribex.mass.ui.entity.EBPulmonaryNodulesSYM;

public class InquiryPulmonaryNodulesLayout extends LinearLayout {
	private Context context;
	public InquiryPulmonaryNodulesLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
	}
	
	public InquiryPulmonaryNodulesLayout(Context context) {
		super(context);
		this.context=context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}
	
	/**
	 * A null record leaves the layout untouched. TextUtils.isEmpty filters out both null and ""
	 * values, so only answered fields produce rows. Children are only ever appended.
	 */
	public void setData(EBPulmonaryNodulesSYM pulmonaryNodulesSYM){
		if(pulmonaryNodulesSYM==null){
			return;
		}
		// The initial "" is overwritten by the first getter call; value is reused for every field
		// in turn.
		String value="";
		value=pulmonaryNodulesSYM.getThinInfo();
		if(!TextUtils.isEmpty(value)){
			addInquiryView("消瘦现象",value);
		}
		value=pulmonaryNodulesSYM.getChestTightness();
		if(!TextUtils.isEmpty(value)){
			addInquiryView("胸闷气急",value);
		}
		value=pulmonaryNodulesSYM.getBucking();
		if(!TextUtils.isEmpty(value)){
			addInquiryView("呛咳现象",value);
		}
		value=pulmonaryNodulesSYM.getHemoptysis();
		if(!TextUtils.isEmpty(value)){
			addInquiryView("咳血",value);
		}
		value=pulmonaryNodulesSYM.getChestPain();
		if(!TextUtils.isEmpty(value)){
			addInquiryView("胸痛",value);
		}
		value=pulmonaryNodulesSYM.getHeadache();
		if(!TextUtils.isEmpty(value)){
			addInquiryView("头痛",value);
		}
		value=pulmonaryNodulesSYM.getCoughExpectoration();
		if(!TextUtils.isEmpty(value)){
			addInquiryView("咳嗽咳痰",value);
		}
		value=pulmonaryNodulesSYM.getHoarseness();
		if(!TextUtils.isEmpty(value)){
			addInquiryView("声嘶",value);
		}
	}

	/**
	 * One row per call: the tab-prefixed label on top and the value underneath, appended at the
	 * end of this layout.
	 */
	private void addInquiryView(String topT,String bottomT){
		CustomInquiryView customInquiryView=new CustomInquiryView(context);
		customInquiryView.getTopInfoTV().setText(String.format("\t%s",topT));
		customInquiryView.getBottomInfoTV().setText(bottomT);
		addView(customInquiryView);
	}
}
