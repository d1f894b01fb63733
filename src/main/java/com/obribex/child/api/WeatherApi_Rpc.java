package com.obribex.child.api;

import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.WeatherDetailDTO;

import java.util.HashMap;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

/**
 * The keys, URL and settings here must stay in step with the annotations on WeatherApi. This class
 * writes them as literals instead of reading them from the annotations.
 */
public final class WeatherApi_Rpc implements WeatherApi {
  private final Object object;

  public WeatherApi_Rpc(Object paramObject) {
    this.object = paramObject;
  }

  private final RequestInfo buildRequestInfoMethodName$$getWeatherDetail_1() {
    RequestInfo localRequestInfo = new RequestInfo();
    localRequestInfo.requestUrl = "/yb-api/weather/detail";
    localRequestInfo.methodType = MethodType.GET;
    localRequestInfo.connectionTimeout = 20000L;
    localRequestInfo.readTimeout = 20000L;
    localRequestInfo.writeTimeout = 20000L;
    localRequestInfo.https = true;
    return localRequestInfo;
  }

  public final void getWeatherDetail(String paramString1, String paramString2, RpcServiceMassCallbackAdapter<WeatherDetailDTO> paramRpcServiceMassCallbackAdapter) {
    RequestInfo localRequestInfo = buildRequestInfoMethodName$$getWeatherDetail_1();
    HashMap localHashMap = new HashMap();
    localHashMap.put("cityCode", paramString1);
    localHashMap.put("cityName", paramString2);
    localRequestInfo.parameters = localHashMap;
    new RpcClientImpl().execute(localRequestInfo, paramRpcServiceMassCallbackAdapter, this.object);
  }
}
