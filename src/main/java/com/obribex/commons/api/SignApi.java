package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.SignDetailResponseBean;
import com.obribex.commons.entity.response.SignResponseBean;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.network.impl.MethodType;

/**
 * 用户签约相关
 *
 */
@Rpc
public interface SignApi {

	/**
	 * 用户签约
	 */
	@RpcApi(path="/yb-api/signed/sign", method=MethodType.POST,https=true)
    public void doPostSignRequest(RpcServiceCallbackAdapter<SignResponseBean> rpcServiceCallback);
	
	/**
     * 查询签约详情
     */
    @RpcApi(path="/yb-api/signed/details", https=true)
    public void doGetSingedDetailsRequest(RpcServiceCallbackAdapter<SignDetailResponseBean> rpcServiceCallback);

}
