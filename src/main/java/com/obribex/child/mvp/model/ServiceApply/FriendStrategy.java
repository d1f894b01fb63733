/*
 * Supplies the doctor friends-circle service to a service page. load reads the doctor id, team id,
 * voucher and an entry flag from the injected intent data, then asks DoctorApi for service 22's
 * details. It reports a title, description URL and button text through ServiceCallback. apply
 * relies on the fields load sets: it opens doctor search when neither id is set, and otherwise
 * creates a friends-circle order that may lead to PaymentActivity. The static overloads let other
 * code create the same order without an instance.
 */
package com.obribex.child.mvp.model.ServiceApply;

import android.content.Context;

import com.obribex.child.ui.activity.PaymentActivity;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.children.ui.hospitalize.doctor.DoctorSearchActivity;
import com.obribex.commons.api.DoctorApi;
import com.obribex.commons.entity.FriendsCircleDetailModel;
import com.obribex.commons.entity.response.CreateOrderResponseBean;
import com.obribex.commons.entity.response.VoucherInfo;
import com.obribex.commons.listener.ServiceCallback;
import com.obribex.commons.util.Statistic;
import com.obribex.commons.util.ToastUtil;
import com.obribex.doctor.ui.entity.FriendscircleeCreateModle;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import thunder.annotations.RpcService;

public class FriendStrategy extends IServiceProvider {

    Context context;

    private static String URL = "http://web.example/static/app/superior-inquiry.html";
    private static String DEBUGURL = "http://web.example/static/app/online-consult.html";
    private String mDoctorTeamId,mDoctorId;
    private boolean isSessionManagerFriendsCircle;

    /**
     * Filled in by FriendStrategy_Thunder when the IServiceProvider constructor binds this object,
     * and cleared by onDestroy.
     */
    @RpcService
    DoctorApi mDoctorApi;
    private VoucherInfo data;

    @Override
    public void load(Context context, final ServiceCallback serviceCallback) {
        this.context=context;
        mDoctorId = mIntentClass.getString();
        mDoctorTeamId = mIntentClass.getString1();
        data = (VoucherInfo) mIntentClass.getParcelable();
        isSessionManagerFriendsCircle = mIntentClass.getBooleanWithDefault(PaymentActivity.SESSIONMANAGERFRIENDSCIRCLE,false);
        final Map<String,String > resultMap = new HashMap<>();
        resultMap.put("Title","医生朋友圈");
        // The doctor id is sent only when no team id is given, so a team id takes precedence over
        // a doctor id.
        mDoctorApi.getDoctorServiceDetail(22, mDoctorTeamId==null?mDoctorId:null,mDoctorTeamId, new RpcServiceMassCallbackAdapter<FriendsCircleDetailModel>(context){
            @Override
            public void success(FriendsCircleDetailModel response) {
                if(response==null){
                    // A null response is reported as a failure with the RESULT_NULL_KEY code and
                    // no message.
                    serviceCallback.fail("RESULT_NULL_KEY",null);
                }else {
                    // A doctorClass of 1 selects the health-teacher description URL, and further
                    // down the health-teacher title.
                    if(response.doctorClass==1){
                        resultMap.put("Url",response.massHealthTeacherServiceDescUrl);
                    }else {
                        resultMap.put("Url",response.massServiceDescUrl);
                    }
                    //判断是独立入口还是选择医生入口
                    if(mDoctorId == null&&mDoctorTeamId==null) {//独立入口
                        resultMap.put("ButtonText","选择医生");
                    }else {
                        //判断是否已经开启了服务
                        if(response.serviceOpenStatus==0){
                            resultMap.put("ButtonText","未开启服务");
                            resultMap.put("ButtonTextEnable","0");
                        }else if (response.doctorClass==1) {
                            resultMap.put("ButtonText",String.format(Locale.getDefault(),"加入健康师朋友圈 %.2f元/年",response.price));
                        }else {
                            resultMap.put("ButtonText",String.format(Locale.getDefault(),"加入医生朋友圈 %.2f元/年",response.price));
                        }
                    }
                    if(response.doctorClass==1){
                        resultMap.put("Title","健康师朋友圈");
                    }
                    serviceCallback.success(resultMap);
                }
            }

            @Override
            public void failed(String resultCode, String failMessage) {
                super.failed(resultCode, failMessage);
                serviceCallback.fail(resultCode,failMessage);
            }
        });
    }

    @Override
    public void apply(Context context, ServiceCallback serviceCallback) {
        Statistic.onEvent(context,"friendsDetailButtonClick");
        //判断是独立入口还是选择医生入口
        if(mDoctorId == null && mDoctorTeamId == null) {//独立入口
            // When a voucher came with the intent data, the doctor search is started with it.
            if (data != null) {
                DoctorSearchActivity.startActivityFriendByVoucher(context, data);
            } else {
                DoctorSearchActivity.startActivityFriend(context);
            }
        }else{
            //选择医生,或来自健康师专属入口，直接创建订单
            FriendStrategy.doDoctorFriendscircleeCreate(context, isSessionManagerFriendsCircle, mDoctorApi, mDoctorId, mDoctorTeamId, data);
        }
    }

    /**
     * Overload for callers outside a session-manager entry: it passes false, so payment opens with
     * the FRIENDSCIRCLE type.
     */
    public static void doDoctorFriendscircleeCreate(final Context context, DoctorApi doctorApi, String doctorId, String doctorTeamId, VoucherInfo data){
        doDoctorFriendscircleeCreate(context,false,doctorApi,doctorId,doctorTeamId,data);
    }

    /**
     * Creates the order, then opens PaymentActivity with service type 22 only when needPay equals
     * 1. Any other needPay shows an error toast, and a null response or order returns without any
     * feedback.
     */
    public static void doDoctorFriendscircleeCreate(final Context context, final boolean isSessionManagerFriendsCircle, DoctorApi doctorApi, final String mDoctorId, final String mDoctorTeamId, final VoucherInfo data){
        doDoctorFriendscircleeCreate(doctorApi,mDoctorId,mDoctorTeamId,new RpcServiceMassCallbackAdapter<CreateOrderResponseBean>(context) {
            @Override
            public void success(CreateOrderResponseBean orderResponseBean) {
                if(orderResponseBean==null||orderResponseBean.createOrder==null){
                    return;
                }
                if(orderResponseBean.createOrder.needPay==1){
                    // The session-manager flag chooses between the two payment type constants.
                    PaymentActivity.startActivity(context, orderResponseBean.createOrder.doctorName,isSessionManagerFriendsCircle?PaymentActivity.SESSIONMANAGERFRIENDSCIRCLE:PaymentActivity.FRIENDSCIRCLE, orderResponseBean.friendsCircleStreamFormId, orderResponseBean.createOrder.price, orderResponseBean.createOrder.orderGroupId, mDoctorId, mDoctorTeamId, Integer.valueOf(22), null, false,data, orderResponseBean.createOrder.orderGroupNo);
                }else {
                    ToastUtil.toastShortShow(context,"获取数据错误");
                }
            }
        });
    }

    /**
     * Builds the create request from the two ids, either of which may be null, and passes the
     * caller's callback straight to DoctorApi.
     */
    public static void doDoctorFriendscircleeCreate(DoctorApi doctorApi, String mDoctorId, String mDoctorTeamId, final RpcServiceMassCallbackAdapter<CreateOrderResponseBean> callback) {
        FriendscircleeCreateModle modle = new FriendscircleeCreateModle();
        modle.doctorId = mDoctorId;
        modle.doctorTeamId = mDoctorTeamId;
        doctorApi.doDoctorFriendscircleeCreate(modle, callback);
    }
}
