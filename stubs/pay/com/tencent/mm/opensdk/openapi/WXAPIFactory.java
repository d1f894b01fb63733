/*
 * Plain stand-in (not rebuilt) for the WeChat SDK's com.tencent.mm.opensdk.openapi.WXAPIFactory
 * (see IWXAPI).
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        // Every method here answers false and sends nothing, unlike the WeChat SDK, which reports
        // real registration, install state and sending.
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return false;
            }

            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}
