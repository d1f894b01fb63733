/*
 * Collects a rating and comment for a consultation or follow-up record and submits them as a
 * CREATEEVALUATION request. onCreate reads the record id and type from the intent, and initExtras
 * wires the OK button to the submit step. onLayoutChanged builds the request parameters from the
 * checked radio button and the text field.
 */
package com.obribex.mass.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.lidroid.xutils.http.RequestParams;

public class EvaluateActivity extends EBBaseActivity {
	int evaluateType = 0;//0图文问诊 1复诊
	Button okButton;
	RadioGroup levelGroup;
	EditText contentEdit;
	String recordId = "";
	@Override
    protected void onCreate(Bundle savedInstanceState) {
           super.onCreate(savedInstanceState);
           // Null when the intent has no id extra.
           recordId = getIntent().getStringExtra("id");
           // A missing type extra gives -1, which onLayoutChanged treats like any non-zero type.
           evaluateType = getIntent().getIntExtra("type", -1);
           setupLayout(R.layout.activity_evaluate);
    }
	@Override
	protected void initWidgets() {
		okButton = (Button)findViewById(R.id.btn_ok);
		levelGroup = (RadioGroup)findViewById(R.id.radioGroup1);
		contentEdit = (EditText)findViewById(R.id.editText1);
	}

	@Override
	protected void initEvents() {
		setTitle("评价");
	}

	@Override
	protected void initExtras() {
		okButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				resetResourcesConfiguration();				
			}
		});
	}

	private void resetResourcesConfiguration() {
		showProgressDialog("请稍等");
		// On success a toast shows and the screen closes. On failure the dialog is dismissed and the error is shown,
		// so the user stays here and can submit again.
		ReqManager.getInstance(context).sendRequest(ReqEnum.CREATEEVALUATION, new ReqCallBack<Boolean>() {
			
			@Override
			public void onReqSuccess(Boolean result,String tag) {
				EvaluateActivity.this.dismissProgressDialog();
				showToast("评价成功");
				finish();
			}
			
			@Override
			public void onReqFailed(String errorInfo) {
				EvaluateActivity.this.dismissProgressDialog();
				showToast(errorInfo);
			}
		}, onLayoutChanged());
	}
	
	private RequestParams onLayoutChanged(){
		RequestParams params = new RequestParams();
		// Only type 0 sends the id as inqueryId; 1, -1 or any other value sends it as
		// fellowUpStreamFormId.
		if (evaluateType == 0) {
			params.addRequestParameter("inqueryId",recordId);
		}else{
			params.addRequestParameter("fellowUpStreamFormId",recordId);			
		}
		int checkId = levelGroup.getCheckedRadioButtonId();
		// The checked button's tag holds the level value sent to the server.
		RadioButton checkRadio = (RadioButton)findViewById(checkId);
		// Appending the empty string turns the tag into text, e.g. a tag of 5 becomes "5".
		params.addRequestParameter("evaluationLevel",checkRadio.getTag()+"");
		params.addRequestParameter("content",contentEdit.getText().toString());
		return params;
	}
}
