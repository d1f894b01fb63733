/*
 * Collects a rating from a radio group and a free-text comment, submits them for an order, then
 * closes the screen. The click handler picks one of two paths. When a serialized OrderDTO arrived
 * in the intent, it posts through the injected EvaluateApi and hands the order back as the
 * activity result. Otherwise it sends a form built from the id and type extras through ReqManager
 * and shows a toast. Both paths read the views looked up in populateUI, so those lookups must
 * happen before any click.
 */
package com.obribex.child.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.obribex.child.R;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.OrderDTO;
import com.obribex.commons.api.EvaluateApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.lidroid.xutils.http.RequestParams;

import thunder.annotations.RpcService;

public class EvaluateActivity extends EBBaseActivity {
    Button btn_ok;
    RadioGroup rGroup;
    EditText editText1;

    /**
     * Null when the activity was started without a serialized order, and that null picks the
     * ReqManager path in the click handler.
     */
    private OrderDTO mOrderDTO;

    /**
     * Not assigned here: EvaluateActivity_Thunder's bind sets it and unbind clears it.
     */
    @RpcService
    EvaluateApi mEvaluateApi;

    // 0：表示问诊订单
    // 1：表示复诊订单
    int type = 0;

    String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        id = getIntent().getStringExtra("id");
        // Defaults to -1 when the extra is missing, and getBody treats every value other than 0 as
        // a follow-up form.
        type = getIntent().getIntExtra("type", -1);

        // Read under the same "SERIALIZABLE" key that startActivity writes and the success result
        // sends back.
        mOrderDTO = (OrderDTO) new IntentClass(getIntent()).getSerializable("SERIALIZABLE");

        onCreated(R.layout.activity_evaluate);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void populateUI() {
        btn_ok = (Button) findViewById(R.id.btn_ok);
        rGroup = (RadioGroup) findViewById(R.id.radioGroup1);
        editText1 = (EditText) findViewById(R.id.editText1);
    }

    @Override
    protected void bindUI() {
        setTitle("评价");
    }

    @Override
    protected void bindListener() {
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOrderDTO == null) {
                    CreateEvaluation();
                } else {
                    // The checked button's tag is sent as the evaluation level, just as getBody
                    // does for the other path.
                    RadioButton rb = (RadioButton) findViewById(rGroup.getCheckedRadioButtonId());
                    showProgressDialog("正在提交.");
                    mEvaluateApi.doPostEvaluationComment(String.valueOf(rb.getTag()), editText1.getText().toString(), mOrderDTO.getServiceClass(), mOrderDTO.getInquiryId(), new RpcServiceMassCallbackAdapter<thunder.network.impl.Void>(context) {
                        @Override
                        public void success(thunder.network.impl.Void aVoid) {
                            dismissProgressDialog();
                            Intent intent = new Intent();
                            intent.putExtra("SERIALIZABLE", mOrderDTO);
                            // Returns the submitted order under the key startActivity used,
                            // together with RESULT_OK.
                            setResult(RESULT_OK, intent);
                            finish();
                        }


                        @Override
                        public void failed(String s, String s1) {
                            // The adapter's own failure handling runs first; the screen is not
                            // finished, so the user can submit again.
                            super.failed(s, s1);
                            dismissProgressDialog();
                        }
                    });
                }
            }
        });
    }

    /**
     * Closes the screen only on success; on failure it shows the error text from the request and
     * stays open.
     */
    private void CreateEvaluation() {
        showProgressDialog("请稍等");
        ReqManager.getInstance(context).sendRequest(ReqEnum.CREATEEVALUATION, new ReqCallBack<Boolean>() {

            @Override
            public void onReqSuccess(Boolean result, String resCode) {
                dismissProgressDialog();
                showToast("评价成功");
                finish();
            }

            @Override
            public void onReqFailed(String errString) {
                dismissProgressDialog();
                showToast(errString);
            }

        }, getBody());
    }

    private RequestParams getBody() {
        RequestParams params = new RequestParams();
        // Example: type 0 with id "42" sends inqueryId=42, while type 1 or the -1 default sends
        // fellowUpStreamFormId=42.
        if (type == 0) {
            params.addRequestParameter("inqueryId", id);
        } else {
            params.addRequestParameter("fellowUpStreamFormId", id);
        }

        // String concatenation turns the checked button's tag into the level text.
        params.addRequestParameter("evaluationLevel", "" + ((RadioButton) findViewById(rGroup.getCheckedRadioButtonId())).getTag());
        params.addRequestParameter("content", editText1.getText().toString());
        return params;
    }

    /**
     * Only the order is put in the intent, so a screen opened this way with an order takes the
     * EvaluateApi path and never uses id or type.
     */
    public static void startActivity(Fragment fromFragment, OrderDTO mOrderDTO, int requestCode) {
        IntentClass mIntentClass = new IntentClass();
        mIntentClass.addSerializable("SERIALIZABLE", mOrderDTO);
        mIntentClass.bindIntent(fromFragment, EvaluateActivity.class);
        ActivityHelper.startActivityForResult(requestCode, mIntentClass);
    }
}
