/*
 * Implements OrderApi by building one RequestInfo per call through a private builder that fixes
 * the path, HTTP method, https flag and timeouts. The method then attaches either a body or query
 * parameters and hands the request to a new RpcClientImpl with the caller's callback and the
 * stored reference. Five of the six calls are POSTs that send their argument object as the body.
 * getOrderList is the only GET and the only one that fills the parameter map. Each call builds its
 * own request, map and client, so the only state shared across calls is the final reference.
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class OrderApi_Rpc implements OrderApi {
  /**
   * Reference from the constructor, passed through unchanged to every execute call.
   */
  private final Object object;

  public OrderApi_Rpc(final Object reference) {
    object = reference;
  }

  /**
   * Each builder returns a new object because the caller then writes the body and parameters into
   * it; reusing one instance would leak arguments from one call into the next.
   */
  private final RequestInfo buildRequestInfoMethodName$$refundOrder_23() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/order/refund";
    requestInfo.methodType = MethodType.POST;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  @Override
  public final void refundOrder(RefundOrderCommand refundOrderCommand, RpcServiceCallbackAdapter<String> callback) {
    RequestInfo requestInfo = buildRequestInfoMethodName$$refundOrder_23();
    Map<String, Object> parameters = new HashMap();
    // The command object is the whole POST body, and the empty map is still set so the request has
    // a parameter map. The callback expects a String result.
    requestInfo.bodyParameter = refundOrderCommand;
    requestInfo.parameters = parameters;
    new RpcClientImpl<String>().execute(requestInfo, callback, object);
  }

  private final RequestInfo buildRequestInfoMethodName$$orderBooking_24() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/createorders";
    requestInfo.methodType = MethodType.POST;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  @Override
  public final void orderBooking(OrderBookingReqBean reqBean,
      RpcServiceCallbackAdapter<OrderBookingResBean> callback) {
    RequestInfo requestInfo = buildRequestInfoMethodName$$orderBooking_24();
    Map<String, Object> parameters = new HashMap();
    // The response is typed as OrderBookingResBean, matching the callback's type parameter.
    requestInfo.bodyParameter = reqBean;
    requestInfo.parameters = parameters;
    new RpcClientImpl<OrderBookingResBean>().execute(requestInfo, callback, object);
  }

  private final RequestInfo buildRequestInfoMethodName$$getOrderList_25() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/order/order_list";
    requestInfo.methodType = MethodType.GET;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  @Override
  public final void getOrderList(Integer pageNo, Integer pageSize, String status,
      RpcServiceCallbackAdapter<List<OrderGroupInfoVO>> callback) {
    RequestInfo requestInfo = buildRequestInfoMethodName$$getOrderList_25();
    // Keys pageNo, pageSize and status form the query of this GET, and nulls stay as null entries
    // because HashMap allows them. Example: getOrderList(2, 10, "paid", cb) gives {pageNo=2,
    // pageSize=10, status=paid} for /yb-api/order/order_list.
    Map<String, Object> parameters = new HashMap();
    parameters.put("pageNo", pageNo);
    parameters.put("pageSize", pageSize);
    parameters.put("status", status);
    requestInfo.parameters = parameters;
    new RpcClientImpl<List<OrderGroupInfoVO>>().execute(requestInfo, callback, object);
  }

  private final RequestInfo buildRequestInfoMethodName$$deleteOrderList_26() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/order/batch";
    requestInfo.methodType = MethodType.POST;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  @Override
  public final void deleteOrderList(OrdersParam ids, RpcServiceCallbackAdapter<String> callback) {
    RequestInfo requestInfo = buildRequestInfoMethodName$$deleteOrderList_26();
    Map<String, Object> parameters = new HashMap();
    // The OrdersParam travels as the body of a POST to /yb-api/order/batch.
    requestInfo.bodyParameter = ids;
    requestInfo.parameters = parameters;
    new RpcClientImpl<String>().execute(requestInfo, callback, object);
  }

  /**
   * Builds the same path, method and timeouts as the deleteOrderList builder, so the two calls
   * reach one endpoint and differ only in the body type.
   */
  private final RequestInfo buildRequestInfoMethodName$$orderExtraDelete_27() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/order/batch";
    requestInfo.methodType = MethodType.POST;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  @Override
  public final void orderExtraDelete(BusinessDataBean ids, RpcServiceCallbackAdapter<String> callback) {
    RequestInfo requestInfo = buildRequestInfoMethodName$$orderExtraDelete_27();
    Map<String, Object> parameters = new HashMap();
    requestInfo.bodyParameter = ids;
    requestInfo.parameters = parameters;
    new RpcClientImpl<String>().execute(requestInfo, callback, object);
  }

  private final RequestInfo buildRequestInfoMethodName$$orderExtraCreate_28() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/order/extra/create ";
    requestInfo.methodType = MethodType.POST;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  @Override
  public final void orderExtraCreate(CreateExtraOrdersCommand extraOrdersBean,
      RpcServiceCallbackAdapter<BusinessDataBean> callback) {
    RequestInfo requestInfo = buildRequestInfoMethodName$$orderExtraCreate_28();
    Map<String, Object> parameters = new HashMap();
    requestInfo.bodyParameter = extraOrdersBean;
    requestInfo.parameters = parameters;
    // The result type is BusinessDataBean, the same type that orderExtraDelete sends as its body.
    new RpcClientImpl<BusinessDataBean>().execute(requestInfo, callback, object);
  }
}
