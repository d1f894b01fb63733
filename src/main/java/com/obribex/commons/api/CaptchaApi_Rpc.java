/*
 * Implements CaptchaApi by turning each call into a RequestInfo and handing it to a new
 * RpcClientImpl, together with the callback and the object given to the constructor. Each public
 * method first asks its private builder for the fixed part of the request: path, method type,
 * https flag and the three 20000 timeouts. It then attaches the per-call data. sendCaptcha passes
 * its command object as the request body, while verifyCaptcha puts its five strings into the
 * parameter map. The constructor's object is the only state kept between calls.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.request.SendValidCodeCommand;
import com.obribex.commons.entity.response.CaptchaVerificationRes;
import com.obribex.commons.protocol.ReqCallBack;

import java.util.HashMap;
import java.util.Map;

import thunder.network.impl.MethodType;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

final public class CaptchaApi_Rpc implements CaptchaApi {
    /**
     * Passed unchanged as the third argument of every execute call in this class; the class itself
     * never reads it.
     */
    private final Object object;
    public CaptchaApi_Rpc(Object object) {
        this.object = object;
    }
    /**
     * 发送验证码
     * @param bodyParameter
     */
    @Override
    public final void sendCaptcha(SendValidCodeCommand bodyParameter,RpcServiceCallbackAdapter<ReqCallBack.Void> callback) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$sendCaptcha_61();
        // Left empty but still assigned, so the request carries a map rather than whatever
        // RequestInfo holds by default; the command travels in bodyParameter instead.
        Map parameters = new HashMap<>();
        requestInfo.bodyParameter = bodyParameter;
        requestInfo.parameters = parameters;
        new RpcClientImpl<ReqCallBack.Void>().execute(requestInfo, callback,object);
    }

    /**
     * 构造sendCaptcha请求信息
     * @return
     */
    private final RequestInfo buildRequestInfoMethodName$$sendCaptcha_61(){
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/captcha/send";
        // Only the send and create calls in these files use POST; the other builders use GET.
        requestInfo.methodType = MethodType.POST;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }
    /**
     * 验证获得验证码是否正确
     * @param mobile
     * @param validCode
     */
    @Override
    public final void verifyCaptcha(String mobile, String validCode, String providerId, String openId, String unionId,RpcServiceCallbackAdapter<CaptchaVerificationRes> callback) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$verifyCaptcha_62();
        Map parameters = new HashMap<>();
        // These keys are the names the server receives; null arguments are still stored, since
        // HashMap accepts null values.
        parameters.put("mobile",mobile);
        parameters.put("validCode",validCode);
        parameters.put("providerId",providerId);
        parameters.put("openId",openId);
        parameters.put("unionId",unionId);
        requestInfo.parameters = parameters;
        new RpcClientImpl<CaptchaVerificationRes>().execute(requestInfo, callback,object);
    }

    /**
     * 构造verifyCaptcha请求信息
     * @return
     */
    private final RequestInfo buildRequestInfoMethodName$$verifyCaptcha_62(){
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/captcha/verification";
        requestInfo.methodType = MethodType.GET;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }
}
