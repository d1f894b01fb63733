/*
 * Declares one HTTPS call to /yb-api/plus_oa/record/list that takes pageNo and pageSize as query
 * keys and delivers a list of PlusResponseBean; it is a GET because no method is given.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.PlusResponseBean;

import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;

@Rpc
public interface OutpatientAppointmentApi {
  @RpcApi(https = true, path = "/yb-api/plus_oa/record/list")
  public void doGetPlusRecordRequest(@RpcParam(name = "pageNo") Integer pageNo, @RpcParam(name = "pageSize") Integer pageSize, RpcServiceCallbackAdapter<List<PlusResponseBean>> callback);
}
