/*
 * Implements GrowingApi by describing each call as a RequestInfo and handing it to a fresh
 * RpcClientImpl. Each public method first calls its private builder, which fixes the path, HTTP
 * method, non-HTTPS transport and timeouts. The method then attaches the parameter map and any
 * body before executing with the callback. Nothing is shared between calls except the object given
 * to the constructor, which is passed unchanged to every execute.
 */
package com.obribex.base.api;

import com.obribex.base.entity.growing.ChronicDiseaseList;
import com.obribex.base.entity.growing.CommandCreateUserGrowthItem;
import com.obribex.base.entity.growing.CreateUserGrowthItemVO;
import com.obribex.base.entity.growing.ModifyUserConfirmedChronicDiseaseCommand;
import com.obribex.base.entity.growing.RecordFormVO;
import com.obribex.base.entity.growing.UserGrowthItemsPageVO;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;

import java.util.HashMap;
import java.util.Map;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class GrowingApi_Rpc implements GrowingApi
{
  /**
   * This class never reads the object; it only forwards it to RpcClientImpl.execute.
   */
  private final Object object;

  public GrowingApi_Rpc(Object object)
  {
    this.object = object;
  }

  private final RequestInfo buildRequestInfoMethodName$$getGrowing_0() {
    RequestInfo requestInfo = new RequestInfo();
    // The URL is the path alone, the same string as the interface method's @RpcApi path.
    requestInfo.requestUrl = "/yb-api/user_growth/item_list";
    // GET is used by the three calls without a body, and POST by the two calls that send one.
    requestInfo.methodType = MethodType.GET;
    requestInfo.https = false;
    // All five builders use the same 20000 value for the connection, read and write timeouts.
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  public final void getGrowing(int type, RpcServiceCallbackAdapter<UserGrowthItemsPageVO> callbackAdapter) {
    RequestInfo requestInfo = buildRequestInfoMethodName$$getGrowing_0();
    // getGrowing is the only call with a parameter: a type of 3 becomes the map entry "type" -> 3.
    Map Parameters = new HashMap();
    Parameters.put("type", Integer.valueOf(type));
    requestInfo.parameters = Parameters;
    // Each request gets its own RpcClientImpl, and the callback adapter receives the outcome.
    new RpcClientImpl().execute(requestInfo, callbackAdapter, this.object);
  }
  private final RequestInfo buildRequestInfoMethodName$$createUserGrowthItem_1() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/user_growth/item_create";
    requestInfo.methodType = MethodType.POST;
    requestInfo.https = false;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  public final void createUserGrowthItem(CommandCreateUserGrowthItem userGrowthItem, RpcServiceCallbackAdapter<CreateUserGrowthItemVO> callbackAdapter) {
    RequestInfo requestInfo = buildRequestInfoMethodName$$createUserGrowthItem_1();
    HashMap Parameters = new HashMap();
    // The command object goes in bodyParameter, not in the map; the map stays empty but is still
    // set, as it is in every call.
    requestInfo.bodyParameter = userGrowthItem;
    requestInfo.parameters = Parameters;
    new RpcClientImpl().execute(requestInfo, callbackAdapter, this.object);
  }
  private final RequestInfo buildRequestInfoMethodName$$getChronicDisease_2() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/user_growth/chronic_disease_query";
    requestInfo.methodType = MethodType.GET;
    requestInfo.https = false;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  public final void getChronicDisease(RpcServiceCallbackAdapter<ChronicDiseaseList> callbackAdapter) {
    RequestInfo requestInfo = buildRequestInfoMethodName$$getChronicDisease_2();
    HashMap Parameters = new HashMap();
    requestInfo.parameters = Parameters;
    new RpcClientImpl().execute(requestInfo, callbackAdapter, this.object);
  }
  private final RequestInfo buildRequestInfoMethodName$$setChronicDisease_3() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/user_growth/chronic_disease_modify";
    requestInfo.methodType = MethodType.POST;
    requestInfo.https = false;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  public final void setChronicDisease(ModifyUserConfirmedChronicDiseaseCommand confirmedChronicDisease, RpcServiceCallbackAdapter<String> callbackAdapter) {
    RequestInfo requestInfo = buildRequestInfoMethodName$$setChronicDisease_3();
    HashMap Parameters = new HashMap();
    // As in createUserGrowthItem, the modify command is sent as the POST body, and here the
    // callback's result type is String.
    requestInfo.bodyParameter = confirmedChronicDisease;
    requestInfo.parameters = Parameters;
    new RpcClientImpl().execute(requestInfo, callbackAdapter, this.object);
  }
  private final RequestInfo buildRequestInfoMethodName$$getPhysique_4() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/user_growth/physique_query";
    requestInfo.methodType = MethodType.GET;
    requestInfo.https = false;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  /**
   * This has the same shape as getChronicDisease, a GET with no parameters and no body, and
   * differs only in path and result type.
   */
  public final void getPhysique(RpcServiceCallbackAdapter<RecordFormVO> callbackAdapter) {
    RequestInfo requestInfo = buildRequestInfoMethodName$$getPhysique_4();
    HashMap Parameters = new HashMap();
    requestInfo.parameters = Parameters;
    new RpcClientImpl().execute(requestInfo, callbackAdapter, this.object);
  }
}
