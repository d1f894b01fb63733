/*
 * Declares endpoints to follow or unfollow a doctor or a doctor team, plus a paged list of
 * followed teams. The class-level @RpcInterceptors entry names SignInterceptor, which
 * AttentionApi_Rpc adds to every request this interface produces. All calls return void and report
 * through the callback adapter.
 */
package com.obribex.child.api;

import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.commons.api.Interceptor.SignInterceptor;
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

@Rpc
@RpcInterceptors(value={@RpcInterceptor(value=SignInterceptor.class)})
public abstract interface AttentionApi
{
  // All four attach and detach calls share one path. They differ only in method and in which id
  // they send.
  @RpcApi(path="/yb-api/attention", https=true, method=MethodType.POST)
  public abstract void attachAttention(@RpcBody CreateAttentionCommand command, RpcServiceMassCallbackAdapter<String> callback);
  
  // Unlike attachAttention, which posts a command body, this sends only doctorId as a parameter.
  @RpcApi(path="/yb-api/attention", https=true, method=MethodType.DELETE)
  public abstract void detachAttention(@RpcParam(name="doctorId") String doctorId, RpcServiceMassCallbackAdapter<String> callback);
  
  // The team variant posts its id as a named parameter rather than a body.
  @RpcApi(path="/yb-api/attention", https=true, method=MethodType.POST)
  public abstract void attachAttentionTeam(@RpcParam(name="doctorTeamId") String doctorTeamId, RpcServiceMassCallbackAdapter<String> callback);
  
  @RpcApi(path="/yb-api/attention", https=true, method=MethodType.DELETE)
  public abstract void detachAttentionTeam(@RpcParam(name="doctorTeamId") String doctorTeamId, RpcServiceMassCallbackAdapter<String> callback);
  
  // No method is declared, and AttentionApi_Rpc builds this request as GET with two integer paging
  // parameters.
  @RpcApi(path="/yb-api/attention/user/doctor_teams", https=true)
  public abstract void queryAttentionDoctorTeams(@RpcParam(name="pageNo") int pageNo, @RpcParam(name="pageSize") int pageSize, RpcServiceMassCallbackAdapter<List<UserDoctorSearchBean>> callback);
}
