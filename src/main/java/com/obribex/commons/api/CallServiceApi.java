/*
 * Declares the telephone consultation calls as annotated methods. Each @RpcApi entry gives a path
 * and the HTTPS flag, and adds POST where the call carries an @RpcBody request; each lookup passes
 * a single @RpcParam value instead. Every method returns void and takes a
 * RpcServiceCallbackAdapter as its last argument, typed with the result it expects.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.request.CallServiceReq;
import com.obribex.commons.entity.request.ConfirmCallReq;
import com.obribex.commons.entity.request.CreateCallReq;
import com.obribex.commons.entity.response.CallServiceDetail;
import com.obribex.commons.entity.response.CallServiceInfoRep;
import com.obribex.commons.entity.response.CallServiceRep;
import com.obribex.commons.entity.response.CallingServiceRep;
import com.obribex.commons.entity.response.CreateTelephoneRep;
import com.obribex.commons.entity.response.RecordInfo;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.annotations.RpcParam;
import thunder.network.impl.MethodType;

/**
 * CallServiceApi_Rpc mirrors each entry. path is the request path, https = true appears there as
 * https = true, method becomes methodType, and entries that omit method are sent with GET.
 */
@Rpc
public interface CallServiceApi {

    /**
     * Looks up a detail by telephoneConsultStreamFormId. The doctor variant expects
     * CallServiceRep, while the patient variant below uses the same parameter name but expects
     * CallServiceDetail.
     */
    @RpcApi(path = "/yb-api/telephone_consult/detail_for_doctor", https = true)
    void getCallServiceDetailForDoctor(@RpcParam(name = "telephoneConsultStreamFormId") String telephoneConsultStreamFormId, RpcServiceCallbackAdapter<CallServiceRep> rpcServiceCallbackAdapter);

    @RpcApi(path = "/yb-api/telephone_consult/detail_for_patient", https = true)
    void getCallServiceDetailForPatient(@RpcParam(name = "telephoneConsultStreamFormId") String telephoneConsultStreamFormId, RpcServiceCallbackAdapter<CallServiceDetail> rpcServiceCallbackAdapter);

    /**
     * Despite the confirm path, this is a lookup by doctorId that returns CallServiceInfoRep. The
     * confirm_call_time entry is the one that posts a body.
     */
    @RpcApi(path = "/yb-api/telephone_consult/confirm", https = true)
    void queryTelephoneConsultConfirm(@RpcParam(name = "doctorId") String doctorId, RpcServiceCallbackAdapter<CallServiceInfoRep> rpcServiceCallbackAdapter);

    @RpcApi(path = "/yb-api/telephone_consult/create", https = true, method = MethodType.POST)
    void createTelephoneConsult(@RpcBody CreateCallReq createCallReq, RpcServiceCallbackAdapter<CreateTelephoneRep> rpcServiceCallbackAdapter);

    /**
     * This entry and the finish entry both use thunder.network.impl.Void as the callback type, not
     * the ReqCallBack.Void used in CaptchaApi.
     */
    @RpcApi(path = "/yb-api/telephone_consult/confirm_call_time", https = true, method = MethodType.POST)
    void confirmCallTime(@RpcBody ConfirmCallReq confirmCallReq, RpcServiceCallbackAdapter<thunder.network.impl.Void> rpcServiceCallbackAdapter);

    @RpcApi(path = "/yb-api/telephone_consult/finish", https = true, method = MethodType.POST)
    void confirmCallServiceFinish(@RpcBody CallServiceReq callServiceReq, RpcServiceCallbackAdapter<thunder.network.impl.Void> rpcServiceCallbackAdapter);

    /**
     * Takes the same CallServiceReq body type as the finish entry, but differs in path and in its
     * CallingServiceRep callback type.
     */
    @RpcApi(path = "/yb-api/telephone_consult/call", https = true, method = MethodType.POST)
    void startCallingService(@RpcBody CallServiceReq callServiceReq, RpcServiceCallbackAdapter<CallingServiceRep> rpcServiceCallbackAdapter);

    /**
     * Looks up a record by requestId alone and expects RecordInfo.
     */
    @RpcApi(path = "/yb-api/telephone_consult/record_info", https = true)
    void doQueryRecordInfoRequest(@RpcParam(name = "requestId") String requestId, RpcServiceCallbackAdapter<RecordInfo> rpcServiceCallbackAdapter);

}
