/*
 * Implements AttentionApi by building one HTTPS RequestInfo per call and passing it, the caller's
 * callback and the constructor's object to a new RpcClientImpl. Each private builder sets the
 * path, the method type and the same 20000 value for all three timeouts. It then appends the
 * SignInterceptor from buildClassInterceptor to the request's interceptor list. The public methods
 * then attach their inputs: attachAttention sends its CreateAttentionCommand as the body, while
 * the other four put ids or paging numbers into a name-keyed map. No state is kept between calls
 * apart from object.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.Interceptor.SignInterceptor;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.CreateAttentionCommand;
import com.obribex.commons.entity.UserDoctorSearchBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thunder.network.RpcRequestInterceptor;
import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class AttentionApi_Rpc implements AttentionApi {
    /**
     * Never read here; it is only passed through as the third argument of each execute call.
     */
    private final Object object;

    public AttentionApi_Rpc(final Object object) {
        this.object = object;
    }

    /**
     * Builders are numbered _127 to _131, and each returns a fresh RequestInfo, so the parameters
     * and body set by a public method never reach other requests.
     */
    private final RequestInfo buildRequestInfoMethodName$$attachAttention_127() {
        RequestInfo $method = new RequestInfo();
        $method.requestUrl = "/yb-api/attention";
        $method.methodType = MethodType.POST;
        $method.https = true;
        $method.connectionTimeout = 20000L;
        $method.readTimeout = 20000L;
        $method.writeTimeout = 20000L;
        // The interceptors from buildClassInterceptor are copied into a staging list and then
        // appended to the new RequestInfo's rpcRequestInterceptors. This means each request gets
        // one SignInterceptor from this code, added after whatever that list already held.
        List<RpcRequestInterceptor> $interceptors_1 = new ArrayList<RpcRequestInterceptor>();
        List<RpcRequestInterceptor> $interceptors_2 = this.buildClassInterceptor();
        $interceptors_1.addAll($interceptors_2);
        $method.rpcRequestInterceptors.addAll($interceptors_1);
        return $method;
    }

    @Override
    public final void attachAttention(final CreateAttentionCommand commond,
                                      final RpcServiceCallbackAdapter<String> callback) {
        RequestInfo $requestInfo = buildRequestInfoMethodName$$attachAttention_127();
        Map<String, Object> $parameters = new HashMap<String, Object>();
        // The whole CreateAttentionCommand is sent as bodyParameter and no named parameters are
        // added, so everything the request carries comes from the command's fields.
        $requestInfo.bodyParameter = commond;
        $requestInfo.parameters = $parameters;
        new RpcClientImpl().execute($requestInfo, callback, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$detachAttention_128() {
        RequestInfo $method = new RequestInfo();
        $method.requestUrl = "/yb-api/attention";
        $method.methodType = MethodType.DELETE;
        $method.https = true;
        $method.connectionTimeout = 20000L;
        $method.readTimeout = 20000L;
        $method.writeTimeout = 20000L;
        List<RpcRequestInterceptor> $interceptors_1 = new ArrayList<RpcRequestInterceptor>();
        List<RpcRequestInterceptor> $interceptors_2 = this.buildClassInterceptor();
        $interceptors_1.addAll($interceptors_2);
        $method.rpcRequestInterceptors.addAll($interceptors_1);
        return $method;
    }

    @Override
    public final void detachAttention(final String doctorId, final RpcServiceCallbackAdapter<String> callback) {
        RequestInfo $requestInfo = buildRequestInfoMethodName$$detachAttention_128();
        Map<String, Object> $parameters = new HashMap<String, Object>();
        // A null doctorId is stored as a null map value rather than being left out of the map.
        $parameters.put("doctorId", doctorId);
        $requestInfo.parameters = $parameters;
        new RpcClientImpl().execute($requestInfo, callback, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$attachAttentionTeam_129() {
        RequestInfo $method = new RequestInfo();
        $method.requestUrl = "/yb-api/attention";
        $method.methodType = MethodType.POST;
        $method.https = true;
        $method.connectionTimeout = 20000L;
        $method.readTimeout = 20000L;
        $method.writeTimeout = 20000L;
        List<RpcRequestInterceptor> $interceptors_1 = new ArrayList<RpcRequestInterceptor>();
        List<RpcRequestInterceptor> $interceptors_2 = this.buildClassInterceptor();
        $interceptors_1.addAll($interceptors_2);
        $method.rpcRequestInterceptors.addAll($interceptors_1);
        return $method;
    }

    @Override
    public final void attachAttentionTeam(final String doctorTeamId,
                                          final RpcServiceCallbackAdapter<String> callback) {
        RequestInfo $requestInfo = buildRequestInfoMethodName$$attachAttentionTeam_129();
        Map<String, Object> $parameters = new HashMap<String, Object>();
        $parameters.put("doctorTeamId", doctorTeamId);
        $requestInfo.parameters = $parameters;
        new RpcClientImpl().execute($requestInfo, callback, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$detachAttentionTeam_130() {
        RequestInfo $method = new RequestInfo();
        $method.requestUrl = "/yb-api/attention";
        $method.methodType = MethodType.DELETE;
        $method.https = true;
        $method.connectionTimeout = 20000L;
        $method.readTimeout = 20000L;
        $method.writeTimeout = 20000L;
        List<RpcRequestInterceptor> $interceptors_1 = new ArrayList<RpcRequestInterceptor>();
        List<RpcRequestInterceptor> $interceptors_2 = this.buildClassInterceptor();
        $interceptors_1.addAll($interceptors_2);
        $method.rpcRequestInterceptors.addAll($interceptors_1);
        return $method;
    }

    @Override
    public final void detachAttentionTeam(final String doctorTeamId,
                                          final RpcServiceCallbackAdapter<String> callback) {
        RequestInfo $requestInfo = buildRequestInfoMethodName$$detachAttentionTeam_130();
        Map<String, Object> $parameters = new HashMap<String, Object>();
        $parameters.put("doctorTeamId", doctorTeamId);
        $requestInfo.parameters = $parameters;
        new RpcClientImpl().execute($requestInfo, callback, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$queryAttentionDoctorTeams_131() {
        RequestInfo $method = new RequestInfo();
        $method.requestUrl = "/yb-api/attention/user/doctor_teams";
        // GET here corresponds to the @RpcApi in AttentionApi that sets no method.
        $method.methodType = MethodType.GET;
        $method.https = true;
        $method.connectionTimeout = 20000L;
        $method.readTimeout = 20000L;
        $method.writeTimeout = 20000L;
        List<RpcRequestInterceptor> $interceptors_1 = new ArrayList<RpcRequestInterceptor>();
        List<RpcRequestInterceptor> $interceptors_2 = this.buildClassInterceptor();
        $interceptors_1.addAll($interceptors_2);
        $method.rpcRequestInterceptors.addAll($interceptors_1);
        return $method;
    }

    @Override
    public final void queryAttentionDoctorTeams(final int pageNo, final int pageSize,
                                                final RpcServiceCallbackAdapter<List<UserDoctorSearchBean>> callback) {
        RequestInfo $requestInfo = buildRequestInfoMethodName$$queryAttentionDoctorTeams_131();
        Map<String, Object> $parameters = new HashMap<String, Object>();
        // pageNo and pageSize are autoboxed to Integer in the map. There is no range check here,
        // so zero or negative values are sent as given.
        $parameters.put("pageNo", pageNo);
        $parameters.put("pageSize", pageSize);
        $requestInfo.parameters = $parameters;
        new RpcClientImpl().execute($requestInfo, callback, this.object);
    }

    /**
     * Returns a new list holding a new SignInterceptor on every call, so no interceptor instance
     * is shared between requests. Adding another interceptor here would apply it to all five
     * requests at once.
     */
    private final  List<RpcRequestInterceptor>  buildClassInterceptor() {
        List<RpcRequestInterceptor> $intercepts = new ArrayList<RpcRequestInterceptor>();
        $intercepts.add(new SignInterceptor());
        return $intercepts;
    }
}
