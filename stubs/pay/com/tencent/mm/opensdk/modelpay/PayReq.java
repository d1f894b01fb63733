/*
 * Plain stand-in (not rebuilt) for the WeChat SDK's com.tencent.mm.opensdk.modelpay.PayReq: the
 * order handed to WeChat pay (see IWXAPI).
 */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
