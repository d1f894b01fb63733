/*
 * Screen where a user writes a simple inquiry to a doctor and submits it. The inquiry from the
 * launching intent supplies the form id, which is used both by the embedded advice layout and by
 * the request. Submitting asks for confirmation, waits until image uploads are finished, and then
 * sends a request built from the form id, a fixed type and the layout's purpose data. The server's
 * pay flag decides the next step: go on to order creation, or show a sent notice that returns to
 * the main screen. The back button and the back key both ask before leaving, and photo results are
 * passed on to the advice layout.
 */
package com.obribex.mass.ui.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;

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
import com.obribex.mass.ui.entity.InquiryDTO;
import com.lidroid.xutils.http.RequestParams;

public class SimpleInquiryActivity extends EBBaseActivity {
    private AdviceForDoctorLayout adviceLayout;
    InquiryDTO inquiry;
    ServicePriceDTO servicePrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupLayout(R.layout.activity_simple_inquiry);
        inquiry = (InquiryDTO) getIntent().getSerializableExtra("inquiry");
        // The advice layout is given the inquiry's id here, so the same id appears in its own
        // state and in the submit request.
        this.adviceLayout = (AdviceForDoctorLayout) findViewById(R.id.inquirySuggestionLayout);
        adviceLayout.setInquiryStreamFormId(inquiry.getId());
        adviceLayout.setInPutTextHintStr("请尽量详细描述您的疾病情况及问题");
        adviceLayout.setiScence(3);
        adviceLayout.setvScence(5);
    }

    @Override
    protected void initExtras() {
        super.initExtras();
        // Asks before leaving, and finishes only when the user confirms; cancel just closes the
        // dialog.
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog("确认放弃此次问诊?", "提示", "确认", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismissDialog();
                    }
                }, true);
            }
        });
        setRightBtnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onClick(View v) {
                // The submit button is disabled while the confirmation dialog is open. The dismiss
                // listener enables it again whichever button closes the dialog.
                rightBtn.setEnabled(false);
                // The constructor that takes a theme exists only on API 11 and later, so older
                // devices get the plain builder.
                AlertDialog.Builder builder = Build.VERSION.SDK_INT > 10 ? new AlertDialog.Builder(context, R.style.transparentDialog) : new AlertDialog.Builder(context);
                builder.setTitle("提示").setMessage("确定发送!").setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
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
                });
                AlertDialog d = builder.create();
                d.setCancelable(true);
                d.show();
            }
        });
    }

    @Override
    protected void initEvents() {
        setTitle("简易问诊");
        setRightBtn("提交");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enabled on return, for example after coming back from the order or main screen.
        rightBtn.setEnabled(true);
    }

    private void resetResourcesConfiguration() {
        // Submitting is refused while the advice layout still reports images uploading; the user
        // must confirm again once they are done.
        if (adviceLayout != null && !adviceLayout.isUpLoaded()) {
            showToast("正在上传图片，请稍等");
            return;
        }
        showProgressDialog("正在提交");
        ReqManager.getInstance(context).sendRequest(ReqEnum.CONFIRMCREATESUBSEQUENTVISIT, new ReqCallBack() {
            @Override
            public void onReqSuccess(Object result, String handlerKey) {
                EBPayed data = (EBPayed) result;
                handlePayResult(data, handlerKey);
            }

            @Override
            public void onReqFailed(String errorMessage) {
                rightBtn.setEnabled(true);
                dismissProgressDialog();
                showMessage(errorMessage);
            }

            // If payed.pay is true, the launch intent's extras, or a new bundle if there were
            // none, get the inquiry and a service label and are passed to OrdersUtils. An order is
            // created with servicePrice when one is set and without it otherwise. If payed.pay is
            // false, the inquiry counts as sent, and closing the notice opens the main screen and
            // finishes this one.
            public void handlePayResult(EBPayed payed, String handlerKey) {
                dismissProgressDialog();
                if (payed.pay) {
                    Intent data0 = getIntent();
                    Bundle bundle = data0.getExtras();
                    if (bundle == null) {
                        bundle = new Bundle();
                    }
                    bundle.putSerializable("inquiryDTO", inquiry);
                    bundle.putSerializable("serviceDetails", "快速问诊");
                    OrdersUtils utils = new OrdersUtils(context, bundle, ServiceEnum.PBConsultation);
                    if (servicePrice != null) {
                        utils.CreateOrders(servicePrice);
                    } else
                        utils.CreateOrders();
                } else {
                    OkDialogFragment dialogFragment = new OkDialogFragment(context, "你的问诊咨询已成功发送给医生，医生会在12小时内尽快回复您的问诊意见，如需帮助，可联系示例小秘书！", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openActivitySimple(EBMainActivity.class);
                            finish();
                        }
                    });
                    dialogFragment.show(((FragmentActivity) context).getSupportFragmentManager(), "");

                }
            }
        }, onLayoutChanged());
    }

    /**
     * Builds the submit request: form id, inquiry type 13 and, when the layout exists, its purpose
     * data.
     */
    private RequestParams onLayoutChanged() {
        RequestParams requestParams = new RequestParams();
        requestParams.addRequestParameter("inquiryStreamFormId", inquiry.getId());
        requestParams.addRequestParameter("inquiryType", 13);
        if (adviceLayout != null) {
            requestParams.addRequestParameter("purpose", adviceLayout.getPurposeDTO());
        }
        return requestParams;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showDialog("确认放弃此次问诊?", "提示", "确认", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dismissDialog();
                }
            }, true);
            // Returning true consumes the back key, so the screen closes only through the dialog's
            // confirm button.
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Code 1001 hands a camera result to the layout and 1002 hands a gallery pick with
                // its intent. Other codes and results that are not OK are ignored.
                case 1001:
                    adviceLayout.dealPhotoScan();
                    break;
                case 1002:
                    adviceLayout.dealChoosedPic(intent);
                    break;
            }

        }
    }
}
