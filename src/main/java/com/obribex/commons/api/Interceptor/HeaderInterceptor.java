/*
 * Fills in the common HTTP headers on each outgoing RPC request: client key, device key, optional
 * channel and mockIp, timestamp, push token and access token. A request whose actionName header is
 * empty also gets a random reqKey and an MD5 sign. That sign is built from the client key, a fixed
 * key, the reqKey and the timestamp, so the timestamp header has to be in place before the sign is
 * computed.
 */
package com.obribex.commons.api.Interceptor;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.util.MD5Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import thunder.network.RpcRequestInterceptor;
import thunder.network.impl.RequestInfo;

public class HeaderInterceptor implements RpcRequestInterceptor {
    private static final String TAG = HeaderInterceptor.class.getSimpleName();

    private Context mContext;
    private String mChannel;
    private String mMockIp;

    public HeaderInterceptor(Context context, String channel, String mockIp) {
        mContext = context;
        mChannel = channel;
        mMockIp = mockIp;
    }

    @Override
    public boolean onPreExecute(RequestInfo request) {
        // A fresh random UUID is made on each call, but it is only added to the headers, and
        // signed, when the request has no actionName.
        String reqKey = UUID.randomUUID() + "";

        if (request != null) {
            Map<String, String> headMap = null;
            // Creates the header map when it is absent, so none of the puts below hits a null map.
            if (request.heads == null) {
                request.heads = new HashMap<>();
            }

            headMap = request.heads;
            request.heads.put("Connection", "keep-alive");

            headMap.put("clientKey", ConfigManager.getClientKey());
            headMap.put("deviceKey", "Android");

            if (!TextUtils.isEmpty(mChannel)) {
                headMap.put("channel", mChannel);
            }

            if (!TextUtils.isEmpty(mMockIp)) {
                headMap.put("mockIp", mMockIp);
            }

            // A timestamp set earlier is kept rather than replaced, and the sign below uses
            // whatever value is in the map at that point.
            if (headMap.get("timestamp") == null) {
                headMap.put("timestamp", String.valueOf(System.currentTimeMillis()));
            }

            String pushToken = SettingUtil.getPushToken();
            // When no push token is saved, the JPush registration ID for this context is sent
            // instead.
            headMap.put("pushToken",
                    TextUtils.isEmpty(pushToken) ? JPushInterface.getRegistrationID(mContext) : pushToken);

            // 非登录请求才带 reqKey 和签名
            if (TextUtils.isEmpty(headMap.get("actionName"))) {
                // This reads actionName as it stands when this interceptor runs, so a login
                // request skips reqKey and sign only if its actionName was set before this point.
                headMap.put("reqKey", reqKey);
                headMap.put("sign", getSignString(reqKey,
                        headMap.get("timestamp")));
            }

            String accessToken = SettingUtil.getAccessToken();

            if (!TextUtils.isEmpty(accessToken)) {
                headMap.put("accessToken", accessToken);
            }

        }
        // Returns true in every case, including for a null request.
        return true;
    }

    private String getSignString(String reqKey, String timestamp) {
        // Concatenates with no separators, e.g. reqKey "abc" and timestamp "123" give
        // md5(clientKey + fixedKey + "abc" + "123").
        String context = MD5Utils.md5(String.format("%s%s%s%s",
                ConfigManager.getClientKey(),
                "SIGN_KEY_PLACEHOLDER",
                reqKey,
                timestamp));
        return context;
    }

    @Override
    public void onPostExecute() {
    }
}
