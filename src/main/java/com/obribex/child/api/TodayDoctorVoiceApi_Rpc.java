/*
 * Implements TodayDoctorVoiceApi. queryTodayDoctorVoiceList gets a new GET RequestInfo from its
 * builder and puts the four arguments into a parameter map. It then runs the request through a new
 * RpcClientImpl with the RpcCallbackProxy and the object kept from construction.
 */
package com.obribex.child.api;

import com.obribex.child.ui.entity.TodayDoctorVoiceList;
import com.obribex.commons.module.proxy.RpcCallbackProxy;

import java.util.HashMap;
import java.util.Map;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class TodayDoctorVoiceApi_Rpc implements TodayDoctorVoiceApi {
    /**
     * Kept from construction and handed to execute as its third argument; it is not otherwise
     * read.
     */
    private final Object object;

    public TodayDoctorVoiceApi_Rpc(Object object) {
        this.object = object;
    }

    //queryTodayDoctorVoiceList
    private final RequestInfo buildRequestInfoMethodName$$queryTodayDoctorVoiceList_67() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/today_doctor_voice/list";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
    }

    @Override
    public final void queryTodayDoctorVoiceList(String sessionId, String doctorId, Integer pageNo, Integer pageSize, RpcCallbackProxy<TodayDoctorVoiceList> rpcCallbackProxy) {
        RequestInfo buildRequestInfoMethodName$$queryTodayDoctorVoiceList_67 = buildRequestInfoMethodName$$queryTodayDoctorVoiceList_67();
        Map hashMap = new HashMap();
        hashMap.put("sessionId", sessionId);
        hashMap.put("doctorId", doctorId);
        // pageNo and pageSize arrive as Integer, so no boxing happens and a null is stored as-is.
        // getCommentList in StudentStyleCommentApi_Rpc boxes its int paging values instead.
        hashMap.put("pageNo", pageNo);
        hashMap.put("pageSize", pageSize);
        buildRequestInfoMethodName$$queryTodayDoctorVoiceList_67.parameters = hashMap;
        new RpcClientImpl().execute(buildRequestInfoMethodName$$queryTodayDoctorVoiceList_67, rpcCallbackProxy, this.object);
    }
}
