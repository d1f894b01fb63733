/*
 * Uses the same row scheme as the symptom layout for three treatment fields of EBSnoringPT. Each
 * non-empty field becomes one appended CustomInquiryView row, with a fixed label on top and the
 * value below, in the order the getters are checked. Repeated setData calls keep adding rows.
 */
package com.obribex.child.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.child.ui.entity.EBSnoringPT;
import com.obribex.commons.widget.custom.CustomInquiryView;

public class InquirySnoringPTLayout extends LinearLayout {

    private Context context;
    
	public InquirySnoringPTLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public InquirySnoringPTLayout(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}
	
	public void setData(EBSnoringPT pt) {
		// A null record or empty fields add nothing, so one call yields between zero and three
		// rows.
		if (pt != null) {
			String value = null;
			if (!TextUtils.isEmpty(value = pt.getIsOralOrthosis()))
				addViewToRoot("有无口腔矫正器", value);
			if (!TextUtils.isEmpty(value = pt.getIsVentilator()))
				addViewToRoot("有无无创呼吸机", value);
			if (!TextUtils.isEmpty(value = pt.getIsOperation()))
				addViewToRoot("有无手术治疗", value);
		}
	}
	
	private void addViewToRoot(String topTitle,String bottomTitle){
		CustomInquiryView inquiryView = new CustomInquiryView(context);
		inquiryView.getTopInfoTV().setText(String.format("\t%s",topTitle));
		inquiryView.getBottomInfoTV().setText(bottomTitle);
		addView(inquiryView);
	}
}
