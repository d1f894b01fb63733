/*
 * Routes RPC results through one place so that server status codes get a shared reaction before
 * any per-screen handling. onSuccess and onFailed both drop the result when the context is an
 * Activity that is finishing. Otherwise onSuccess forwards to the abstract success, while onFailed
 * first calls the overridable failed hook, then parses the code as an integer and switches on it.
 * Some codes switch the toast off, the login codes call the reLogin hook, and the access-token
 * code starts a token refresh and returns. If toasting is still on, doHandleMessage shows the
 * server message or a fixed notice looked up by status.
 */
package com.obribex.commons.api.handler;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.lidroid.xutils.http.RequestParams;

import thunder.network.RpcServiceCallback;

/**
 * @文件：RpcServiceCallbackAdapter.java
 * @功能描述：RPC处理回调的适配类，主要用于统一处理response的status的消息提示
 *
 */
public abstract class RpcServiceCallbackAdapter<T> implements RpcServiceCallback<T> {
    /**
     * The first three codes only turn the toast off in onFailed, and getStatusNotice has no notice
     * text for them.
     */
    protected static final int OFF_LOADING = -299;
    protected static final int NO_VOUCHER_LEFT = -301;
    protected static final int NO_MORE_VOUCHER = -300;
    public static final int RELOGIN_REQUESTCODE = 2304;
    private static final int ILLEGAL = 0;
    private static final int SUCCESS = 1;
    private static final int USER_UOT_EXIST = -2;
    private static final int SYSTEM_ERROR = -1;
    private static final int DEVICE_CHANGE = -3;
    private static final int PWD_ERROR = -4;
    private static final int USER_EXIST = -5;
    private static final int MSG_ERROR = -6;
    private static final int MSG_CODE_ERROR = -7;
    private static final int UN_LOGIN = -8;
    private static final int USER_UNUSED = -9;
    private static final int ACCESS_TOKEN = -10;
    private static final int REFRESH_TOKEN = -11;
    private static final int PAY_PWD_ERROR = -12;
    /**
     * Neither NET_ERROR_CODE nor LOAD_ERROR_CODE has a case in onFailed, so both go straight to
     * the toast check; for NET_ERROR_CODE, doHandleMessage ignores the server message and shows
     * its fixed notice.
     */
    private static final int NET_ERROR_CODE = -7002;
    private static final int LOAD_ERROR_CODE = -7004;

    private static final int PASSWORD_ERROR_CODE = -179;
    private static final int CREATE_CLINIC_ORDER_ERROR=-1002;
    private static final int HAD_SIGNED_CODE = -210;//今天已签到错误码
    //医生无法提供服务
    private static final int NO_SERVICE_CODE=-2008;
    //信息不完善
    private static final int USER_INFO_NOT_COMPLETE=-5001;
    /**
     * Used for toasts and for ReqManager; it is null after the no-arg constructor, in which case
     * onFailed stops right after calling failed.
     */
    public Context mContext;
    /**
     * Decides whether onFailed ends in a toast; some status codes set it to false and nothing sets
     * it back, so later failures on the same instance show no toast either.
     */
    private boolean mShowToast = true;

    public RpcServiceCallbackAdapter() {

    }

    public RpcServiceCallbackAdapter(Context context, boolean autoToast) {
        this.mContext = context;
        this.mShowToast = autoToast;
    }

    public RpcServiceCallbackAdapter(Context context) {
        this(context, true);
    }

    @Override
    public void onSuccess(T t) {
        // A null or non-Activity context always reaches success; only a finishing Activity drops
        // the result.
        if (mContext instanceof Activity) {
            if (((Activity) mContext).isFinishing()) {
                return;
            }
        }
        success(t);
    }


    /**
     * Hook that receives the raw code and message before the code is parsed, so it runs even for
     * empty or non-numeric codes; the default does nothing.
     */
    public void failed(String status, String msg) {

    }

    @Override
    public void onFailed(String code, String msg) {
        if (mContext instanceof Activity) {
            if (((Activity) mContext).isFinishing()) {
                return;
            }
        }
        failed(code, msg);
        // For an empty code or a missing context the hook has already run, but no toast, relogin
        // or token refresh follows.
        if (TextUtils.isEmpty(code))
            return;
        if (mContext == null)
            return;
        int status;
        // A non-numeric code such as "abc" throws here; the trace is printed and onFailed ends
        // without a toast.
        try {
            status = Integer.valueOf(code);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Example: code "-8" parses to UN_LOGIN, so reLogin runs; with mShowToast still true,
        // doHandleMessage then shows msg, or the fixed not-logged-in notice if msg is empty. Codes
        // with no case skip the switch and go straight to the toast check.
        switch (status) {
            case OFF_LOADING:
            case NO_MORE_VOUCHER:
            case NO_VOUCHER_LEFT:
                mShowToast = false;
                break;
            case USER_INFO_NOT_COMPLETE:
                mShowToast=false;
                break;
            case ILLEGAL:
                break;
            case SUCCESS:

                break;
            case USER_UOT_EXIST:
                break;
            case SYSTEM_ERROR:
                break;
            case DEVICE_CHANGE:
                break;
            case PWD_ERROR:
                break;
            case USER_EXIST:
                mShowToast = false;

                break;
            case UN_LOGIN:
                reLogin();
                break;
            case MSG_CODE_ERROR:
                break;
            case MSG_ERROR:
                break;
            case USER_UNUSED:

                break;
            // Both token codes return early, so they never toast: -10 refreshes the access token
            // and -11 goes to reLogin.
            case ACCESS_TOKEN:
                modifyAccessToken();
                return;
            case REFRESH_TOKEN:
                reLogin();
                return;
            case PAY_PWD_ERROR:
                break;
        }
        if (mShowToast) {
            doHandleMessage(msg, status);
        }
    }

    /**
     * A non-empty server message wins unless the status is NET_ERROR_CODE; otherwise the fixed
     * notice is used, and a null notice (an unlisted code or ILLEGAL) means nothing is shown.
     */
    protected void doHandleMessage(String msg, int status) {
        if (!TextUtils.isEmpty(msg) &&  status != NET_ERROR_CODE) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        } else if (!TextUtils.isEmpty(getStatusNotice(status))) {
            Toast.makeText(mContext, getStatusNotice(status), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The default does nothing; subclasses override it to react to UN_LOGIN, REFRESH_TOKEN, or an
     * access-token refresh attempted while logged out.
     */
    protected void reLogin() {
        //重新登录

    }

    public abstract void success(T t);


    /**
     * Returns null for any status without a case, which doHandleMessage treats as nothing to show.
     */
    private String getStatusNotice(final int status) {
        String message = null;
        switch (status) {
            case NET_ERROR_CODE: {
                message = "服务不可用，请重试.";
                break;
            }
            case LOAD_ERROR_CODE: {
                message = "加载失败，请重试.";
                break;
            }
            case SUCCESS: {
                message = "成功";
                break;
            }
            case SYSTEM_ERROR: {// 系统错误
                message = "系统错误";
                break;
            }
            case UN_LOGIN: {// 用户未登录
                message = "用户未登录";
                break;
            }
            case USER_UNUSED: {// 用户帐号已信用
                message = "用户帐号已信用";
                break;
            }
            case PWD_ERROR: {// 密码错误
                message = "密码错误";
                break;
            }
            case PAY_PWD_ERROR: {// 支付密码错误
                message = "支付密码错误";
                break;
            }
            case PASSWORD_ERROR_CODE: {// 密码错误
                message = "密码错误，重输试试";
                break;
            }

            case USER_UOT_EXIST: {// 用户不存在
                message = "用户不存在";
                break;
            }
            case MSG_ERROR: {// 短信发送失败
                message = "短信发送失败";
                break;
            }
            case MSG_CODE_ERROR: {// 短信验证码错误
                message = "短信验证码错误";
                break;
            }
            case ACCESS_TOKEN: {// 令牌失效
                message = "令牌失效";
                break;
            }

            case DEVICE_CHANGE: {
                message = "设备变更";
                break;
            }
            case HAD_SIGNED_CODE: {
                message = "今天已签到";
                break;
            }
            case ILLEGAL: {
                message = null;
                break;
            }
            case REFRESH_TOKEN: {// 令牌2失效
                message = "令牌2失效";
                break;
            }
            case NO_SERVICE_CODE:
                message = "该医生无法提供服务";
                break;
        }
        return message;
    }

    /**
     * 修改令牌
     */
    private void modifyAccessToken() {
        // Without a login there is no refresh token to send, so control goes to reLogin instead.
        if (!SettingUtil.isLogin()) {
            reLogin();
            return;
        }
        RequestParams params = new RequestParams();
        params.addRequestParameter("refreshToken", SettingUtil.getRefreshToken());
        // On success the returned string becomes the stored access token and the updated flag is
        // set; a failed refresh does nothing, with no toast and no retry.
        ReqManager.getInstance(mContext).sendRequest(ReqEnum.MODIFYACCESSTOKEN,
                new ReqCallBack<String>() {

                    @Override
                    public void onReqSuccess(String result, String baseBean) {
                        SettingUtil.setAccessToken(result);
                        SettingUtil.setAccessTokenUpdated(true);
                    }

                    @Override
                    public void onReqFailed(String result) {
                    }

                }, params);

    }
}
