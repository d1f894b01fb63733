package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.DiseaseSelfTestResponseBean;

import java.util.HashMap;
import java.util.List;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class RpcDiseaseSelfTestApi_Rpc implements RpcDiseaseSelfTestApi {
  private final Object object;

  public RpcDiseaseSelfTestApi_Rpc(Object object) {
    this.object = object;
  }

  /**
   * The url, https flag and methodType set here match the path, https and method values on the
   * interface; the entry without method is built with GET.
   */
  private final RequestInfo buildRequestInfoMethodName$$doGetDiseaseSelfTestList_203() {
    RequestInfo info = new RequestInfo();
    info.requestUrl = "/yb-api/disease_self_test/list";
    info.methodType = MethodType.GET;
    info.https = true;
    info.connectionTimeout = 20000L;
    info.readTimeout = 20000L;
    info.writeTimeout = 20000L;
    return info;
  }

  @Override
  public final void doGetDiseaseSelfTestList(RpcServiceCallbackAdapter<List<DiseaseSelfTestResponseBean>> adapter) {
    RequestInfo info = buildRequestInfoMethodName$$doGetDiseaseSelfTestList_203();
    info.parameters = new HashMap<>();
    new RpcClientImpl<>().execute(info, adapter, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$doPostDiseaseSelfTestResult_204() {
    RequestInfo info = new RequestInfo();
    info.requestUrl = "/yb-api/disease_self_test/user";
    // This is the only builder in these files using POST, matching method on the interface method.
    info.methodType = MethodType.POST;
    info.https = true;
    info.connectionTimeout = 20000L;
    info.readTimeout = 20000L;
    info.writeTimeout = 20000L;
    return info;
  }

  @Override
  public final void doPostDiseaseSelfTestResult(String bodyParameter, RpcServiceCallbackAdapter<String> adapter) {
    RequestInfo info = buildRequestInfoMethodName$$doPostDiseaseSelfTestResult_204();
    HashMap<String, Object> map = new HashMap<>();
    // The body string goes into bodyParameter exactly as given, with no encoding here; parameters
    // is still an empty map, never null.
    info.bodyParameter = bodyParameter;
    info.parameters = map;
    new RpcClientImpl<>().execute(info, adapter, this.object);
  }
}
