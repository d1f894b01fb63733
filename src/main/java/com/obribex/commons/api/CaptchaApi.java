/*
 * Declares two captcha calls. One sends a code, with its command travelling as a POST body; the
 * other checks a code, with its five values going as named parameters.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.request.SendValidCodeCommand;
import com.obribex.commons.entity.response.CaptchaVerificationRes;
import com.obribex.commons.protocol.ReqCallBack;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.annotations.RpcParam;
import thunder.network.impl.MethodType;

@Rpc
public interface CaptchaApi {

    /**
     * The command goes as the body with method = MethodType.POST, like the other entries that carry
     * a body.
     */
    @RpcApi(path = "/yb-api/captcha/send", https = true, method = MethodType.POST)
    void sendCaptcha(@RpcBody SendValidCodeCommand sendValidCodeCommand, RpcServiceCallbackAdapter<ReqCallBack.Void> rpcServiceCallbackAdapter);

    @RpcApi(path = "/yb-api/captcha/verification", https = true)
    void verifyCaptcha(@RpcParam(name = "mobile") String mobile, @RpcParam(name = "validCode") String validCode, @RpcParam(name = "providerId") String providerId, @RpcParam(name = "openId") String openId, @RpcParam(name = "unionId") String unionId, RpcServiceCallbackAdapter<CaptchaVerificationRes> rpcServiceCallbackAdapter);
}
