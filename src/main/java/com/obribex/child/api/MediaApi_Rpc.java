/*
 * Turns each of MediaApi's four annotated methods into a RequestInfo and runs it on a fresh
 * RpcClientImpl. Each public method calls its private builder for the URL, method, https flag and
 * timeouts. It then adds either a body (upload and delete, both POST) or a parameter map (the two
 * GET queries). The request, the listener and the constructor's object then go to execute. No
 * builder in this class adds interceptors to its request.
 */
package com.obribex.child.api;

import com.obribex.base.entity.growing.MomentMediaGroup;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.ListMedia;
import com.obribex.children.entity.DeleteMediaCommand;
import com.obribex.commons.entity.UploadMediaListCommand;

import java.util.HashMap;
import java.util.Map;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

/**
 * Rpc的实现类
 */
public final class MediaApi_Rpc implements MediaApi {
    /**
     * Set once by the constructor and passed unchanged as the third argument of execute by all
     * four methods.
     */
    private final Object object;

    public MediaApi_Rpc(Object object) {
        this.object = object;
    }

    private final RequestInfo buildRequestInfoMethodName$$MediaDoctorCardUpload_39() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/media/upload";
        // POST mirrors method = MethodType.POST on the interface method. Keep the two in step when
        // changing either one.
        requestInfo.methodType = MethodType.POST;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        // All four builders use the same 20000 for connection, read and write timeouts. A change
        // to one call's limits has to be made in its own builder.
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }

    @Override
    public final void MediaDoctorCardUpload(UploadMediaListCommand param, RpcServiceMassCallbackAdapter<thunder.network.impl.Void> listner) {
        final RequestInfo requestInfo = buildRequestInfoMethodName$$MediaDoctorCardUpload_39();
        // For the two body calls the map stays empty. It is still assigned, so every request from
        // this class carries a parameters map.
        final Map<String, Object> paramters = new HashMap<String, Object>();
        requestInfo.bodyParameter = param;
        requestInfo.parameters = paramters;
        // A new client per call, so two uploads in flight never share a client object.
        final RpcClientImpl rpcClientImpl = new RpcClientImpl();
        rpcClientImpl.execute(requestInfo, listner, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$QueryMedias_40() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/media/query_medias";
        // The interface sets method = MethodType.GET here explicitly. That is the same value
        // getMomentList gets by leaving method out.
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }

    @Override
    public final void QueryMedias(int businessType, String businessId, Integer mediaClassificationId, RpcServiceMassCallbackAdapter<ListMedia> listner) {
        final RequestInfo requestInfo = buildRequestInfoMethodName$$QueryMedias_40();
        final Map<String, Object> paramters = new HashMap<String, Object>();
        // businessType is an int and is autoboxed on put, so it is always present.
        // mediaClassificationId is already an Integer and may be null, in which case its key maps
        // to null instead of being left out.
        paramters.put("businessType", businessType);
        paramters.put("businessId", businessId);
        paramters.put("mediaClassificationId", mediaClassificationId);
        requestInfo.parameters = paramters;
        final RpcClientImpl rpcClientImpl = new RpcClientImpl();
        rpcClientImpl.execute(requestInfo, listner, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$getMomentList_41() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/media/query_moment_medias";
        // GET here comes from the interface omitting method, so that is the value an omitted method
        // maps to.
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }

    @Override
    public final void getMomentList(int pageNo, int pageSize, RpcServiceMassCallbackAdapter<MomentMediaGroup> listner) {
        final RequestInfo requestInfo = buildRequestInfoMethodName$$getMomentList_41();
        final Map<String, Object> paramters = new HashMap<String, Object>();
        // pageNo and pageSize are boxed the same way. No range check is made here, so zero or
        // negative values are sent as given.
        paramters.put("pageNo", pageNo);
        paramters.put("pageSize", pageSize);
        requestInfo.parameters = paramters;
        final RpcClientImpl rpcClientImpl = new RpcClientImpl();
        rpcClientImpl.execute(requestInfo, listner, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$deleteMedia_42() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/media/delete";
        // deleteMedia is a POST with a body, yet its listener expects MomentMediaGroup, the same
        // result type as the getMomentList query.
        requestInfo.methodType = MethodType.POST;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }

    @Override
    public final void deleteMedia(DeleteMediaCommand param, RpcServiceMassCallbackAdapter<MomentMediaGroup> listner) {
        final RequestInfo requestInfo = buildRequestInfoMethodName$$deleteMedia_42();
        final Map<String, Object> paramters = new HashMap<String, Object>();
        // The DeleteMediaCommand is the whole payload. Nothing about the media to delete goes into
        // the parameters map.
        requestInfo.bodyParameter = param;
        requestInfo.parameters = paramters;
        final RpcClientImpl rpcClientImpl = new RpcClientImpl();
        rpcClientImpl.execute(requestInfo, listner, this.object);
    }
}
