/*
 * Declares the client calls for the recovery plan, doctor contact, order and sharing endpoints.
 * Each method returns void, and its result reaches the caller only through the
 * RpcServiceCallbackAdapter passed as the last argument, typed with the bean the response should
 * carry. @RpcApi gives the path, the https flag and an optional method, @RpcParam names the key an
 * argument is sent under, and @RpcBody marks an argument sent whole as the request body.
 * RecoveryApi_Rpc implements every method here with the same values written out.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.DoctorStatusResponseBean2;
import com.obribex.commons.entity.UserShareModel;
import com.obribex.commons.entity.request.CustomAsthmaCommandRequestBean;
import com.obribex.commons.entity.request.RecoveryTargetRequestBean;
import com.obribex.commons.entity.request.RehabilitationOrderRequest;
import com.obribex.commons.entity.request.ShareCommand;
import com.obribex.commons.entity.response.AsthmaPurchaseInfo;
import com.obribex.commons.entity.response.ClinicRecordBean;
import com.obribex.commons.entity.response.CreateOrderResponseBean;
import com.obribex.commons.entity.response.DoctorStatusResponseBean;
import com.obribex.commons.entity.response.HealthPolicyResponseBean;
import com.obribex.commons.entity.response.ReMassServiceInfoBean;
import com.obribex.commons.entity.response.RecoveryDetailResponseBean;
import com.obribex.commons.entity.response.RecoveryRecordBean;
import com.obribex.commons.entity.response.RecoveryTargetResponseBean;

import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.annotations.RpcParam;
import thunder.network.impl.MethodType;

/**
 * Each method here has a hand-written counterpart in RecoveryApi_Rpc. Paths, method types and
 * parameter keys must be kept the same in both files. There, https and method become https
 * and methodType, and methodType is GET where method is absent.
 */
@Rpc
public interface RecoveryApi {
    /**
     * doctorId and type go out as two named keys, and the callback receives a list of
     * HealthPolicyResponseBean.
     */
    @RpcApi(path = "/yb-api/recovery/list", https = true)
    public void doRecoveryListRequest(@RpcParam(name = "doctorId") String doctorId, @RpcParam(name = "type") Integer type, RpcServiceCallbackAdapter<List<HealthPolicyResponseBean>> rpcServiceCallbackAdapter);
    @RpcApi(path = "/yb-api/recovery/detail", https = true)
    public void doRecoveryDetailRequest(@RpcParam(name = "planId") String id, RpcServiceCallbackAdapter<RecoveryDetailResponseBean> rpcServiceCallbackAdapter);
    /**
     * This is a read keyed only by recoveryPlanStreamFormId, and its answer arrives as a
     * RecoveryTargetResponseBean.
     */
    @RpcApi(path = "/yb-api/recovery/target", https = true)
    public void doGetRecoveryTargetRequest(@RpcParam(name = "recoveryPlanStreamFormId") String recoveryPlanStreamFormId, RpcServiceCallbackAdapter<RecoveryTargetResponseBean> rpcServiceCallbackAdapter);
    /**
     * This uses the same path as doGetRecoveryTargetRequest. The two differ only in
     * method = MethodType.PUT and in sending a body rather than a query parameter.
     */
    @RpcApi(path = "/yb-api/recovery/target", https = true, method = MethodType.PUT)
    public void doPutRecoveryTargetRequest(@RpcBody RecoveryTargetRequestBean bodyParameter, RpcServiceCallbackAdapter<String> rpcServiceCallbackAdapter);
    /**
     * This shares its path with doGetContactDoctorStatus2 below and sends three keys, the last
     * being userActionId.
     */
    @RpcApi(path = "/yb-api/recovery/contact_doctor/status", https = true)
    public void doGetContactDoctorStatus(@RpcParam(name = "recoveryPlanStreamFormId")String recoveryPlanStreamFormId,
                                         @RpcParam(name = "extraMedicineId")String extraMedicineId,
                                         @RpcParam(name = "userActionId")String userActionId, RpcServiceCallbackAdapter<DoctorStatusResponseBean> rpcServiceCallbackAdapter);

    /**
     * The path is the same as doGetContactDoctorStatus, but this sends doctorId, emergencyId and
     * pefId in place of userActionId and reads a DoctorStatusResponseBean2. The overload the
     * caller picks decides both the keys sent and the response type.
     */
    @RpcApi(path = "/yb-api/recovery/contact_doctor/status", https = true)
    public void doGetContactDoctorStatus2(@RpcParam(name = "recoveryPlanStreamFormId")String recoveryPlanStreamFormId,
                                          @RpcParam(name = "extraMedicineId")String extraMedicineId,
                                          @RpcParam(name = "doctorId")String doctorId,
                                          @RpcParam(name = "emergencyId")String emergencyId,
                                          @RpcParam(name = "pefId")String pefId,
                                          RpcServiceCallbackAdapter<DoctorStatusResponseBean2> rpcServiceCallbackAdapter);

    /**
     * userShare, share and doShare all call /yb-api/user/share with method = MethodType.POST. The
     * first two send named parameters, and doShare sends a ShareCommand body.
     */
    @RpcApi(path = "/yb-api/user/share", https = true, method = MethodType.POST)
    public void userShare(@RpcParam(name = "shareChannel") String shareChannel, @RpcParam(name = "shareUrl") String shareUrl, RpcServiceCallbackAdapter<UserShareModel> rpcServiceCallbackAdapter);

    /**
     * shareType is a primitive int, so unlike the three String keys it can never be null.
     */
    @RpcApi(path = "/yb-api/user/share", https = true, method = MethodType.POST)
    public void share(
            @RpcParam(name = "shareChannel") String shareChannel,
            @RpcParam(name = "shareUrl") String shareUrl,
            @RpcParam(name = "shareType")int shareType,
            @RpcParam(name="shareTypeId")String shareTypeId,
            RpcServiceCallbackAdapter<UserShareModel> rpcServiceCallbackAdapter);

    /**
     * This is one of two overloads on the same path. It leaves the doing key out entirely.
     */
    @RpcApi(path = "/yb-api/recovery/record/list", https = true)
    public void doGetRecoveryRecordsRequest(@RpcParam(name = "pageNo") Integer pageNo, @RpcParam(name = "pageSize") Integer pageSize,
                                            RpcServiceCallbackAdapter<List<RecoveryRecordBean>> rpcServiceCallbackAdapter);

    /**
     * doing is a boxed Boolean. Even when it is null, the counterpart still puts the key into its
     * parameter map.
     */
    @RpcApi(path = "/yb-api/recovery/record/list", https = true)
    public void doGetRecoveryRecordsRequest(@RpcParam(name = "pageNo") Integer pageNo, @RpcParam(name = "pageSize") Integer pageSize, @RpcParam(name = "doing") Boolean doing,
                                            RpcServiceCallbackAdapter<List<RecoveryRecordBean>> rpcServiceCallbackAdapter);

    /**
     * doGetRehabilitationServiceInfo sends the same two keys, doctorId and doctorTeamId.
     */
    @RpcApi(path = "/yb-api/recovery/asthma_purchase_info", https = true)
    public void doGetAsthmaPurchaseInfo(@RpcParam(name = "doctorId")String doctorId, @RpcParam(name = "doctorTeamId") String doctorTeamId, RpcServiceCallbackAdapter<AsthmaPurchaseInfo> rpcServiceCallbackAdapter);

    /**
     * There are no named keys here. The whole CustomAsthmaCommandRequestBean is the body, and the
     * answer shares CreateOrderResponseBean with doPostRehabilitationOrder.
     */
    @RpcApi(path = "/yb-api/recovery/asthma_order", https = true, method = MethodType.POST)
    public void doPostRecoveryOrder(@RpcBody CustomAsthmaCommandRequestBean customAsthmaCommandRequest, RpcServiceCallbackAdapter<CreateOrderResponseBean> rpcServiceCallbackAdapter);

    /**
     * The paging keys here are pageNum and numPerPage, not the pageNo and pageSize of the record
     * list. The Java parameter pageNo is sent as pageNum.
     */
    @RpcApi(path = "/yb-api/recovery/appraisal/doctor/list", https = true)
    public void doGetAppraisalDoctorList(@RpcParam(name = "pageNum")Integer pageNo, @RpcParam(name = "numPerPage")Integer numPerPage, RpcServiceCallbackAdapter<List<ClinicRecordBean>> rpcServiceCallbackAdapter);

    /**
     * The callback parameter is named callback here. Its name has no effect on the request.
     */
    @RpcApi(path="/yb-api/recovery/rehabilitation_service_info", https=true)
    public void doGetRehabilitationServiceInfo(@RpcParam(name = "doctorId")String doctorId, @RpcParam(name = "doctorTeamId") String doctorTeamId, RpcServiceCallbackAdapter<ReMassServiceInfoBean> callback);

    /**
     * This is a POST with only a body, and it returns the same CreateOrderResponseBean as the
     * asthma order call.
     */
    @RpcApi(path="/yb-api/recovery/rehabilitation_order", https=true,method=MethodType.POST)
    public void doPostRehabilitationOrder(@RpcBody RehabilitationOrderRequest rehabilitationOrderRequest, RpcServiceCallbackAdapter<CreateOrderResponseBean> callback);

    /**
     * The ShareCommand body takes the place of the named keys that userShare and share send.
     */
    @RpcApi(path = "/yb-api/user/share", https = true, method = MethodType.POST)
    public void doShare(@RpcBody ShareCommand shareCommand,RpcServiceCallbackAdapter<UserShareModel> rpcServiceCallbackAdapter);
}
