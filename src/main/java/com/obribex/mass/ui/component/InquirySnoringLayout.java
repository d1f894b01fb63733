/*
 * Turns a snoring symptom record into a vertical stack of label/value rows. setData checks twelve
 * getters in a fixed order, and each non-empty one becomes a CustomInquiryView through
 * addInquiryView. Fields without answers leave no trace in the layout.
 */
package com.obribex.mass.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.commons.widget.custom.CustomInquiryView;
import com.obribex.mass.ui.entity.EBSnoringSYM;

public class InquirySnoringLayout extends LinearLayout {
	private Context context;
	public InquirySnoringLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
	}
	
	public InquirySnoringLayout(Context context) {
		super(context);
		this.context=context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}
	
	/**
	 * Does nothing for null. Because children are only appended, a second call adds a second set
	 * of rows below the first.
	 */
	public void setData(EBSnoringSYM snoringSYM){
		if(snoringSYM==null){
			return;
		}
		// value is reassigned from each getter in turn. TextUtils.isEmpty treats null the same as
		// "", so neither adds a row.
		String value="";
		value=snoringSYM.getMemberDecline();
		if(!TextUtils.isEmpty(value)){
			addInquiryView("记忆力下降现象",value);
		}
		value=snoringSYM.getBloodFat();
		if(!TextUtils.isEmpty(value)){
			addInquiryView("血脂情况",value);
		}
		value=snoringSYM.getSexualDec();
		if(!TextUtils.isEmpty(value)){
			addInquiryView("性功能下降现象",value);
		}
		value=snoringSYM.getBloodPressure();
		if(!TextUtils.isEmpty(value)){
			addInquiryView("血压情况",value);
		}
		value=snoringSYM.getBloodSuger();
		if(!TextUtils.isEmpty(value)){
			addInquiryView("当前血糖变化",value);
		}
		value=snoringSYM.getDrowsy();
		if(!TextUtils.isEmpty(value)){
			addInquiryView("思睡现象",value);
		}
		value=snoringSYM.getHeadacheDizzy();
		if(!TextUtils.isEmpty(value)){
			addInquiryView("头痛头晕现象",value);
		}
		value=snoringSYM.getWeight();
		if(!TextUtils.isEmpty(value)){
			addInquiryView("当前体重变化",value);
		}
		value=snoringSYM.getAttentionDec();
		if(!TextUtils.isEmpty(value)){
			addInquiryView("注意力下降现象",value);
		}
		value=snoringSYM.getNightWake();
		if(!TextUtils.isEmpty(value)){
			addInquiryView("夜间憋醒现象",value);
		}
		value=snoringSYM.getSnoringSym();
		if(!TextUtils.isEmpty(value)){
			addInquiryView("打鼾症状",value);
		}
		value=snoringSYM.getMorningDryMouth();
		if(!TextUtils.isEmpty(value)){
			addInquiryView("晨起口干现象",value);
		}
	}

	/**
	 * Fills one row with the label, indented by a leading tab, in the top view and the value in
	 * the bottom view, and adds it as the newest child.
	 */
	private void addInquiryView(String topT,String bottomT){
		CustomInquiryView customInquiryView=new CustomInquiryView(context);
		customInquiryView.getTopInfoTV().setText(String.format("\t%s",topT));
		customInquiryView.getBottomInfoTV().setText(bottomT);
		addView(customInquiryView);
	}
}
