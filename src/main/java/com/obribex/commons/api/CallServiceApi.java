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

/**
 * CallServiceApi_Rpc mirrors each entry. a is the request path, e = true appears there as https =
 * true, f becomes methodType, and entries that omit f are sent with 256.
 */
@Rpc
public interface CallServiceApi {

    @RpcApi(a = "/yb-api/telephone_consult/detail_for_doctor", e = true)
    void getCallServiceDetailForDoctor(@RpcParam(a = "telephoneConsultStreamFormId") String telephoneConsultStreamFormId, RpcServiceCallbackAdapter<CallServiceRep> rpcServiceCallbackAdapter);

    @RpcApi(a = "/yb-api/telephone_consult/detail_for_patient", e = true)
    void getCallServiceDetailForPatient(@RpcParam(a = "telephoneConsultStreamFormId") String telephoneConsultStreamFormId, RpcServiceCallbackAdapter<CallServiceDetail> rpcServiceCallbackAdapter);

    @RpcApi(a = "/yb-api/telephone_consult/confirm", e = true)
    void queryTelephoneConsultConfirm(@RpcParam(a = "doctorId") String doctorId, RpcServiceCallbackAdapter<CallServiceInfoRep> rpcServiceCallbackAdapter);

    @RpcApi(a = "/yb-api/telephone_consult/create", e = true, f = 768)
    void createTelephoneConsult(@RpcBody CreateCallReq createCallReq, RpcServiceCallbackAdapter<CreateTelephoneRep> rpcServiceCallbackAdapter);

    /**
     * thunder.network.impl.Void is written out in full because java.lang.Void is in scope by
     * default.
     */
    @RpcApi(a = "/yb-api/telephone_consult/confirm_call_time", e = true, f = 768)
    void confirmCallTime(@RpcBody ConfirmCallReq confirmCallReq, RpcServiceCallbackAdapter<thunder.network.impl.Void> rpcServiceCallbackAdapter);

    @RpcApi(a = "/yb-api/telephone_consult/finish", e = true, f = 768)
    void confirmCallServiceFinish(@RpcBody CallServiceReq callServiceReq, RpcServiceCallbackAdapter<thunder.network.impl.Void> rpcServiceCallbackAdapter);

    @RpcApi(a = "/yb-api/telephone_consult/call", e = true, f = 768)
    void startCallingService(@RpcBody CallServiceReq callServiceReq, RpcServiceCallbackAdapter<CallingServiceRep> rpcServiceCallbackAdapter);

    @RpcApi(a = "/yb-api/telephone_consult/record_info", e = true)
    void doQueryRecordInfoRequest(@RpcParam(a = "requestId") String requestId, RpcServiceCallbackAdapter<RecordInfo> rpcServiceCallbackAdapter);

}
