/*
 * Implements CodeenTryApi with one private builder that sets url, GET, https and timeouts. The
 * public method adds category as its only parameter and hands the request to a new RpcClientImpl
 * along with the callback and stored object. No interceptors are added, unlike AttentionApi_Rpc.
 */
package com.obribex.child.api;

import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.commons.entity.CodeEntryVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class CodeenTryApi_Rpc
  implements CodeenTryApi
{
  private final Object object;
  
  public CodeenTryApi_Rpc(Object object)
  {
    this.object = object;
  }
  
  private final RequestInfo buildRequestInfoMethodName$$queryCodeEntry_8()
  {
    RequestInfo info = new RequestInfo();
    info.requestUrl = "/yb-api/code_entry";
    info.methodType = MethodType.GET;
    info.https = true;
    info.connectionTimeout = 20000L;
    info.readTimeout = 20000L;
    info.writeTimeout = 20000L;
    return info;
  }
  
  public final void queryCodeEntry(String category, RpcServiceMassCallbackAdapter<ArrayList<CodeEntryVO>> callback)
  {
    RequestInfo info = buildRequestInfoMethodName$$queryCodeEntry_8();
    Map<String, Object> map = new HashMap<>();
    // The key must match the @RpcParam name in CodeenTryApi for the server to receive the filter.
    map.put("category", category);
    info.parameters = map;
    
    new RpcClientImpl<>().execute(info, callback, this.object);
  }
}
