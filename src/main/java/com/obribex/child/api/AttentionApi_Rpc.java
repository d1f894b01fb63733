/*
 * Implements AttentionApi in the same way as the other generated clients: a private builder per
 * method sets the url, HTTP method, https flag and timeouts, the public method adds parameters or
 * a body, and a new RpcClientImpl executes the request with the callback and stored object. In
 * addition, every builder here calls buildClassInterceptor and appends the result to the request's
 * interceptor list, so all five calls carry a SignInterceptor. Since the list and the interceptor
 * are created anew for each request, no interceptor instance is shared between calls.
 */
package com.obribex.child.api;

import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.commons.api.Interceptor.SignInterceptor;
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

public final class AttentionApi_Rpc
  implements AttentionApi
{
  private final Object object;
  
  public AttentionApi_Rpc(Object object)
  {
    this.object = object;
  }
  
  /**
   * Returns a new list with a new SignInterceptor each time it is called, one per request.
   */
  private final List<RpcRequestInterceptor> buildClassInterceptor()
  {
    List<RpcRequestInterceptor> list = new ArrayList<>();
    list.add(new SignInterceptor());
    return list;
  }
  
  private final RequestInfo buildRequestInfoMethodName$$attachAttention_51()
  {
    RequestInfo info = new RequestInfo();
    info.requestUrl = "/yb-api/attention";
    // POST matches method on attachAttention and attachAttentionTeam. The detach variants use
    // DELETE on the same url.
    info.methodType = MethodType.POST;
    info.https = true;
    info.connectionTimeout = 20000L;
    info.readTimeout = 20000L;
    info.writeTimeout = 20000L;
    
    // Collects interceptors in a local list first, then appends them to
    // info.rpcRequestInterceptors, which this code expects RequestInfo to already provide.
    List<RpcRequestInterceptor> list = new ArrayList<>();
    list.addAll(buildClassInterceptor());
    info.rpcRequestInterceptors.addAll(list);
    return info;
  }
  
  public final void attachAttention(CreateAttentionCommand command, RpcServiceMassCallbackAdapter<String> callback)
  {
    RequestInfo info = buildRequestInfoMethodName$$attachAttention_51();
    // Stays empty because the command is sent as the body instead of as parameters.
    HashMap<String, Object> map = new HashMap<>();
    info.bodyParameter = command;
    info.parameters = map;
    
    new RpcClientImpl<>().execute(info, callback, this.object);
  }
  
  private final RequestInfo buildRequestInfoMethodName$$detachAttention_52()
  {
    RequestInfo info = new RequestInfo();
    info.requestUrl = "/yb-api/attention";
    info.methodType = MethodType.DELETE;
    info.https = true;
    info.connectionTimeout = 20000L;
    info.readTimeout = 20000L;
    info.writeTimeout = 20000L;
    
    List<RpcRequestInterceptor> list = new ArrayList<>();
    list.addAll(buildClassInterceptor());
    info.rpcRequestInterceptors.addAll(list);
    return info;
  }
  
  public final void detachAttention(String doctorId, RpcServiceMassCallbackAdapter<String> callback)
  {
    RequestInfo info = buildRequestInfoMethodName$$detachAttention_52();
    Map<String, Object> map = new HashMap<>();
    // Only doctorId is sent, as a named parameter, on a DELETE to the shared path.
    map.put("doctorId", doctorId);
    info.parameters = map;
    
    new RpcClientImpl<>().execute(info, callback, this.object);
  }
  
  private final RequestInfo buildRequestInfoMethodName$$attachAttentionTeam_53()
  {
    RequestInfo info = new RequestInfo();
    info.requestUrl = "/yb-api/attention";
    info.methodType = MethodType.POST;
    info.https = true;
    info.connectionTimeout = 20000L;
    info.readTimeout = 20000L;
    info.writeTimeout = 20000L;
    
    List<RpcRequestInterceptor> list = new ArrayList<>();
    list.addAll(buildClassInterceptor());
    info.rpcRequestInterceptors.addAll(list);
    return info;
  }
  
  public final void attachAttentionTeam(String doctorTeamId, RpcServiceMassCallbackAdapter<String> callback)
  {
    RequestInfo info = buildRequestInfoMethodName$$attachAttentionTeam_53();
    Map<String, Object> map = new HashMap<>();
    // Attach and detach for a team send the same single parameter; the builder's POST or DELETE is
    // the only difference.
    map.put("doctorTeamId", doctorTeamId);
    info.parameters = map;
    
    new RpcClientImpl<>().execute(info, callback, this.object);
  }
  
  private final RequestInfo buildRequestInfoMethodName$$detachAttentionTeam_54()
  {
    RequestInfo info = new RequestInfo();
    info.requestUrl = "/yb-api/attention";
    info.methodType = MethodType.DELETE;
    info.https = true;
    info.connectionTimeout = 20000L;
    info.readTimeout = 20000L;
    info.writeTimeout = 20000L;
    
    List<RpcRequestInterceptor> list = new ArrayList<>();
    list.addAll(buildClassInterceptor());
    info.rpcRequestInterceptors.addAll(list);
    return info;
  }
  
  public final void detachAttentionTeam(String doctorTeamId, RpcServiceMassCallbackAdapter<String> callback)
  {
    RequestInfo info = buildRequestInfoMethodName$$detachAttentionTeam_54();
    Map<String, Object> map = new HashMap<>();
    map.put("doctorTeamId", doctorTeamId);
    info.parameters = map;
    
    new RpcClientImpl<>().execute(info, callback, this.object);
  }
  
  private final RequestInfo buildRequestInfoMethodName$$queryAttentionDoctorTeams_55()
  {
    RequestInfo info = new RequestInfo();
    info.requestUrl = "/yb-api/attention/user/doctor_teams";
    info.methodType = MethodType.GET;
    info.https = true;
    info.connectionTimeout = 20000L;
    info.readTimeout = 20000L;
    info.writeTimeout = 20000L;
    
    List<RpcRequestInterceptor> list = new ArrayList<>();
    list.addAll(buildClassInterceptor());
    info.rpcRequestInterceptors.addAll(list);
    return info;
  }
  
  public final void queryAttentionDoctorTeams(int pageNo, int pageSize, RpcServiceMassCallbackAdapter<List<UserDoctorSearchBean>> callback)
  {
    RequestInfo info = buildRequestInfoMethodName$$queryAttentionDoctorTeams_55();
    Map<String, Object> map = new HashMap<>();
    // The ints are boxed for the map, so pageNo 1 and pageSize 20 give the entries pageNo=1 and
    // pageSize=20.
    map.put("pageNo", Integer.valueOf(pageNo));
    map.put("pageSize", Integer.valueOf(pageSize));
    info.parameters = map;
    
    // Every call here goes out with the SignInterceptor added by its builder.
    new RpcClientImpl<>().execute(info, callback, this.object);
  }
}
