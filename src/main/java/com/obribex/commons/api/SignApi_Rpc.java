/*
 * Implements the two signing calls, neither of which takes arguments. Each public method gets a
 * new RequestInfo from its own builder, attaches an empty parameter map, and passes it with the
 * callback and the stored object to a new RpcClientImpl. The details call uses GET and the sign
 * call uses POST.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.SignDetailResponseBean;
import com.obribex.commons.entity.response.SignResponseBean;

import java.util.HashMap;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

final public class SignApi_Rpc implements SignApi{
	/**
	 * Handed unchanged to every execute call; it is set once by the constructor.
	 */
	private final Object object;
	public SignApi_Rpc(Object object){
        this.object = object;
    }
	private final RequestInfo buildSingedDetailsRequestInfo(){
	    RequestInfo info = new RequestInfo();
        info.requestUrl = "/yb-api/signed/details";
        info.methodType = MethodType.GET;
        info.https = true;
        info.connectionTimeout = 20000;
        info.readTimeout = 20000;
        info.writeTimeout = 20000;
        return info;
	}
	@Override
	final public void doGetSingedDetailsRequest(RpcServiceCallbackAdapter<SignDetailResponseBean> rpcServiceCallback) {
	    final RequestInfo info = buildSingedDetailsRequestInfo();
	    // Empty because the details route takes no arguments; the callback is typed for
	    // SignDetailResponseBean.
	    final HashMap<String, Object> map = new HashMap<String, Object>();
		info.parameters = map;
		new RpcClientImpl<SignDetailResponseBean>().execute(info, rpcServiceCallback,object);
	}
	private final RequestInfo buildPostSignRequestInfo(){
	    RequestInfo info = new RequestInfo();
        info.requestUrl = "/yb-api/signed/sign";
        // POST matches method = MethodType.POST on doPostSignRequest. The details route sets no
        // method and its builder uses GET, so the two builders are not interchangeable.
        info.methodType = MethodType.POST;
        info.https = true;
        
        info.connectionTimeout = 20000;
        info.readTimeout = 20000;
        info.writeTimeout = 20000;
        return info;
	}
	
	@Override
	final public void doPostSignRequest(RpcServiceCallbackAdapter<SignResponseBean> rpcServiceCallback) {
	    final RequestInfo info = buildPostSignRequestInfo();
	    // Nothing is placed in the map or the body for this POST; only the path and the method set
	    // it apart from the details call.
	    final HashMap<String, Object> map = new HashMap<String, Object>();
		info.parameters = map;
		new RpcClientImpl<SignResponseBean>().execute(info, rpcServiceCallback,object);
	}
}
