/*
 * Implements AddressApi by turning each call into a RequestInfo and handing it, with the callback
 * and the constructor's target object, to a new RpcClientImpl. Each interface method pairs with a
 * private builder that fixes its path, HTTP method, https flag and 20000 ms timeouts. The method
 * then adds either a body object or query parameters, with keys matching the RpcParam names in
 * AddressApi.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.request.address.CreateAddressReq;
import com.obribex.commons.entity.response.address.AddressBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class AddressApi_Rpc implements AddressApi {
    /**
     * Passed unchanged as the third argument of each execute call and read nowhere else in this
     * class.
     */
    private final Object object;

    public AddressApi_Rpc(Object target) {
        object = target;
    }

    private final RequestInfo buildRequestInfoMethodName$$createScheduleLocation_97() {
        RequestInfo requestInfo = new RequestInfo();

        requestInfo.requestUrl = "/yb-api/address/create";
        // Must match the method value on createScheduleLocation in AddressApi.
        requestInfo.methodType = MethodType.POST;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
    }

    @Override
    public final void createScheduleLocation(CreateAddressReq createAddressReq, RpcServiceCallbackAdapter<AddressBean> callback) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$createScheduleLocation_97();
        // Body requests still get an empty parameters map rather than none.
        Map<String, Object> map = new HashMap<>();
        requestInfo.bodyParameter = createAddressReq;
        requestInfo.parameters = map;
        new RpcClientImpl<>().execute(requestInfo, callback, object);
    }

    private final RequestInfo buildRequestInfoMethodName$$getAddress_98() {
        RequestInfo requestInfo = new RequestInfo();

        requestInfo.requestUrl = "/yb-api/address/get_list";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
    }

    @Override
    public final void getAddress(int useScene, RpcServiceCallbackAdapter<List<AddressBean>> callback) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$getAddress_98();
        Map<String, Object> map = new HashMap<>();
        // The key must equal the RpcParam name useScene in AddressApi; the int is boxed into the
        // map.
        map.put("useScene", useScene);
        requestInfo.parameters = map;
        new RpcClientImpl<>().execute(requestInfo, callback, object);
    }

    private final RequestInfo buildRequestInfoMethodName$$modifyLocation_99() {
        RequestInfo requestInfo = new RequestInfo();

        requestInfo.requestUrl = "/yb-api/address/modify";
        requestInfo.methodType = MethodType.PUT;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
    }

    @Override
    public final void modifyLocation(AddressBean addressBean, RpcServiceCallbackAdapter<List<AddressBean>> callback) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$modifyLocation_99();
        Map<String, Object> map = new HashMap<>();
        // The whole AddressBean is sent as the PUT body, and the callback expects a list of
        // addresses back.
        requestInfo.bodyParameter = addressBean;
        requestInfo.parameters = map;
        new RpcClientImpl<>().execute(requestInfo, callback, object);
    }

    private final RequestInfo buildRequestInfoMethodName$$deleteLocation_100() {
        RequestInfo requestInfo = new RequestInfo();

        requestInfo.requestUrl = "/yb-api/address/delete";
        requestInfo.methodType = MethodType.DELETE;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
    }

    @Override
    public final void deleteLocation(String addressId, RpcServiceCallbackAdapter<String> callback) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$deleteLocation_100();
        Map<String, Object> map = new HashMap<>();
        // The id travels as a parameter named addressId, not as a body, with the DELETE request.
        map.put("addressId", addressId);
        requestInfo.parameters = map;
        new RpcClientImpl<>().execute(requestInfo, callback, object);
    }
}
