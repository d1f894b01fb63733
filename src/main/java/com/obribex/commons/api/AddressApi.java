package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.request.address.CreateAddressReq;
import com.obribex.commons.entity.response.address.AddressBean;

import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.annotations.RpcParam;
import thunder.network.impl.MethodType;

@Rpc
public interface AddressApi {
    /**
     * The path and POST match requestUrl and methodType in AddressApi_Rpc, so change both together.
     */
    @RpcApi(path = "/yb-api/address/create", https = true, method = MethodType.POST)
    void createScheduleLocation(@RpcBody CreateAddressReq createAddressReq, RpcServiceCallbackAdapter<AddressBean> callbackAdapter);

    /**
     * This entry has no method, and the matching request in AddressApi_Rpc uses methodType GET.
     */
    @RpcApi(path = "/yb-api/address/get_list", https = true)
    void getAddress(@RpcParam(name = "useScene") int useScene, RpcServiceCallbackAdapter<List<AddressBean>> callbackAdapter);

    @RpcApi(path = "/yb-api/address/modify", https = true, method = MethodType.PUT)
    void modifyLocation(@RpcBody AddressBean addressBean, RpcServiceCallbackAdapter<List<AddressBean>> callbackAdapter);

    @RpcApi(path = "/yb-api/address/delete", https = true, method = MethodType.DELETE)
    void deleteLocation(@RpcParam(name = "addressId") String addressId, RpcServiceCallbackAdapter<String> callbackAdapter);
}
