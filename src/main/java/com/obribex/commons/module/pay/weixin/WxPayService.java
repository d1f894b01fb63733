/*
 * Starts a WeChat Pay payment from a recharge order. wxPay takes the given IWXAPI or creates one
 * for response.appId, registers the app and checks that WeChat is installed. It then parses the
 * order JSON from response.alipayRequestParam and sends a PayReq built from its fields. Each way
 * the payment can fail to reach WeChat shows a toast and reports false through RingSubscriber
 * under WEIXIN_PAY_SUCCESS. A request that was sent reports nothing here.
 */
package com.obribex.commons.module.pay.weixin;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oblaria.ring.RingSubscriber;
import com.obribex.commons.entity.response.RechargeResponse;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：把充值下单返回的微信支付参数交给微信。没能交给微信的支付经 Ring
 * (WEIXIN_PAY_SUCCESS) 报告未支付。
 */
public class WxPayService {
    private static final String WEIXIN_PAY_SUCCESS = "WEIXIN_PAY_SUCCESS";

    /**
     * @param response its appId names the app at WeChat; its request param is the JSON of the
     *                 WeChat order (partnerid, prepayid, package, noncestr, timestamp, sign)
     * @param wxApi    the link to WeChat to send through; null makes one for response.appId
     */
    public static void wxPay(Context context, RechargeResponse response, IWXAPI wxApi) {
        IWXAPI api = wxApi != null ? wxApi : WXAPIFactory.createWXAPI(context, response.appId);
        // A passed-in api is registered too, before any other call on it.
        api.registerApp(response.appId);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "请先安装微信客户端", Toast.LENGTH_SHORT).show();
            RingSubscriber.registerWithFilter(WEIXIN_PAY_SUCCESS, false);
            return;
        }
        // The WeChat order JSON is read from the response's alipayRequestParam field.
        JSONObject order = parseOrder(response.alipayRequestParam);
        // A false result from sendReq means WeChat did not take the request. A null order skips
        // the send, because || stops before buildPayReq runs.
        if (order == null || !api.sendReq(buildPayReq(response.appId, order))) {
            Toast.makeText(context, "微信支付失败", Toast.LENGTH_SHORT).show();
            RingSubscriber.registerWithFilter(WEIXIN_PAY_SUCCESS, false);
        }
    }

    private static JSONObject parseOrder(String requestParam) {
        try {
            // An empty string gives null without parsing. Malformed JSON makes fastjson throw a
            // runtime exception, which also becomes null.
            return TextUtils.isEmpty(requestParam) ? null : JSON.parseObject(requestParam);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static PayReq buildPayReq(String appId, JSONObject order) {
        PayReq req = new PayReq();
        req.appId = appId;
        // fastjson's getString returns null for an absent key, so a missing field leaves the
        // matching PayReq field null.
        req.partnerId = order.getString("partnerid");
        req.prepayId = order.getString("prepayid");
        req.packageValue = order.getString("package");
        req.nonceStr = order.getString("noncestr");
        req.timeStamp = order.getString("timestamp");
        req.sign = order.getString("sign");
        return req;
    }
}
