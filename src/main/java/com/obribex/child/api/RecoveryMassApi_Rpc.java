/*
 * Sends the recovery inquiry detail request. getRecoveryInquiryUserDetail takes a newly built GET
 * request description for the doctor detail path and fills its parameter map from the caller's
 * arguments. It then passes the request, the callback and the object given at construction to a
 * new RpcClientImpl. Calls share nothing except that object.
 */
package com.obribex.child.api;

import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.commons.entity.InquiryRecordDTO;

import java.util.HashMap;
import java.util.Map;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class RecoveryMassApi_Rpc implements RecoveryMassApi {
    /**
     * Set once by the constructor and passed unchanged as the third argument of every execute
     * call; nothing else in this class reads it.
     */
    private final Object object;

    public RecoveryMassApi_Rpc(Object object) {
        this.object = object;
    }

    /**
     * methodType GET and the 20000 timeouts are the same values the annotated interfaces get when
     * method and connectTimeout, readTimeout, writeTimeout are left out.
     */
    private final RequestInfo buildRequestInfoMethodName$$getRecoveryInquiryUserDetail_58()
    {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/recovery/inquiry/doctor/detail";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
    }

    @Override
    public final void getRecoveryInquiryUserDetail(String sessionId, Integer week, boolean isAll,
                                                   Long lastModifyTime, RpcServiceMassCallbackAdapter<InquiryRecordDTO> rpcServiceMassCallbackAdapter) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$getRecoveryInquiryUserDetail_58();
        Map hashMap = new HashMap();
        hashMap.put("sessionId", sessionId);
        hashMap.put("week",week);
        // The boolean isAll goes in under the key "all", not "isAll". A null sessionId, week or
        // lastModifyTime is still stored, as an entry with a null value, because HashMap accepts
        // null values.
        hashMap.put("all",isAll);
        hashMap.put("lastModifyTime",lastModifyTime);
        requestInfo.parameters = hashMap;
        new RpcClientImpl().execute(requestInfo, rpcServiceMassCallbackAdapter, this.object);
    }
}
