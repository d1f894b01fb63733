/*
 * Implements MessageApi by turning each call into a RequestInfo for one HTTPS request. That
 * request goes to a fresh RpcClientImpl together with the caller's callback and the reference
 * given at construction. Each public method first calls its private builder, which fixes the path,
 * HTTP method, https flag and the three timeouts. The method then fills a new parameter map or
 * body and calls execute last. Calls share no state except the final reference field, so one
 * instance can serve any number of requests.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.BusinessOperationModle;
import com.obribex.commons.entity.PushMsg;
import com.obribex.doctor.ui.entity.NoticeType;
import com.obribex.doctor.ui.entity.ToggleNoticeTypeBody;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class MessageApi_Rpc implements MessageApi {
  /**
   * Reference given to the constructor and forwarded unchanged as the third argument of every
   * execute call; nothing here reads or changes it.
   */
  private final Object object;

  public MessageApi_Rpc(final Object reference) {
    object = reference;
  }

  /**
   * A new RequestInfo is built on every call, because the caller then writes parameters into it
   * and a shared instance would carry one call's arguments into the next. All builders here use
   * the same 20000 value for the connection, read and write timeouts.
   */
  private final RequestInfo buildRequestInfoMethodName$$getMessageInfo_54() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/message";
    requestInfo.methodType = MethodType.GET;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  @Override
  public final void getMessageInfo(int recordType, String recordTypeId, boolean all, Long lastModifyTime,
      String direction, int pageSize,
      RpcServiceCallbackAdapter<List<PushMsg>> callback) {
    RequestInfo requestInfo = buildRequestInfoMethodName$$getMessageInfo_54();
    // Keys must match the server's query names exactly, and the int and boolean arguments are
    // autoboxed. Example: getMessageInfo(1, "g7", false, null, "up", 20, cb) yields {recordType=1,
    // recordTypeId=g7, all=false, lastModifyTime=null, direction=up, pageSize=20}; HashMap keeps
    // the null as an entry rather than rejecting it.
    Map<String, Object> parameters = new HashMap();
    parameters.put("recordType", recordType);
    parameters.put("recordTypeId", recordTypeId);
    parameters.put("all", all);
    parameters.put("lastModifyTime", lastModifyTime);
    parameters.put("direction", direction);
    parameters.put("pageSize", pageSize);
    requestInfo.parameters = parameters;
    // A new client is created per call, and its List<PushMsg> type argument matches the callback's
    // result type.
    new RpcClientImpl<List<PushMsg>>().execute(requestInfo, callback, object);
  }

  private final RequestInfo buildRequestInfoMethodName$$getNoticeType_55() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/chat_group/member/get_notice_type";
    requestInfo.methodType = MethodType.GET;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  @Override
  public final void getNoticeType(String chatGroupId, RpcServiceCallbackAdapter<NoticeType> callback) {
    // Single key chatGroupId; a null id is still stored as a null map entry.
    RequestInfo requestInfo = buildRequestInfoMethodName$$getNoticeType_55();
    Map<String, Object> parameters = new HashMap();
    parameters.put("chatGroupId", chatGroupId);
    requestInfo.parameters = parameters;
    new RpcClientImpl<NoticeType>().execute(requestInfo, callback, object);
  }

  private final RequestInfo buildRequestInfoMethodName$$toggleNoticeType_56() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/chat_group/member/toggle_notice_type";
    // This is the only builder in these files that uses methodType PUT.
    requestInfo.methodType = MethodType.PUT;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  @Override
  public final void toggleNoticeType(ToggleNoticeTypeBody body, RpcServiceCallbackAdapter<NoticeType> callback) {
    RequestInfo requestInfo = buildRequestInfoMethodName$$toggleNoticeType_56();
    Map<String, Object> parameters = new HashMap();
    // The body object goes in bodyParameter while the parameter map stays empty; the map is still
    // assigned, so every request built here carries one.
    requestInfo.bodyParameter = body;
    requestInfo.parameters = parameters;
    new RpcClientImpl<NoticeType>().execute(requestInfo, callback, object);
  }

  private final RequestInfo buildRequestInfoMethodName$$getMessage_57() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/message";
    requestInfo.methodType = MethodType.GET;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  @Override
  public final void getMessage(int recordType, String recordTypeId, boolean all, Long lastModifyTime,
      String direction, int pageSize,
      RpcServiceCallbackAdapter<List<PushMsg>> callback) {
    // Produces the same URL, GET method and six parameter keys as getMessageInfo, so the two
    // methods build identical requests for identical arguments.
    RequestInfo requestInfo = buildRequestInfoMethodName$$getMessage_57();
    Map<String, Object> parameters = new HashMap();
    parameters.put("recordType", recordType);
    parameters.put("recordTypeId", recordTypeId);
    parameters.put("all", all);
    parameters.put("lastModifyTime", lastModifyTime);
    parameters.put("direction", direction);
    parameters.put("pageSize", pageSize);
    requestInfo.parameters = parameters;
    new RpcClientImpl<List<PushMsg>>().execute(requestInfo, callback, object);
  }

  private final RequestInfo buildRequestInfoMethodName$$setSystMessageBusinessOperation_58() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/sys_msg/business_operation";
    requestInfo.methodType = MethodType.POST;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  @Override
  public final void setSystMessageBusinessOperation(BusinessOperationModle businessOperationModle,
      RpcServiceCallbackAdapter<String> callback) {
    RequestInfo requestInfo = buildRequestInfoMethodName$$setSystMessageBusinessOperation_58();
    Map<String, Object> parameters = new HashMap();
    // The operation model travels as the POST body, and the callback expects a plain String
    // result.
    requestInfo.bodyParameter = businessOperationModle;
    requestInfo.parameters = parameters;
    new RpcClientImpl<String>().execute(requestInfo, callback, object);
  }
}
