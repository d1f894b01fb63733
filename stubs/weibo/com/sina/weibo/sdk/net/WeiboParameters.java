/*
 * Plain stand-in (not rebuilt) for the Sina Weibo SDK's com.sina.weibo.sdk.net.WeiboParameters:
 * the parameters of a request (see AsyncWeiboRunner).
 */
package com.sina.weibo.sdk.net;

import java.util.LinkedHashMap;
import java.util.Map;

public class WeiboParameters {

    private final String appKey;
    private final Map<String, String> params = new LinkedHashMap<String, String>();

    public WeiboParameters(String appKey) {
        this.appKey = appKey;
    }

    public void put(String key, String value) {
        params.put(key, value);
    }
}
