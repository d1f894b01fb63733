/*
 * Plain stand-in (not rebuilt) for the WeChat SDK's com.tencent.mm.opensdk.modelbase.BaseReq (see
 * IWXAPI).
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
