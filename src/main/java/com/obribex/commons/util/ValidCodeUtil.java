package com.obribex.commons.util;

import com.obribex.commons.api.CaptchaApi_Rpc;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.request.SendValidCodeCommand;
import com.obribex.commons.protocol.ReqCallBack;

/**
 * Asks the server, as soon as it is made, to send a verification code by SMS to the mobile number.
 * type names what the code is for (1 register, 2 change mobile, 5 bind a third-party sign-in,
 * 6 bank card, ...); openId, providerId and unionId name the third-party account, or are null.
 */
public class ValidCodeUtil {

    public ValidCodeUtil(String mobile, int type, String openId, String providerId, String unionId,
                         RpcServiceCallbackAdapter<ReqCallBack.Void> callback) {
        SendValidCodeCommand command = new SendValidCodeCommand();
        command.mobile = mobile;
        command.type = type;
        command.openId = openId;
        command.providerId = providerId;
        command.unionId = unionId;
        new CaptchaApi_Rpc(this).sendCaptcha(command, callback);
    }
}
