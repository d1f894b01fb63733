/*
 * Adds the app version name and a device id from ConfigManager as headers on every RPC request
 * before it runs, and creates the header map when the request has none.
 */
package com.obribex.child.api.Interceptor.interceptor;

import com.obribex.child.EBApplication;
import com.obribex.commons.manager.ConfigManager;

import java.util.HashMap;
import java.util.Map;

import thunder.network.RpcRequestInterceptor;
import thunder.network.impl.RequestInfo;

public class DeviceInfo2Interceptor implements RpcRequestInterceptor {
    @Override
    public boolean onPreExecute(RequestInfo requestInfo) {

        if (requestInfo != null) {
            // Creating the map when it is null lets the two puts below succeed instead of
            // throwing.
            if (requestInfo.heads == null) {
                requestInfo.heads = new HashMap<>();
            }
            Map<String, String> head = requestInfo.heads;
            head.put("version", ConfigManager.getVersionName(EBApplication.getInstance()));
            head.put("kidfv", ConfigManager.getDeviceId(EBApplication.getInstance()));
        }
        return true;
    }

    @Override
    public void onPostExecute() {

    }
}
