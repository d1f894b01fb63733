/*
 * Turns failed service results into user feedback. onFailed first hands the raw code and notice to
 * the subclass's failed hook, then refreshes the access token, sends the user to login, or shows a
 * Toast. Codes arrive as strings and are parsed to the int constants below, and getStatusNotice
 * supplies fallback text when the server sends no notice. mLoginClass is static, so one
 * setLoginClass call configures reLogin for every instance. Success results go straight to the
 * subclass's abstract onSuccess.
 */
package com.obribex.commons.api.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.rest.impl.ServiceCallbackAdapter;
import com.lidroid.xutils.http.RequestParams;

/**
 * Manage business results and display callback.
 * <p>
 * 1. show a Toast with failed result.
 * 2. do service callback.
 */
public abstract class ServiceCallbackWithToast<T> extends ServiceCallbackAdapter<T> {

    /**
     * Passed to startActivityForResult, so the calling Activity can recognise the return from the
     * login screen in onActivityResult.
     */
    public static final int RELOGIN_REQUESTCODE = 2304;
    private Context mContext;

    private static final int SUCESS = 1;
    private static final int SYSTEMERROR = -1;
    private static final int ACCESSTOKEN = -10;
    private static final int REFRESHTOKEN = -11;
    private static final int USEREXIST = -5;
    private static final int USERUNUSED = -9;
    private static final int NO_SERVICE_CODE = -2008;
    private static final int ILLEGAL = 0;
    private static final int DEVICECHANGE = -3;
    private static final int USERUNEXIST = -2;
    private static final int PWDERROR = -4;
    private static final int MSGERROR = -6;
    private static final int MSGCODEERROR = -7;
    private static final int UNLOGIN = -8;
    private static final int HAD_SIGNED_CODE = -210;
    private static final int PASSWORD_ERROR_CODE = -179;
    private static final int PAYPWD_ERROR = -12;
    /**
     * Shared by all instances. It is null until setLoginClass is called, and while it is null
     * reLogin only shows a reminder Toast.
     */
    private static Class<?> mLoginClass;
    private static final int CREATE_CLINIC_ORDER_ERROR = -1002;

    /**
     * Maps a numeric status to its built-in message. Unknown codes give null, which
     * doHandleMessage treats as nothing to show.
     */
    private String getStatusNotice(int status) {
        switch (status) {
            case SYSTEMERROR:
                return "系统错误";
            case ACCESSTOKEN:
                return "令牌失效";
            case REFRESHTOKEN:
                return "令牌2失效";
            case USEREXIST:
                return "用户已存在";
            case USERUNUSED:
                return "用户帐号已信用";
            case DEVICECHANGE:
                return "设备变更";
            case USERUNEXIST:
                return "用户不存在";
            case PWDERROR:
                return "密码错误";
            case MSGERROR:
                return "短信发送失败";
            case MSGCODEERROR:
                return "短信验证码错误";
            case UNLOGIN:
                return "用户未登录";
            case SUCESS:
                return "成功";
            case HAD_SIGNED_CODE:
                return "今天已签到";
            case PASSWORD_ERROR_CODE:
                return "密码错误，重输试试";
            case PAYPWD_ERROR:
                return "支付密码错误";
            case NO_SERVICE_CODE:
                return "该医生无法提供服务";
            default:
                return null;
        }
    }

    public ServiceCallbackWithToast(Context context) {
        this.mContext = context;
    }

    public static void setLoginClass(Class<?> loginClass) {
        mLoginClass = loginClass;
    }

    /**
     * Empty hook that runs before any other handling, so subclasses see every failure, including
     * ones that end in a token refresh or a relogin with no Toast.
     */
    public void failed(String code, String notice) {

    }

    @Override
    public final void onFailed(String code, String notice) {

        failed(code, notice);

        // Without a code there is nothing to dispatch on, and without a context no Toast can be
        // shown, so only the server notice is displayed, and only when a context exists.
        if (TextUtils.isEmpty(code) || mContext == null) {
            if (!TextUtils.isEmpty(notice) && mContext != null) {
                Log.i("TAG128", "onFailed: " + notice);
                Toast.makeText(mContext, notice, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        int statusCode = 0;
        // A code that is not an integer, such as "abc", is logged and dropped with no Toast.
        try {
            statusCode = Integer.valueOf(code);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Codes -10 and -11 return without any message. Code -8 starts a relogin and then falls
        // through, so the user also sees a message.
        switch (statusCode) {
            case ACCESSTOKEN:
                modifyAccessToken();
                return;
            case REFRESHTOKEN:
                reLogin();
                return;
            case UNLOGIN:
                reLogin();
                break;
            default:
                break;
        }
        doHandleMessage(notice, statusCode);
    }

    /**
     * The server notice takes priority over the built-in table, except for status -7002, which
     * always uses the table. For example, code -4 with an empty notice shows the password-error
     * text, while -7002 has no entry in the table and so shows nothing.
     */
    protected void doHandleMessage(String notice, int statusCode) {
        if (!TextUtils.isEmpty(notice) && statusCode != -7002) {
            Toast.makeText(mContext, notice, Toast.LENGTH_SHORT).show();
        } else {
            if (!TextUtils.isEmpty(getStatusNotice(statusCode))) {
                Toast.makeText(mContext, getStatusNotice(statusCode), Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    /**
     * Logs out first, then opens the login screen only if LoginManager reports isStart. A context
     * that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an Activity, and in that case
     * no result comes back.
     */
    public void reLogin() {
        if (mLoginClass == null) {
            Toast.makeText(mContext, "please set loginClass before reLogin.", Toast.LENGTH_SHORT).show();
        } else {
            LoginManager.getInstance().logout();
            if (LoginManager.getInstance().isStart()) {
                Intent intent = new Intent(mContext, mLoginClass);
                if (mContext instanceof Activity) {
                    ((Activity) mContext).startActivityForResult(intent, RELOGIN_REQUESTCODE);
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            }
        }
    }

    /**
     * Does nothing when the user is not logged in. Otherwise it posts the stored refresh token
     * and, on success, saves the returned string as the new access token and flags it as updated.
     * Failures are ignored, and the request that failed is not retried here.
     */
    public void modifyAccessToken() {
        if (SettingUtil.isLogin()) {
            RequestParams rp = new RequestParams();
            rp.addRequestParameter("refreshToken", SettingUtil.getRefreshToken());
            ReqManager.getInstance(mContext).sendRequest(ReqEnum.MODIFYACCESSTOKEN, new ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String result, String errorMsg) {
                    SettingUtil.setAccessToken(result);
                    SettingUtil.setAccessTokenUpdated(true);
                }

                @Override
                public void onReqFailed(String errorMsg) {
                    //do nothing.
                }
            }, rp);
        }
    }

    @Override
    public abstract void onSuccess(T t);
}
