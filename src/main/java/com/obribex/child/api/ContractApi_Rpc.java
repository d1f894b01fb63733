/*
 * Sends the two contract requests of ContractApi, a paged list and a single detail, through
 * RpcClientImpl. Each public method first calls its private builder for a new RequestInfo holding
 * the path, GET, https and the same 20000 value for all three timeouts. It then attaches a
 * parameter map and passes the request, the caller's callback and the tag kept from the
 * constructor to a fresh RpcClientImpl. Nothing but that final tag is kept between calls, so the
 * two methods can be called in any order.
 */
package com.obribex.child.api;

import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.ContractDetail;
import com.obribex.child.ui.entity.ContractListBean;

import java.util.HashMap;
import java.util.Map;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class ContractApi_Rpc implements ContractApi {

    /**
     * Tag given at construction and passed unchanged as the third argument of every execute call
     * in this class.
     */
    private final Object object;
    
    public ContractApi_Rpc(Object requestTag) {
        this.object = requestTag;
    }
    
    
    private final RequestInfo buildRequestInfoMethodName$$getContractList_73() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/contract/list";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        
        return requestInfo;
    }
    
    @Override
    public final void getContractList(final int pageNo, final int pageSize, final RpcServiceMassCallbackAdapter<ContractListBean> rpcServiceCallback) {
        // A new RequestInfo is built for each call, so the parameters set below never carry over
        // into another request.
        final RequestInfo requestInfo = buildRequestInfoMethodName$$getContractList_73();
        
        Map<String, Object> parameters = new HashMap<>();
        // For getContractList(2, 10, cb) the map holds pageNo=2 and pageSize=10, with the ints
        // boxed to Integer.
        parameters.put("pageNo", pageNo);
        parameters.put("pageSize", pageSize);
        requestInfo.parameters = parameters;
        
        new RpcClientImpl<>().execute(requestInfo, rpcServiceCallback, object);
    }
    
    
    private final RequestInfo buildRequestInfoMethodName$$getContractDetail_74() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/contract/detail";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        
        return requestInfo;
    }
    
    @Override
    public final void getContractDetail(final java.lang.String contractId, final RpcServiceMassCallbackAdapter<ContractDetail> rpcServiceCallback) {
        final RequestInfo requestInfo = buildRequestInfoMethodName$$getContractDetail_74();
        
        Map<String, Object> parameters = new HashMap<>();
        // No null check is made here; a null contractId is stored as a null value, which HashMap
        // allows.
        parameters.put("contractId", contractId);
        requestInfo.parameters = parameters;
        
        new RpcClientImpl<>().execute(requestInfo, rpcServiceCallback, object);
    }
    
}
