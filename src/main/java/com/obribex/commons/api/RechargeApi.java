package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.request.RechargeRequest;
import com.obribex.commons.entity.response.RechargeResponse;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.network.impl.MethodType;

@Rpc
public abstract interface RechargeApi {

  /**
   * method = MethodType.POST must stay equal to methodType in RechargeApi_Rpc. The request goes as
   * the body.
   */
  @RpcApi(path = "/yb-api/payment/deposit_booking", https = true, method = MethodType.POST)
  void doDepositBookingRequest(@RpcBody RechargeRequest request,
      RpcServiceCallbackAdapter<RechargeResponse> rpcCallBack);
}
