/*
 * Loads the outpatient service offer and then applies for it. load copies the request values from
 * mIntentClass, calls loadOutpatientApply, and works out the receiver (a doctor or a doctor team),
 * the receive type, the use type and the button text, which it passes to the callback as a
 * Title/Url/ButtonText map. apply branches on requestType: it either opens the doctor search or
 * posts an application using the state load left behind, then shows payment or a confirmation.
 * load should therefore finish before apply, since apply reads requestType, mReceiveId,
 * mReceiveType and mUseType from it.
 */
package com.obribex.child.mvp.model.ServiceApply;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.obribex.child.ui.activity.DoctorSearchActivityV2;
import com.obribex.child.ui.activity.PaymentActivity;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.children.ui.home.Main3Activity;
import com.obribex.commons.api.OutPatientApi;
import com.obribex.commons.entity.BusinessDataBean;
import com.obribex.commons.entity.request.ApplyOutpatientCommand;
import com.obribex.commons.entity.response.CreateOutpatientOrderResponse;
import com.obribex.commons.entity.response.OutpatientResponse;
import com.obribex.commons.entity.response.VoucherInfo;
import com.obribex.commons.listener.ServiceCallback;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.widget.ConfirmDialog;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import thunder.annotations.RpcService;

public class OutpatientStrategy extends IServiceProvider {

    /**
     * Set by OutpatientStrategy_Thunder.bind and cleared to null by unbind, so calls are only
     * valid while bound.
     */
    @RpcService
    OutPatientApi mOutPatientApi;

    private String mDoctorTeamId;

    private String mDoctorId;

    private Integer mServiceClass;
    private Integer mReceiveType;
    private String mReceiveId;
    /**
     * Starts at 2 and becomes 1 only when load matches or adopts a doctor or team from the
     * response; apply sends it as the use type.
     */
    private Integer mUseType = 2;

    @Override
    public void load(final Context context, final ServiceCallback serviceCallback) {
        // These fields must be filled before the request, because the success callback below
        // compares and overwrites mReceiveId and mReceiveType.
        mReceiveType = mIntentClass.getInteger0();
        mDoctorId = mIntentClass.getString3();
        mDoctorTeamId = mIntentClass.getString4();
        mServiceClass = mIntentClass.getInteger1();
        requestType=mIntentClass.getInteger();
        mReceiveId = mIntentClass.getString();

        mOutPatientApi.loadOutpatientApply(1, new RpcServiceMassCallbackAdapter<OutpatientResponse>(context) {
            @Override
            public void success(OutpatientResponse outpatientResponse) {
                // Any non-zero request type with a response skips receiver resolution and gets a
                // product page with fixed button text.
                if (requestType != 0 && outpatientResponse != null) {
                    Map<String,String> params=new HashMap<>();
                    params.put("Title","优质就医");
                    // The Url is the response's descUrl with ide=product and the app version name
                    // appended as query parameters.
                    params.put("Url",String.format(Locale.getDefault(),"%s?ide=%s&version=%s",outpatientResponse.descUrl,"product",(ConfigManager.getVersionName(context))));
                    params.put("ButtonText","预约就医");
                    serviceCallback.success(params);
                    return;
                }
                if (outpatientResponse != null) {

                    String buttonName = null;
                    // Receiver resolution order: a given receiver id that equals the response's
                    // doctorId gives receive type 1, one equal to doctorTeamId gives type 2, and
                    // an empty receiver adopts the doctor first, then the team. For example, with
                    // no receiver and doctorId "d1", mReceiveId becomes "d1", the receive type 1,
                    // the use type 1, and the button shows doctorRemainingNum.
                    if (!TextUtils.isEmpty(mReceiveId)&&(!TextUtils.isEmpty(outpatientResponse.doctorId)) &&outpatientResponse.doctorId.equals(mReceiveId)) {
                        buttonName = String.format(Locale.getDefault(), "优质就医(剩余%d次)", outpatientResponse.doctorRemainingNum);
                        mUseType = 1;
                        mReceiveType = 1;
                    }else  if (!TextUtils.isEmpty(mReceiveId)&&(!TextUtils.isEmpty(outpatientResponse.doctorTeamId)) && outpatientResponse.doctorTeamId.equals(mReceiveId)){
                        buttonName = String.format(Locale.getDefault(), "优质就医(剩余%d次)", outpatientResponse.doctorTeamRemainingNum);
                        mUseType = 1;
                        mReceiveType = 2;
                    } else if (TextUtils.isEmpty(mReceiveId)) {
                        if (!TextUtils.isEmpty(outpatientResponse.doctorId)) {
                            mReceiveId = outpatientResponse.doctorId;
                            buttonName = String.format(Locale.getDefault(), "优质就医(剩余%d次)", outpatientResponse.doctorRemainingNum);
                            mUseType = 1;
                            mReceiveType = 1;
                        } else if (!TextUtils.isEmpty(outpatientResponse.doctorTeamId)) {
                            mReceiveId = outpatientResponse.doctorTeamId;
                            buttonName = String.format(Locale.getDefault(), "优质就医(剩余%d次)", outpatientResponse.doctorTeamRemainingNum);
                            mUseType = 1;
                            mReceiveType = 2;
                        } else {
                            // Neither a doctor nor a team is available, so the button offers a
                            // purchase at discountPrice with two decimals (99.5 shows as 99.50),
                            // and the types keep their earlier values.
                            buttonName = String.format(Locale.getDefault(), "购买优质就医(%.2f元)", outpatientResponse.discountPrice);
                        }
                    } else {
                        // The given receiver matches neither id, so the button offers a purchase,
                        // and the receive type is forced to 1 with use type 2.
                        buttonName = String.format(Locale.getDefault(), "购买优质就医(%.2f元)", outpatientResponse.discountPrice);
                        mReceiveType = 1;
                        mUseType = 2;
                    }

                    Map<String, String> params = new HashMap<String, String>();
                    params.put("Title", "优质就医");
                    params.put("Url", outpatientResponse.descUrl);
                    params.put("ButtonText", buttonName);
                    serviceCallback.success(params);
                } else {
                    // A null response is reported as a failure with the code "RESULT_NULL_KEY" and
                    // no message.
                    serviceCallback.fail("RESULT_NULL_KEY", null);
                }

            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                // The adapter's own failure handling runs first, then the error is forwarded to
                // the caller unchanged.
                super.failed(errorCode, errorMessage);
                serviceCallback.fail(errorCode, errorMessage);
            }
        });

    }
    /**
     * Copied from the intent in load; apply treats 1 and 2 as doctor-search entry points and any
     * other value as a direct application.
     */
    int requestType;
    @Override
    public void apply(Context context, ServiceCallback serviceCallback) {
        // The voucher is read before branching because both the request type 2 search and the
        // payment screen use it.
        VoucherInfo voucherInfo = (VoucherInfo) mIntentClass.getParcelable();
        if(requestType==1){
            // A team list is requested when a team id was supplied, and the third argument is
            // always its opposite.
            boolean needTeamList = mDoctorTeamId != null;
            DoctorSearchActivityV2.startActivityConsultation(context, needTeamList, (needTeamList ? false : true));
        }else if (requestType==2){
            DoctorSearchActivityV2.startActivityConsultationByVoucher(context, false, true, voucherInfo);
        }else {
            // With no receiver there is nothing to post, so the user is sent to pick a doctor
            // instead.
            if (mReceiveId==null) {
                DoctorSearchActivityV2.startActivityConsultation(context);
            } else {
                String receiveName = mIntentClass.getString0();
                // If load never succeeded, these are still the values copied from the intent, with
                // the use type at its default of 2.
                mOutPatientApi.postOutpatientApply(new ApplyOutpatientCommand(mReceiveId, mReceiveType, mUseType, null), new RpcServiceMassCallbackAdapter<CreateOutpatientOrderResponse>(context) {
                    @Override
                    public void success(CreateOutpatientOrderResponse res) {
                        // Success is reported before the payment decision, so the caller sees OK
                        // whether or not a payment step follows.
                        serviceCallback.success(IServiceProvider.RESULT_OK_MAP);

                        // Only needPay == 1 opens payment; a null response or order falls through
                        // to the confirmation dialog, whose button opens Main3Activity.
                        if (res != null
                                && res.createOrder != null
                                && res.createOrder.needPay == 1) {
                            PaymentActivity.startActivity(context, receiveName, "优质就医", res.createOrder.price, res.createOrder.orderGroupId, mDoctorId, mDoctorTeamId, mServiceClass, true, false, new BusinessDataBean(res.outpatientStreamFormId, null, null, res.createOrder.confirmPayment.orderId), null, voucherInfo, res.createOrder.orderGroupNo,res.baseOpenInfos);
                        } else {
                            ConfirmDialog.showDialog(context, "您已成功完成优质就医的预约,客服将会在第一时间联系您.", true, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Main3Activity.startActivity(context);
                                }
                            });
                        }
                    }

                    @Override
                    public void failed(String errorCode, String errorMessage) {
                        super.failed(errorCode, errorMessage);
                        serviceCallback.fail(errorCode, errorMessage);
                    }
                });
            }
        }
    }
}
