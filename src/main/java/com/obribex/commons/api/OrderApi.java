/*
 * Describes the order endpoints as annotated methods. @RpcApi gives the path, the https flag and,
 * when present, the HTTP method; @RpcBody marks the argument sent as the request body; @RpcParam
 * names the query key for an argument. OrderApi_Rpc implements each method with exactly these
 * values, so a change to a path or key here has to be mirrored there.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.BusinessDataBean;
import com.obribex.commons.entity.CreateExtraOrdersCommand;
import com.obribex.commons.entity.OrderGroupInfoVO;
import com.obribex.commons.entity.OrdersParam;
import com.obribex.commons.entity.RefundOrderCommand;
import com.obribex.commons.entity.request.OrderBookingReqBean;
import com.obribex.commons.entity.response.OrderBookingResBean;

import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.annotations.RpcParam;
import thunder.network.impl.MethodType;

@Rpc
public interface OrderApi {
  @RpcApi(path = "/yb-api/order/refund", https = true, method = MethodType.POST)
  public void refundOrder(@RpcBody RefundOrderCommand param, RpcServiceCallbackAdapter<String> callback);

  @RpcApi(path = "/yb-api/createorders", https = true, method = MethodType.POST)
  public void orderBooking(@RpcBody OrderBookingReqBean param, RpcServiceCallbackAdapter<OrderBookingResBean> callback);

  /**
   * No method attribute, so this call is a GET; the Java parameter names no and size differ from
   * the keys pageNo and pageSize that go into the request.
   */
  @RpcApi(path = "/yb-api/order/order_list", https = true)
  public void getOrderList(@RpcParam(name="pageNo") Integer no, @RpcParam(name="pageSize") Integer size, @RpcParam(name="status") String status, RpcServiceCallbackAdapter<List<OrderGroupInfoVO>> callback);

  @RpcApi(path = "/yb-api/order/batch", https = true, method = MethodType.POST)
  public void deleteOrderList(@RpcBody OrdersParam ids, RpcServiceCallbackAdapter<String> callback);

  /**
   * Shares its path and POST method with deleteOrderList; only the body type differs.
   */
  @RpcApi(path = "/yb-api/order/batch", https = true, method = MethodType.POST)
  public void orderExtraDelete(@RpcBody BusinessDataBean ids, RpcServiceCallbackAdapter<String> callback);

  @RpcApi(path = "/yb-api/order/extra/create ", https = true, method = MethodType.POST)
  public void orderExtraCreate(@RpcBody CreateExtraOrdersCommand extraOrdersBean, RpcServiceCallbackAdapter<BusinessDataBean> callback);
}
