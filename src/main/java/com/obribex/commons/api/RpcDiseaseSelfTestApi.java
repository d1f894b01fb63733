package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.DiseaseSelfTestResponseBean;

import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.network.impl.MethodType;

@Rpc
public abstract interface RpcDiseaseSelfTestApi
{
  @RpcApi(path="/yb-api/disease_self_test/list", https=true)
  public abstract void doGetDiseaseSelfTestList(RpcServiceCallbackAdapter<List<DiseaseSelfTestResponseBean>> adapter);
  
  /**
   * Same prefix as the list call, but method is POST; RpcDiseaseSelfTestApi_Rpc builds this call
   * with methodType POST and the list call with GET.
   */
  @RpcApi(path="/yb-api/disease_self_test/user", https=true, method=MethodType.POST)
  public abstract void doPostDiseaseSelfTestResult(@RpcBody String body, RpcServiceCallbackAdapter<String> adapter);
}
