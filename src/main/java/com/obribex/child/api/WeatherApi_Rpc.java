/*
 * Builds and sends the one weather request declared by WeatherApi. A private builder sets the
 * path, GET, 20000 for each timeout and https. getWeatherDetail then adds cityCode and cityName
 * and executes a new RpcClientImpl, passing the stored object.
 */
package com.obribex.child.api;

import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.WeatherDetailDTO;

import java.util.HashMap;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class WeatherApi_Rpc implements WeatherApi {
  private final Object object;

  public WeatherApi_Rpc(Object object) {
    this.object = object;
  }

  private final RequestInfo buildRequestInfoMethodName$$getWeatherDetail_1() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/weather/detail";
    requestInfo.methodType = MethodType.GET;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    requestInfo.https = true;
    return requestInfo;
  }

  public final void getWeatherDetail(String cityCode, String cityName, RpcServiceMassCallbackAdapter<WeatherDetailDTO> callback) {
    RequestInfo requestInfo = buildRequestInfoMethodName$$getWeatherDetail_1();
    HashMap parameters = new HashMap();
    parameters.put("cityCode", cityCode);
    parameters.put("cityName", cityName);
    requestInfo.parameters = parameters;
    new RpcClientImpl().execute(requestInfo, callback, this.object);
  }
}
