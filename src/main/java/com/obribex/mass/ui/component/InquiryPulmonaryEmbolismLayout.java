/*
 * Turns one pulmonary-embolism symptom record into a vertical list of label/value rows. Each
 * non-empty getter value becomes one CustomInquiryView built by addInquiryView, in the fixed order
 * of the checks in setData.
 */
package com.obribex.mass.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.commons.widget.custom.CustomInquiryView;
import com.obribex.mass.ui.entity.EBPulmonaryEmbolismSYM;

public class InquiryPulmonaryEmbolismLayout extends LinearLayout {
	private Context context;
	public InquiryPulmonaryEmbolismLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
	}
	
	public InquiryPulmonaryEmbolismLayout(Context context) {
		super(context);
		this.context=context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}
	
	/**
	 * A null record adds no rows. Fields that are null or empty are skipped, since
	 * TextUtils.isEmpty covers both cases. Rows are appended to any already present.
	 */
	public void setData(EBPulmonaryEmbolismSYM pulmonaryEmbolismSYM){
		if(pulmonaryEmbolismSYM==null){
			return;
		}
		String value="";
		value=pulmonaryEmbolismSYM.getSkinEcchymosis();
		if(!TextUtils.isEmpty(value)){
			addInquiryView("皮肤瘀斑症状",value);
		}
		value=pulmonaryEmbolismSYM.getGingivalBleed();
		if(!TextUtils.isEmpty(value)){
			addInquiryView("牙龈出血症状",value);
		}
		value=pulmonaryEmbolismSYM.getLegEdema();
		if(!TextUtils.isEmpty(value)){
			addInquiryView("下肢水肿症状",value);
		}
		value=pulmonaryEmbolismSYM.getBlackStool();
		if(!TextUtils.isEmpty(value)){
			addInquiryView("黑便症状",value);
		}
		value=pulmonaryEmbolismSYM.getChestTightnessShortness();
		if(!TextUtils.isEmpty(value)){
			addInquiryView("胸闷气急",value);
		}
		value=pulmonaryEmbolismSYM.getHemoptysis();
		if(!TextUtils.isEmpty(value)){
			addInquiryView("咳血",value);
		}
		value=pulmonaryEmbolismSYM.getChestPain();
		if(!TextUtils.isEmpty(value)){
			addInquiryView("胸痛",value);
		}
		value=pulmonaryEmbolismSYM.getDizzy();
		if(!TextUtils.isEmpty(value)){
			addInquiryView("头晕症状",value);
		}
		value=pulmonaryEmbolismSYM.getFever();
		if(!TextUtils.isEmpty(value)){
			addInquiryView("发热",value);
		}
	}

	/**
	 * Builds one row with the label in the top text view, prefixed by a tab through String.format,
	 * and the value in the bottom text view, then adds it as the last child.
	 */
	private void addInquiryView(String topT,String bottomT){
		CustomInquiryView customInquiryView=new CustomInquiryView(context);
		customInquiryView.getTopInfoTV().setText(String.format("\t%s",topT));
		customInquiryView.getBottomInfoTV().setText(bottomT);
		addView(customInquiryView);
	}
}
