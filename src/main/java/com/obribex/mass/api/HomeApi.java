/*
 * Declares GET calls for the home page content and the server date. Each method returns void, so
 * its result reaches the caller only through the callback passed as the last argument.
 */
package com.obribex.mass.api;

import com.obribex.commons.api.handler.ServiceCallbackWithToast;
import com.obribex.commons.entity.ServiceSystemDateBean;
import com.obribex.commons.rest.annotations.Get;
import com.obribex.commons.rest.annotations.Param;
import com.obribex.mass.ui.entity.EBHome;

public interface HomeApi {

    /**
     * Fixed query: page 1 of size 4 with empty city code and name; loadHomeByCity takes these four
     * values as arguments instead.
     */
    @Get("/yb-api/home?pageSize=4&cityCode=&pageNo=1&cityName=")
    void loadHome(ServiceCallbackWithToast<EBHome> callback);

    @Get("/yb-api/home")
    void loadHomeByCity(@Param(name = "cityCode") String cityCode, @Param(name = "cityName") String cityName, @Param(name = "pageNo") int pageNo, @Param(name = "pageSize") int pageSize, ServiceCallbackWithToast<EBHome> callback);

    @Get("/yb-api/home/sys/date")
    void loadSystemDate(ServiceCallbackWithToast<ServiceSystemDateBean> callback);
}
