/*
 * Declares the attention endpoints as annotated methods. AttentionApi_Rpc turns each one into an
 * HTTPS request under /yb-api/attention, with SignInterceptor attached to every request.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.Interceptor.SignInterceptor;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.CreateAttentionCommand;
import com.obribex.commons.entity.UserDoctorSearchBean;

import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.annotations.RpcInterceptor;
import thunder.annotations.RpcInterceptors;
import thunder.annotations.RpcParam;
import thunder.network.impl.MethodType;

/**
 * The interface-level interceptor list is put into effect by
 * AttentionApi_Rpc.buildClassInterceptor, which gives each of the five requests its own new
 * SignInterceptor.
 */
@Rpc
@RpcInterceptors(value = {
        @RpcInterceptor(
                value = SignInterceptor.class
        )
})
public interface AttentionApi {

    @RpcApi(
            path = "/yb-api/attention",
            method = MethodType.POST,
            https = true
    )
    void attachAttention(
            @RpcBody CreateAttentionCommand commond,
            RpcServiceCallbackAdapter<String> callback);


    // Uses the same path and POST as attachAttention, but the team id travels as the named
    // parameter doctorTeamId rather than in a body.
    @RpcApi(
            path = "/yb-api/attention",
            method = MethodType.POST,
            https = true
    )
    void attachAttentionTeam(
                             @RpcParam(name = "doctorTeamId") String doctorTeamId,
                             RpcServiceCallbackAdapter<String> callback);

    // The two DELETE calls share one path and the same settings, and only the parameter name,
    // doctorId here and doctorTeamId below, tells the two requests apart.
    @RpcApi(
            path = "/yb-api/attention",
            method = MethodType.DELETE,
            https = true
    )
    void detachAttention(
                         @RpcParam(name = "doctorId") String doctorId,
                         RpcServiceCallbackAdapter<String> callback);

    @RpcApi(
            path = "/yb-api/attention",
            method = MethodType.DELETE,
            https = true
    )
    void detachAttentionTeam(
                             @RpcParam(name = "doctorTeamId") String doctorTeamId,
                             RpcServiceCallbackAdapter<String> callback);


    // No method is given here, and AttentionApi_Rpc sends this call with type GET.
    @RpcApi(
            path = "/yb-api/attention/user/doctor_teams",
            https = true
    )
    void queryAttentionDoctorTeams(
            @RpcParam(
                    name = "pageNo"
            )
                    int pageNo,
            @RpcParam(
                    name = "pageSize"
            )
                    int pageSize,
            RpcServiceCallbackAdapter<List<UserDoctorSearchBean>> callback);
}
