/*
 * Shows the three treatment answers of an EBSnoringPT record as label/value rows, adding a
 * CustomInquiryView only for non-empty values.
 */
package com.obribex.mass.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.commons.widget.custom.CustomInquiryView;
import com.obribex.mass.ui.entity.EBSnoringPT;

public class InquirySnoringPTLayout extends LinearLayout {
	private Context context;
	public InquirySnoringPTLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
	}
	
	public InquirySnoringPTLayout(Context context) {
		super(context);
		this.context=context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}
	
	/**
	 * Null input returns at once. The getters are checked in a fixed order, and rows are appended
	 * after any existing children.
	 */
	public void setData(EBSnoringPT sYMPT){
		if(sYMPT==null){
			return;
		}
		String value="";
		value=sYMPT.getIsOralOrthosis();
		if(!TextUtils.isEmpty(value)){
			addInquiryView("有无口腔矫正器",value);
		}
		value=sYMPT.getIsVentilator();
		if(!TextUtils.isEmpty(value)){
			addInquiryView("有无无创呼吸机",value);
		}
		value=sYMPT.getIsOperation();
		if(!TextUtils.isEmpty(value)){
			addInquiryView("有无手术治疗",value);
		}
	}

	/**
	 * Sets the tab-prefixed label on top and the value below, then appends the row.
	 */
	private void addInquiryView(String topT,String bottomT){
		CustomInquiryView customInquiryView=new CustomInquiryView(context);
		customInquiryView.getTopInfoTV().setText(String.format("\t%s",topT));
		customInquiryView.getBottomInfoTV().setText(bottomT);
		addView(customInquiryView);
	}
}
