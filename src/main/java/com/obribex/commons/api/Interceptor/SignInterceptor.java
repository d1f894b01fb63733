/*
 * Signs each outgoing request. It sets a fresh millisecond timestamp header, replacing any
 * existing one. It then sets the sign header to the MD5 of the client key, a fixed key, the JSON
 * of the request parameters and that timestamp.
 */
package com.obribex.commons.api.Interceptor;

import com.alibaba.fastjson.JSON;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.util.MD5Utils;

import java.util.HashMap;
import java.util.Map;

import thunder.network.RpcRequestInterceptor;
import thunder.network.impl.RequestInfo;

/**
 * 按请求参数和当前时间戳生成 sign 请求头
 */

public class SignInterceptor implements RpcRequestInterceptor {

    private static final String keyWord = "SIGN_KEY_PLACEHOLDER";

    @Override
    public boolean onPreExecute(RequestInfo request) {

        if (request != null) {
            Map<String, String> headMap = null;
            if (request.heads == null) {
                request.heads = new HashMap<>();
            }

            headMap = request.heads;

            String timestamp = String.valueOf(System.currentTimeMillis());
            // Any earlier timestamp is dropped, so the signed timestamp is this call's clock
            // value; an earlier sign header is likewise overwritten below.
            if (headMap.get("timestamp") != null) {
                headMap.remove("timestamp");
            }
            headMap.put("timestamp", timestamp);

            String sign = MD5Utils.md5(getSign(timestamp, request.parameters));
            headMap.put("sign", sign);
        }

        return true;
    }

    private String getSign(String timestamp, Map<String, Object> parameters) {

        // The sign depends on the exact JSON text of the parameters, so key order or value
        // formatting from the serializer changes the result.
        return String.format("%s%s%s%s",
                ConfigManager.getClientKey(),
                keyWord,
                JSON.toJSONString(parameters),
                timestamp);
    }

    @Override
    public void onPostExecute() {

    }
}
