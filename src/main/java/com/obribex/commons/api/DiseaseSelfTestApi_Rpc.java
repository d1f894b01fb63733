/*
 * Sends the two disease self-test calls declared by DiseaseSelfTestApi. Each call builds a
 * RequestInfo and passes it to a new RpcClientImpl, along with the caller's callback and the
 * object given at construction. Each public method first gets its fixed path, method, HTTPS flag
 * and timeouts from its private builder. It then adds its inputs. The list fetch sends an empty
 * parameter map, and the result post sends the caller's string as bodyParameter.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.DiseaseSelfTestResponseBean;

import java.util.HashMap;
import java.util.List;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class DiseaseSelfTestApi_Rpc
  implements DiseaseSelfTestApi
{
  /**
   * Passed unchanged as the third argument of each execute call. It is set once in the constructor
   * and read nowhere else.
   */
  private final Object object;

  public DiseaseSelfTestApi_Rpc(Object object)
  {
    this.object = object;
  }

  /**
   * Returns a new RequestInfo on every call, so settings added to one request never carry into the
   * next.
   */
  private final RequestInfo buildRequestInfoMethodName$$doGetDiseaseSelfTestList_80()
  {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/disease_self_test/list";
    // The list call uses methodType GET and the result post uses POST; keep each value with its own
    // builder.
    requestInfo.methodType = MethodType.GET;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  public final void doGetDiseaseSelfTestList(RpcServiceCallbackAdapter<List<DiseaseSelfTestResponseBean>> callback)
  {
    RequestInfo requestInfo = buildRequestInfoMethodName$$doGetDiseaseSelfTestList_80();
    // The list call takes no inputs, so the map assigned here stays empty.
    requestInfo.parameters = new HashMap();
    new RpcClientImpl().execute(requestInfo, callback, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$doPostDiseaseSelfTestResult_81()
  {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/disease_self_test/user";
    requestInfo.methodType = MethodType.POST;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  public final void doPostDiseaseSelfTestResult(String body, RpcServiceCallbackAdapter<String> callback)
  {
    RequestInfo requestInfo = buildRequestInfoMethodName$$doPostDiseaseSelfTestResult_81();
    HashMap parameterMap = new HashMap();
    // The caller's string becomes the request body exactly as given. The parameter map holds no
    // entries.
    requestInfo.bodyParameter = body;
    requestInfo.parameters = parameterMap;
    new RpcClientImpl().execute(requestInfo, callback, this.object);
  }
}
