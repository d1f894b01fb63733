/*
 * Implements RecommendApi by turning each interface call into a RequestInfo and handing it, with
 * the caller's callback, to a new RpcClientImpl. Each public method first calls its private
 * builder, which sets the path, HTTP method, HTTPS flag and the same 20000 value for the connect,
 * read and write timeouts. The method then fills in the body or the query parameters. The object
 * given to the constructor is kept and passed unchanged to each execute call. The paths, methods
 * and parameter names repeat the annotations on RecommendApi by hand, so a change there must be
 * copied here.
 */
package com.obribex.commons.api.recommend;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.recommend.entity.RecommendCommand;
import com.obribex.commons.entity.recommend.entity.RecommendCreateCommand;
import com.obribex.commons.entity.recommend.entity.RecommendCreateResponse;
import com.obribex.commons.entity.recommend.entity.RecommendInfoDTO;

import java.util.HashMap;
import java.util.Map;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

final public class RecommendApi_Rpc implements RecommendApi {

/**
 * Never read by this class except as the third argument to RpcClientImpl.execute.
 */
private final Object object;

public RecommendApi_Rpc(final Object object) {
        this.object = object;
        }



        /**
         * Each call gets its own new RequestInfo, so one request's body or parameters never end up
         * on another.
         */
        private final thunder.network.impl.RequestInfo buildRequestInfoMethodName$$createRecommendDoctor_82() {

        final thunder.network.impl.RequestInfo info = new thunder.network.impl.RequestInfo();

        info.requestUrl = "/yb-api/recommend_doctor/create ";
        info.methodType = MethodType.POST;
        info.https = true;
        info.connectionTimeout = 20000;
        info.readTimeout = 20000;
        info.writeTimeout = 20000;
        return info;
        }

        @Override
        public final void createRecommendDoctor(final RecommendCreateCommand command, final RpcServiceCallbackAdapter<RecommendCreateResponse> callback) {
            final RequestInfo requestInfo = buildRequestInfoMethodName$$createRecommendDoctor_82();

            // Body calls send the command as the request body and still attach an empty parameter
            // map rather than leaving parameters unset.
            final HashMap<String, Object> params = new HashMap<>();

            final RecommendCreateCommand bodyParameter = command;

            requestInfo.bodyParameter = bodyParameter;
            requestInfo.parameters = params;
            final RpcClientImpl<RecommendCreateResponse> client = new RpcClientImpl<>();
            // The callback is an RpcServiceCallbackAdapter, so its finishing-Activity check and
            // status-code handling apply to this result.
            client.execute(requestInfo, callback,this.object);
        }

private final thunder.network.impl.RequestInfo buildRequestInfoMethodName$$getRecommendDoctorInfo_83() {

final thunder.network.impl.RequestInfo info = new thunder.network.impl.RequestInfo();

        info.requestUrl = "/yb-api/recommend_doctor/info";
        // The info call uses GET while create and recommend use POST, matching their annotations.
        // Keep these in step with RecommendApi.
        info.methodType = MethodType.GET;
        info.https = true;
        info.connectionTimeout = 20000;
        info.readTimeout = 20000;
        info.writeTimeout = 20000;
        return info;
        }

@Override
public final void getRecommendDoctorInfo(final String formId, final RpcServiceCallbackAdapter<RecommendInfoDTO> callback) {
final RequestInfo requestInfo = buildRequestInfoMethodName$$getRecommendDoctorInfo_83();

final Map<String, Object> params = new HashMap<>();

final String value1 = formId;
        // The form id is sent under the name given in the @RpcParam annotation; a null formId is
        // still put into the map.
        params.put("recommendDoctorStreamFormId", value1);
        requestInfo.parameters = params;
final RpcClientImpl<RecommendInfoDTO> client = new RpcClientImpl<>();
        client.execute(requestInfo, callback,this.object);
        }

private final thunder.network.impl.RequestInfo buildRequestInfoMethodName$$recommendRecommendDoctor_84() {

final thunder.network.impl.RequestInfo info = new thunder.network.impl.RequestInfo();

        info.requestUrl = "/yb-api/recommend_doctor/recommend";
        info.methodType = MethodType.POST;
        info.https = true;
        info.connectionTimeout = 20000;
        info.readTimeout = 20000;
        info.writeTimeout = 20000;
        return info;
        }

@Override
public final void recommendRecommendDoctor(final RecommendCommand command, final RpcServiceCallbackAdapter<thunder.network.impl.Void> callback) {
final RequestInfo requestInfo = buildRequestInfoMethodName$$recommendRecommendDoctor_84();

final HashMap<String, Object> params = new HashMap<>();

final RecommendCommand bodyParameter = command;

        requestInfo.bodyParameter = bodyParameter;
                requestInfo.parameters = params;
// This is thunder's Void type, not java.lang.Void; it matches the callback type declared on the
// interface.
final RpcClientImpl<thunder.network.impl.Void> client = new RpcClientImpl<>();
        client.execute(requestInfo, callback,this.object);
        }

        }
