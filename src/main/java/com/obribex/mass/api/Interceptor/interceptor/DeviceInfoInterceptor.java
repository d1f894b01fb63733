/*
 * Request interceptor that runs before execution and never vetoes a request: onPreExecute returns
 * true on every path, and onPostExecute does nothing.
 */
package com.obribex.mass.api.Interceptor.interceptor;

import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.rest.RequestInfo;
import com.obribex.commons.rest.interceptor.RequestInterceptor;
import com.obribex.child.EBApplication;

import java.util.Map;

/**
 * Adds the app version and device id to the request headers.
 */
public class DeviceInfoInterceptor implements RequestInterceptor {

    @Override
    public boolean onPreExecute(RequestInfo request) {
        // Values are written only into an existing header map; a null request or a null map is
        // left untouched and no map is created.
        if (request != null && request.heads != null) {
            Map<String, String> heads = request.heads;
            heads.put("version", ConfigManager.getVersionName(EBApplication.getContext()));
            heads.put("kidfv", ConfigManager.getDeviceId(EBApplication.getContext()));
        }
        return true;
    }

    @Override
    public void onPostExecute() {
    }

}
