/*
 * Declares one GET call that fetches weather details for a city given by code and name, delivering
 * a WeatherDetailDTO to the callback.
 */
package com.obribex.mass.api;

import com.obribex.commons.api.handler.ServiceCallbackWithToast;
import com.obribex.commons.rest.annotations.Get;
import com.obribex.commons.rest.annotations.Param;
import com.obribex.mass.ui.entity.WeatherDetailDTO;

public interface WeatherApi {

    @Get("/yb-api/weather/detail")
    void loadWeather(@Param(name = "cityCode") String cityCode, @Param(name = "cityName") String cityName, ServiceCallbackWithToast<WeatherDetailDTO> callback);

}
