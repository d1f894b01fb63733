/*
 * Declares the asthma basic-information calls as annotated methods. RpcAsthmaApi_Rpc implements
 * each one by copying the path, method and https values given here into a request and passing the
 * typed callback to RpcClientImpl.
 */
package com.obribex.child.api;

import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.commons.entity.AsthmaInitInfoResultVO;
import com.obribex.commons.entity.AsthmaInitInfoVO;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.network.impl.MethodType;

/**
 * 哮喘基本信息填写
 */
@Rpc
public interface RpcAsthmaApi {


    /**
     * No method is given here, so the request goes out with methodType GET, as RpcAsthmaApi_Rpc
     * shows.
     */
    @RpcApi(path = "/yb-api/asthma/initInfo",https = true)
    void  getAsthmaInfo(RpcServiceMassCallbackAdapter<AsthmaInitInfoVO> rpcServiceMassCallbackAdapter);


    @RpcApi(path = "/yb-api/asthma/initInfo", https = true,method = MethodType.PUT)
    void setAsthmaInfo(@RpcBody AsthmaInitInfoVO commend, RpcServiceMassCallbackAdapter<AsthmaInitInfoResultVO> rpcServiceMassCallbackAdapter);

    @RpcApi(path = "/yb-api/asthma/basicDoc", https = true)
    void  getBasicDoc(RpcServiceMassCallbackAdapter<AsthmaInitInfoVO> rpcServiceMassCallbackAdapter);

}
