/*
 * Sends four inquiry calls through the thunder RPC client. Each public method asks its own private
 * builder for a fresh RequestInfo that holds the URL, HTTP method, https flag and three timeouts.
 * The method then sets either a body or named parameters and hands the request, the caller's
 * listener and the constructor's object to a new RpcClientImpl. Every builder also appends the
 * list from buildClassInterceptor, so all four requests carry GlobleInterceptorA and then
 * GloableInterceptorB. The only shared state is the final object field, so the calls can be made
 * in any order.
 */
package com.obribex.child.api;

import com.obribex.child.services.interceptors.GloableInterceptorB;
import com.obribex.child.services.interceptors.GlobleInterceptorA;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.CreateInquiryCommand;
import com.obribex.child.ui.entity.CreateInquiryResponse;
import com.obribex.child.ui.entity.ModifyInquiryPurposeVO;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.CreateOrderDto;
import com.obribex.commons.entity.InquiryRecordDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thunder.network.RpcRequestInterceptor;
import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

/**
 * Rpc的实现类
 */
public final class InquiryApi_Rpc implements InquiryApi {
  /**
   * Held for the life of this instance and passed as the third argument of every call.
   */
  private final Object object;

  /**
   * The object is stored as given, with no null check, so whatever is passed here reaches every
   * execute call unchanged.
   */
  public InquiryApi_Rpc(Object object) {
    this.object = object;
  }

  /**
   * methodType POST is used for the three calls that send a body. Every request built in this class
   * also gets the two class interceptors, copied in through a temporary list.
   */
  private final RequestInfo buildRequestInfoMethodName$$doPostInquiryFirstRequest_47() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/inquiry/form/first";
    requestInfo.methodType = MethodType.POST;
    requestInfo.https = true;
    // Each builder in this class sets connection, read and write timeouts to the same 20000. If
    // one call needs a different limit, change that builder's three lines together.
    requestInfo.connectionTimeout = 20000;
    requestInfo.readTimeout = 20000;
    requestInfo.writeTimeout = 20000;
    List rpcRequestInterceptors = new ArrayList();
    // buildClassInterceptor creates new interceptor instances on each call, so no interceptor
    // object is shared between two requests.
    rpcRequestInterceptors.addAll(buildClassInterceptor());
    // The two interceptors are appended to the request's own list in the order A then B.
    requestInfo.rpcRequestInterceptors.addAll(rpcRequestInterceptors);
    return requestInfo;
  }

  @Override
  public final void doPostInquiryFirstRequest(Object param,
      RpcServiceMassCallbackAdapter<CreateOrderDto> listner) {
    final RequestInfo requestInfo = buildRequestInfoMethodName$$doPostInquiryFirstRequest_47();
    // The map stays empty for this body call but is still assigned, as in all four methods here,
    // so every request leaves this class with a parameters map.
    final Map<String, Object> paramters = new HashMap<String, Object>();
    // param is typed Object, so nothing in this method restricts what becomes the request body.
    requestInfo.bodyParameter = param;
    requestInfo.parameters = paramters;
    // A new client is created for every call and not kept, so concurrent calls never share a
    // client instance.
    final RpcClientImpl rpcClientImpl = new RpcClientImpl();
    // The third argument here is the held object, as in every other call in this class.
    rpcClientImpl.execute(requestInfo, listner, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$doPostInquirySubsequentRequest_48() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/inquiry/purpose/submit";
    requestInfo.methodType = MethodType.POST;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000;
    requestInfo.readTimeout = 20000;
    requestInfo.writeTimeout = 20000;
    List rpcRequestInterceptors = new ArrayList();
    rpcRequestInterceptors.addAll(buildClassInterceptor());
    requestInfo.rpcRequestInterceptors.addAll(rpcRequestInterceptors);
    return requestInfo;
  }

  /**
   * Unlike the other two body calls, this one takes the commons RpcServiceCallbackAdapter rather
   * than RpcServiceMassCallbackAdapter. execute accepts either type.
   */
  @Override
  public final void doPostInquirySubsequentRequest(Object param,
      RpcServiceCallbackAdapter<ModifyInquiryPurposeVO> listner) {
    final RequestInfo requestInfo = buildRequestInfoMethodName$$doPostInquirySubsequentRequest_48();
    final Map<String, Object> paramters = new HashMap<String, Object>();
    requestInfo.bodyParameter = param;
    requestInfo.parameters = paramters;
    final RpcClientImpl rpcClientImpl = new RpcClientImpl();
    rpcClientImpl.execute(requestInfo, listner, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$createInquiry_49() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/inquiry";
    requestInfo.methodType = MethodType.POST;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000;
    requestInfo.readTimeout = 20000;
    requestInfo.writeTimeout = 20000;
    List rpcRequestInterceptors = new ArrayList();
    rpcRequestInterceptors.addAll(buildClassInterceptor());
    requestInfo.rpcRequestInterceptors.addAll(rpcRequestInterceptors);
    return requestInfo;
  }

  @Override
  public final void createInquiry(CreateInquiryCommand param,
      RpcServiceMassCallbackAdapter<CreateInquiryResponse> listner) {
    // createInquiry is the only body call here with a typed body, CreateInquiryCommand. The other
    // two accept any Object.
    final RequestInfo requestInfo = buildRequestInfoMethodName$$createInquiry_49();
    final Map<String, Object> paramters = new HashMap<String, Object>();
    requestInfo.bodyParameter = param;
    requestInfo.parameters = paramters;
    final RpcClientImpl rpcClientImpl = new RpcClientImpl();
    rpcClientImpl.execute(requestInfo, listner, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$getInquiryInfo_50() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/inquiry/info";
    // This is the one GET request in the class, so getInquiryInfo sends its six arguments only
    // through the parameters map and sets no body.
    requestInfo.methodType = MethodType.GET;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000;
    requestInfo.readTimeout = 20000;
    requestInfo.writeTimeout = 20000;
    List rpcRequestInterceptors = new ArrayList();
    rpcRequestInterceptors.addAll(buildClassInterceptor());
    requestInfo.rpcRequestInterceptors.addAll(rpcRequestInterceptors);
    return requestInfo;
  }

  @Override
  public final void getInquiryInfo(String sessionId, String doctorId, String doctorTeamId,
      boolean all, String lastModifyTime, String lastNum,
      RpcServiceMassCallbackAdapter<InquiryRecordDTO> listner) {
    final RequestInfo requestInfo = buildRequestInfoMethodName$$getInquiryInfo_50();
    final Map<String, Object> paramters = new HashMap<String, Object>();
    // Every key is put even when its value is null, because HashMap allows null values. A null
    // sessionId still gives a sessionId entry whose value is null, not a missing key.
    paramters.put("sessionId", sessionId);
    paramters.put("doctorId", doctorId);
    paramters.put("doctorTeamId", doctorTeamId);
    // all is a primitive boolean, so it is boxed to Boolean.TRUE or Boolean.FALSE and can never be
    // null, unlike the five String arguments.
    paramters.put("all", Boolean.valueOf(all));
    paramters.put("lastModifyTime", lastModifyTime);
    paramters.put("lastNum", lastNum);
    requestInfo.parameters = paramters;
    final RpcClientImpl rpcClientImpl = new RpcClientImpl();
    rpcClientImpl.execute(requestInfo, listner, this.object);
  }

  /**
   * Builds a new two-element list on every call, with GlobleInterceptorA first and
   * GloableInterceptorB second. Each of the four builders calls it once, so each request gets its
   * own pair in that order.
   */
  private final List<RpcRequestInterceptor> buildClassInterceptor() {
    List rpcRequestInterceptors = new ArrayList();
    rpcRequestInterceptors.add(new GlobleInterceptorA());
    rpcRequestInterceptors.add(new GloableInterceptorB());
    return rpcRequestInterceptors;
  }
}
