/*
 * Turns each RpcAsthmaApi call into a request. A private builder per method returns a new
 * RequestInfo holding the path, HTTP method, https flag and timeouts. The public method then
 * attaches parameters or a body, and a new RpcClientImpl executes the request with the caller's
 * callback and the object held since construction. The two GET calls send an empty parameter map,
 * while setAsthmaInfo sends its argument as the body.
 */
package com.obribex.child.api;

import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.commons.entity.AsthmaInitInfoResultVO;
import com.obribex.commons.entity.AsthmaInitInfoVO;

import java.util.HashMap;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class RpcAsthmaApi_Rpc implements RpcAsthmaApi {
    /**
     * Supplied by whoever creates this class and forwarded as the last argument to each execute
     * call.
     */
    private final Object object;

    public RpcAsthmaApi_Rpc(Object object) {
        this.object = object;
    }

    //getAsthmaInfo
    private final RequestInfo buildRequestInfoMethodName$$getAsthmaInfo_2() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/asthma/initInfo";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        // Every builder in this class sets connection, read and write timeouts to 20000 each; a
        // change here affects only this one call.
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
    }

    @Override
    public final void getAsthmaInfo(RpcServiceMassCallbackAdapter<AsthmaInitInfoVO> rpcServiceMassCallbackAdapter) {
        RequestInfo buildRequestInfoMethodName$$getAsthmaInfo_2 = buildRequestInfoMethodName$$getAsthmaInfo_2();
        // An empty map is assigned, not left unset, even though getAsthmaInfo takes no parameters.
        buildRequestInfoMethodName$$getAsthmaInfo_2.parameters = new HashMap();
        new RpcClientImpl().execute(buildRequestInfoMethodName$$getAsthmaInfo_2, rpcServiceMassCallbackAdapter, this.object);
    }

    //setAsthmaInfo
    private final RequestInfo buildRequestInfoMethodName$$setAsthmaInfo_3() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/asthma/initInfo";
        // This must stay PUT to match method = MethodType.PUT. getAsthmaInfo uses the same URL with
        // GET, so this value alone tells the two calls apart.
        requestInfo.methodType = MethodType.PUT;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
    }

    @Override
    public final void setAsthmaInfo(AsthmaInitInfoVO asthmaInitInfoVO, RpcServiceMassCallbackAdapter<AsthmaInitInfoResultVO> rpcServiceMassCallbackAdapter) {
        RequestInfo buildRequestInfoMethodName$$setAsthmaInfo_3 = buildRequestInfoMethodName$$setAsthmaInfo_3();
        HashMap hashMap = new HashMap();
        // The VO travels in bodyParameter, so the parameter map stays empty. A null argument is
        // stored as a null body without any check here.
        buildRequestInfoMethodName$$setAsthmaInfo_3.bodyParameter = asthmaInitInfoVO;
        buildRequestInfoMethodName$$setAsthmaInfo_3.parameters = hashMap;
        new RpcClientImpl().execute(buildRequestInfoMethodName$$setAsthmaInfo_3, rpcServiceMassCallbackAdapter, this.object);
    }

    //getBasicDoc
    private final RequestInfo buildRequestInfoMethodName$$getBasicDoc_4() {
        RequestInfo requestInfo = new RequestInfo();
        // Differs from the getAsthmaInfo builder only in its path; both calls deliver
        // AsthmaInitInfoVO to their callbacks.
        requestInfo.requestUrl = "/yb-api/asthma/basicDoc";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
    }

    @Override
    public final void getBasicDoc(RpcServiceMassCallbackAdapter<AsthmaInitInfoVO> rpcServiceMassCallbackAdapter) {
        RequestInfo buildRequestInfoMethodName$$getBasicDoc_4 = buildRequestInfoMethodName$$getBasicDoc_4();
        buildRequestInfoMethodName$$getBasicDoc_4.parameters = new HashMap();
        new RpcClientImpl().execute(buildRequestInfoMethodName$$getBasicDoc_4, rpcServiceMassCallbackAdapter, this.object);
    }
}
