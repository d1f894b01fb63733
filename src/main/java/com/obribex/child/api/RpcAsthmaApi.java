package com.obribex.child.api;

import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.commons.entity.AsthmaInitInfoResultVO;
import com.obribex.commons.entity.AsthmaInitInfoVO;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;

/**
 * 哮喘基本信息填写
 */
@Rpc
public interface RpcAsthmaApi {


    /**
     * No f is given here, so the request goes out with methodType 256, as RpcAsthmaApi_Rpc shows.
     */
    @RpcApi(a = "/yb-api/asthma/initInfo",e = true)
    void  getAsthmaInfo(RpcServiceMassCallbackAdapter<AsthmaInitInfoVO> rpcServiceMassCallbackAdapter);


    @RpcApi(a = "/yb-api/asthma/initInfo", e = true,f = 512)
    void setAsthmaInfo(@RpcBody AsthmaInitInfoVO commend, RpcServiceMassCallbackAdapter<AsthmaInitInfoResultVO> rpcServiceMassCallbackAdapter);

    @RpcApi(a = "/yb-api/asthma/basicDoc", e = true)
    void  getBasicDoc(RpcServiceMassCallbackAdapter<AsthmaInitInfoVO> rpcServiceMassCallbackAdapter);

}
