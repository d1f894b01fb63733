/*
 * Supplies the online consultation service. load reads doctor, plan and price data from the
 * injected intent data and fills in a title, description URL and button text. apply either opens
 * doctor search or starts an inquiry for the chosen doctor, using fields that load sets. Without
 * both a doctor id and a recovery plan id, load uses general service info; with both, it reads the
 * user's order detail and shows the remaining inquiry count.
 */
package com.obribex.child.mvp.model.ServiceApply;

import android.content.Context;

import com.obribex.child.api.UserApi;
import com.obribex.child.tools.InquiryUtils2;
import com.obribex.child.ui.activity.DoctorSearchActivityV2;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.OrderDetailVo;
import com.obribex.child.ui.entity.ServiceInfo;
import com.obribex.commons.entity.response.VoucherInfo;
import com.obribex.commons.listener.ServiceCallback;
import com.obribex.commons.manager.ConfigManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import thunder.annotations.RpcService;

public class OnlineStrategy extends IServiceProvider {

    private static String URL = "http://web.example/static/app/superior-inquiry.html";
    private static String DEBUGURL = "http://web.example/static/app/online-consult.html";

    private String mDoctorId,mDoctorName,photoUrl;
    String recoveryPlanStreamFormId;
    int restInquiryTimes;

    /**
     * Set by OnlineStrategy_Thunder during the base constructor's bind and cleared by onDestroy.
     */
    @RpcService
    UserApi mUserApi;

    public OnlineStrategy(){

    }

    @Override
    public void load(Context context, final ServiceCallback serviceCallback) {
        recoveryPlanStreamFormId = mIntentClass.getString6();
        mDoctorId = mIntentClass.getString();
        mDoctorName = mIntentClass.getString0();
        photoUrl = mIntentClass.getString5();
        final Double servicePrice = mIntentClass.getDouble();
        final Map<String,String > resultMap = new HashMap<>();
        resultMap.put("Title","在线咨询");

        // If either id is missing, load falls back to the generic service info request with type
        // 0.
        if(mDoctorId == null || recoveryPlanStreamFormId==null){
            mUserApi.getServiceInfo(0, null, null, new RpcServiceMassCallbackAdapter<ServiceInfo>(context) {
                @Override
                public void success(ServiceInfo response) {
                    // Appends fixed ide and version query parameters: for a description URL u and
                    // version name V, this gives u?ide=product&version=V.
                    String url = String.format(Locale.getDefault(), "%s?ide=%s&version=%s", response.serviceDescUrl, "product", ConfigManager.getVersionName(context));
                    resultMap.put("Url",url);
                    // A null or zero price shows the plain consult button, while a price of 12.5
                    // is shown in the label as 12.50.
                    if(servicePrice!=null&&servicePrice>0){
                        resultMap.put("ButtonText",String.format(Locale.getDefault(),"购买在线咨询(%.2f元)",servicePrice));
                    }else {
                        resultMap.put("ButtonText","立即咨询");
                    }
                    serviceCallback.success(resultMap);
                }

                @Override
                public void failed(String resultCode, String failMessage) {
                    super.failed(resultCode, failMessage);
                    serviceCallback.fail(resultCode,failMessage);
                }
            });
        }else {
            mUserApi.doGetUserOrderDetailRequest(new RpcServiceMassCallbackAdapter<OrderDetailVo>(context) {
                @Override
                public void success(OrderDetailVo response) {
                    if (response!=null) {
                        String url = null;
                        // If no entry matches, url stays null; if several match, the last one
                        // wins.
                        for (OrderDetailVo.UseDetailsBean useDetailsBean : response.useDetails) {
                            if(useDetailsBean.serviceName.equals("在线咨询")){
                                url = useDetailsBean.serviceDescUrl;
                            }
                        }
                        resultMap.put("Url",url);
                        // The remaining inquiry count from the response goes into the button
                        // label.
                        resultMap.put("ButtonText","在线咨询(剩余"+response.restInquiryTimes+"次)");
                        serviceCallback.success(resultMap);
                    }else {
                        serviceCallback.fail("RESULT_NULL_KEY",null);
                    }
                }

                @Override
                public void failed(String resultCode, String failMessage) {
                    super.failed(resultCode, failMessage);
                    serviceCallback.fail(resultCode,failMessage);
                }
            });
        }
    }

    @Override
    public void apply(Context context, ServiceCallback serviceCallback) {
        VoucherInfo data = (VoucherInfo) mIntentClass.getParcelable();
        // Only mDoctorId decides the branch here, unlike load, which also checks the recovery plan
        // id.
        if(mDoctorId == null ) {
            if (data != null) {
                DoctorSearchActivityV2.startActivityInquiryByVoucher(context, mIntentClass.getBoolean0(), mIntentClass.getBoolean1(),data);
            } else {
                // Without a voucher, search opens with the plan id, type 3, and a flag that is
                // true when string4 is present.
                DoctorSearchActivityV2.startActivity(context, recoveryPlanStreamFormId, null, Integer.valueOf(3), mIntentClass.getString4() != null, false,true);
            }
        }else {
            // With a doctor chosen, the inquiry is created directly from the intent values and the
            // voucher, which may be null.
            InquiryUtils2.createInquiryForId(context,mIntentClass.getString3(),mDoctorName,mIntentClass.getString4(),recoveryPlanStreamFormId,mIntentClass.getString5(),data);
        }
    }
}
