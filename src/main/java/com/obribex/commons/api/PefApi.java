/*
 * Declares seven PEF calls for the Rpc layer. Each gives a path, https and an optional method
 * type, with arguments sent either as named query keys or as one @RpcBody object. PefApi_Rpc
 * repeats these values by hand, so a change to a path, method or key here must be copied there.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.request.CreateOrModifyPEFCommand;
import com.obribex.commons.entity.request.PefModifyRequest;
import com.obribex.commons.entity.response.DailyPefRecordResponseBean;
import com.obribex.commons.entity.response.HistoryPefRecordResponse;
import com.obribex.commons.entity.response.PefEstimateBean;
import com.obribex.commons.entity.response.RAPefResultResponseBean;

import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.annotations.RpcParam;
import thunder.network.impl.MethodType;

/**
 * Three methods share /yb-api/pef and differ only by method, so method alone tells their requests
 * apart.
 */
@Rpc
public interface PefApi {

    /**
     * No method is set, and PefApi_Rpc sends this call with methodType GET; the argument travels
     * under recoveryPlanStreamFormId.
     */
    @RpcApi(path = "/yb-api/pef",https = true)
    void doGetPefValue(@RpcParam(name = "recoveryPlanStreamFormId") String patientId, RpcServiceCallbackAdapter<PefEstimateBean> rpcCallBack);

    /**
     * method is MethodType.PUT, so PefApi_Rpc must use methodType PUT for this call.
     */
    @RpcApi(path = "/yb-api/pef", https = true, method = MethodType.PUT)
    void doPutPef(@RpcBody CreateOrModifyPEFCommand bean, RpcServiceCallbackAdapter<RAPefResultResponseBean> rpcCallBack);

    /**
     * The only POST in this interface; its PefModifyRequest goes as the body.
     */
    @RpcApi(path = "/yb-api/pef/init",https = true, method = MethodType.POST)
    void doPefInit(@RpcBody PefModifyRequest data, RpcServiceCallbackAdapter<String> rpcCallBack);

    @RpcApi(path = "/yb-api/pef/list",https = true)
    void doGetPefList(@RpcParam(name = "recoveryPlanStreamFormId") String patientId, RpcServiceCallbackAdapter<List<CreateOrModifyPEFCommand>> rpcCallBack);

    /**
     * Two query keys, recoveryPlanStreamFormId and asthmaPlanDailyDataId, on the v2 path.
     */
    @RpcApi(path = "/yb-api/pef/list/v2",https = true)
    void doGetPefListV2(@RpcParam(name = "recoveryPlanStreamFormId") String patientId,@RpcParam(name = "asthmaPlanDailyDataId") String dailyDataId, RpcServiceCallbackAdapter<DailyPefRecordResponseBean> rpcCallBack);

    /**
     * MethodType.DELETE is the value doDeletePefRecord sends.
     */
    @RpcApi(path = "/yb-api/pef", https = true, method = MethodType.DELETE)
    void doDeletePefRecord(@RpcParam(name = "pefId") String pefId, RpcServiceCallbackAdapter<String> rpcCallBack);

    /**
     * date comes first here, but PefApi_Rpc stores the values in a HashMap, which keeps no order.
     */
    @RpcApi(path = "/yb-api/pef/records/list", https = true)
    void doGetPefRecordsList(@RpcParam(name = "date") String date,@RpcParam(name = "recoveryPlanStreamFormId") String patientId, RpcServiceCallbackAdapter<HistoryPefRecordResponse> rpcCallBack);

}
