/*
 * Declares the weather lookup through annotations. Its path, https flag and the parameter names
 * cityCode and cityName match the request that WeatherApi_Rpc builds, and the result returns
 * through the callback.
 */
package com.obribex.child.api;

import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.WeatherDetailDTO;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;

@Rpc
public interface WeatherApi
{

  /**
   * 查询气象信息
   * /yb-api/weather/detail
   *
   * @param cityCode     城市编码
   * @param cityName     城市名称
   * @param callback     回调
   */
  @RpcApi(
          path = "/yb-api/weather/detail",
          https = true)
  void getWeatherDetail(@RpcParam(name = "cityCode") String cityCode,
                        @RpcParam(name = "cityName") String cityName,
                        RpcServiceMassCallbackAdapter<WeatherDetailDTO> callback);

}
