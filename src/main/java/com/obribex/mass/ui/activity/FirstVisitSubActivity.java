/*
 * Runs the last step of a first-visit inquiry, where the user confirms the inquiry's purpose and
 * sends it. onCreate first reads the symptom tree, inquiry and optional price from the intent,
 * then sets up the advice layout with the inquiry id. Confirming in the submit dialog checks that
 * images have finished uploading, takes the purpose from the layout, and sends a
 * MODIFYFIRSTINQUIRYFORM request. Its JSON holds the inquiry id, the purpose, the top-level
 * symptom names and a flattened symptom map. handlePayResult then either creates a paid order or
 * shows a sent notice and returns to the main screen.
 */
package com.obribex.mass.ui.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.obribex.commons.entity.EBPayed;
import com.obribex.commons.entity.response.ServicePriceDTO;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.widget.OkDialogFragment;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.EBMainActivity;
import com.obribex.mass.R;
import com.obribex.mass.tools.OrdersUtils;
import com.obribex.mass.tools.ServiceEnum;
import com.obribex.mass.ui.component.AdviceForDoctorLayout;
import com.obribex.mass.ui.entity.From;
import com.obribex.mass.ui.entity.InquiryDTO;
import com.obribex.mass.ui.entity.PurposeDTO;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class FirstVisitSubActivity extends EBBaseActivity {
    /**
     * Symptom tree from the "list" extra; each top-level key goes into symptomName and the whole
     * tree is flattened by buildSymptomJson.
     */
    List<From> symptomList;
    /**
     * Supplies the id sent as inquiryStreamFormId and is passed on to order creation.
     */
    InquiryDTO inquiry;
    /**
     * Optional; when present the order is created with this price, otherwise with the no-argument
     * overload.
     */
    ServicePriceDTO servicePrice;
    /**
     * Filled from the advice layout just before submitting; the request leaves it out when null.
     */
    PurposeDTO purpose;      //  目的
    AdviceForDoctorLayout adviceLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupLayout(R.layout.activity_firstvisit_sub);
        // Reads the extras first because the inquiry id is used a few lines below.
        onLayoutChanged();
        adviceLayout=(AdviceForDoctorLayout)findViewById(R.id.inquirySuggestionLayout);
        adviceLayout.setiScence(3);
        adviceLayout.setvScence(5);
        adviceLayout.setInquiryStreamFormId(inquiry.getId());
        setTitle("问诊目的");
        rightBtn.setText("提交");
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onClick(View v) {
                // Disabled so a second tap cannot open another dialog; it is re-enabled on
                // dismiss, on request failure and in onResume.
                rightBtn.setEnabled(false);
                AlertDialog.Builder builders = null;
                // The builder constructor that takes a theme exists only above API 10, so older
                // platforms get the default style.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                    builders = new AlertDialog.Builder(context, R.style.transparentDialog);
                } else {
                    builders = new AlertDialog.Builder(context);
                }
                builders.setTitle("提示").setMessage("确定发送!").setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Starts the upload check and the request; dismissing then re-enables the
                        // button even while the request is still running.
                        resetResourcesConfiguration();
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        rightBtn.setEnabled(true);
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        rightBtn.setEnabled(true);
                    }
                });
                AlertDialog dialog = builders.create();
                // Overrides the builder's non-cancelable setting, so the back key can also close
                // the dialog and re-enable the button.
                dialog.setCancelable(true);
                dialog.show();
            }
        });
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming abandons the inquiry by finishing the activity; cancelling just
                // dismisses the dialog.
                showDialog("确认放弃此次问诊?", "提示", "确认", "取消", new DialogInterface.OnClickListener()

                {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }, new DialogInterface.OnClickListener()

                {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismissDialog();
                    }
                }, true);
            }
        });
    }


    /**
     * 正式提交修改请求数据
     */
    private void resetResourcesConfiguration() {
        if (adviceLayout!=null) {
            // Blocks sending while images are still uploading and re-enables the button so the
            // user can retry.
            if (!adviceLayout.isUpLoaded()) {
                showToast("正在上传图片，请稍等");
                rightBtn.setEnabled(true);
                return;
            }
            purpose=adviceLayout.getPurposeDTO();
        }
        showProgressDialog("正在提交");
        // The parameters are built when this call is made, so purpose must already be set above.
        ReqManager.getInstance(context).sendRequest(ReqEnum.MODIFYFIRSTINQUIRYFORM, new ReqCallBack() {
            @Override
            public void onReqSuccess(Object result, String desc) {
                // The pay flag on the result decides between order creation and the sent notice.
                handlePayResult((EBPayed) result, desc);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                showMessage(errorMsg);
                dismissProgressDialog();
                rightBtn.setEnabled(true);
            }

        }, getVisibleHeight());
    }

    private void handlePayResult(EBPayed result, String desc) {
        dismissProgressDialog();
        // Keeps the incoming extras, adds the inquiry and a service label, and creates a
        // PBConsultation order.
        if (result.pay) {
            Bundle bundle = getIntent().getExtras();
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putSerializable("inquiryDTO", inquiry);
            bundle.putString("serviceDetails", "初诊");
            OrdersUtils ordersUtils = new OrdersUtils(FirstVisitSubActivity.this.context, bundle, ServiceEnum.PBConsultation);
            if (servicePrice != null) {
                ordersUtils.CreateOrders(servicePrice);
            } else {
                ordersUtils.CreateOrders();
            }
        } else {
            // No payment needed: the notice's OK button opens the main screen and closes this one.
            OkDialogFragment d = new OkDialogFragment(context, "你的问诊咨询已成功发送给医生，医生会在12小时内尽快回复您的问诊意见，如需帮助，可联系客服小秘书！", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openActivitySimple(EBMainActivity.class);
                    finish();
                }
            });
            d.show(((FragmentActivity) FirstVisitSubActivity.this.context).getSupportFragmentManager(), "");
        }
    }

    /**
     * 从 Intent 中读取症状列表、问诊单和服务价格
     */
    private void onLayoutChanged() {
        Intent intent = getIntent();
        if (intent != null) {
            // With no extras, all three fields stay null.
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // The list comes from the bundle, the other two through the intent; both read the
                // same extras.
                symptomList = (List<From>) bundle.getSerializable("list");
                inquiry = (InquiryDTO) intent.getSerializableExtra("inquiry");
                servicePrice = (ServicePriceDTO) intent.getSerializableExtra("servicePriceDTO");
                if (symptomList == null) {
                    finish();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables submit on return, for example after leaving the order flow.
        rightBtn.setEnabled(true);
    }

    /**
     * 构造请求所需要的参数
     */
    private RequestParams getVisibleHeight() {
        JSONObject visibleJsonObject = new JSONObject();
        visibleJsonObject.put("inquiryStreamFormId", inquiry.getId());
        visibleJsonObject.put("inquiryType", "1");
        if(purpose!=null){
            visibleJsonObject.put("purpose", purpose);
        }
        List<String> symptomName = new ArrayList<>();
        // Every top-level entry contributes its key, including entries whose key is empty.
        for (int i = 0; i < symptomList.size(); i++) {
            symptomName.add(symptomList.get(i).getKey());
        }
        visibleJsonObject.put("symptomName", symptomName);

        //重组症状数据
        JSONObject jsonObject = buildSymptomJson(this.symptomList);
        JSONObject newJson = new JSONObject();
        // The symptom map is merged second, so a symptom key equal to one of the fixed field names
        // replaces that field.
        newJson.putAll(visibleJsonObject);
        newJson.putAll(jsonObject);
        RequestParams requestParams = new RequestParams();
        // The whole JSON goes out as a single string parameter.
        requestParams.setStringParams(newJson.toString());
        return requestParams;
    }

    /**
     * Flattens a tree of From entries into one JSONObject, recursing through child lists; a null
     * list yields an empty object.
     */
    private JSONObject buildSymptomJson(List<From> subList) {
        JSONObject resultObject = new JSONObject();
        if (subList != null) {
            for (int i = 0; i < subList.size(); i++) {
                From d = subList.get(i);
                if (d != null) {
                    List<From> l = d.getFromList();
                    // An entry with an empty key is transparent: its children's pairs are merged
                    // into the current level, and a later duplicate key replaces an earlier one.
                    if (TextUtils.isEmpty(d.getKey())) {
                        if (l == null) {
                            continue;
                        } else {
                            resultObject.putAll(buildSymptomJson(l));
                        }
                    } else {
                        //如果值为空，说明有子选项，递归这个新的选项列表
                        if (!TextUtils.isEmpty(d.getValue())) {
                            resultObject.put(d.getKey(), d.getValue());
                        } else {
                            JSONObject jsonObject = buildSymptomJson(l);
                            // A keyed entry whose children produce nothing, or that has no child
                            // list, is left out entirely.
                            if (!jsonObject.toString().equals("{}")) {
                                resultObject.put(d.getKey(), jsonObject);
                            }
                        }
                    }

                }

            }

        }
        return resultObject;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isFinish = true;
        // The back key always shows the abandon dialog and is consumed by returning true; other
        // keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showDialog("确认放弃此次问诊?", "提示", "确认", "取消", new DialogInterface.OnClickListener()

            {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }, new DialogInterface.OnClickListener()

            {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dismissDialog();
                }
            }, true);
        } else {
            isFinish = super.onKeyDown(keyCode, event);
        }
        return isFinish;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; both request codes hand the outcome to the advice
        // layout, and only 1002 passes the returned intent.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:{
                    adviceLayout.dealPhotoScan();
                }break;
                case 1002:{
                    adviceLayout.dealChoosedPic(data);
                }break;
            }
        }
    }
}
