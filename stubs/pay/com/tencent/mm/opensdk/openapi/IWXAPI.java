/*
 * Plain stand-in (not rebuilt) for the WeChat SDK's com.tencent.mm.opensdk.openapi.IWXAPI, the
 * link to the WeChat app (for WeChat pay). WeChat is not installed here: nothing registers and no
 * request is sent, so nothing is ever paid through it.
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);
}
