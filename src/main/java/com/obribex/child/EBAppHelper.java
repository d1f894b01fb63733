package com.obribex.child;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.SessionInfo;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.TaskManager;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * The app-wide requests of the signed-in user: fetching the sessions and messages that changed
 * (into the local database), the upload token, the version check and the push registration.
 */
public class EBAppHelper {
    private static EBAppHelper instance;

    private final Context context;
    /**
     * True while a fetch of the changed sessions runs; screens wait for it before reading them.
     */
    public volatile boolean isLoadingSession;
    private String uploadToken;

    private EBAppHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static EBAppHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (EBAppHelper.class) {
                if (instance == null) {
                    instance = new EBAppHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Fetches the sessions changed since lastModifyTime, keeps them and their messages in the
     * database and confirms them received (TaskManager), then calls back.
     */
    public void queryUnReceiveMessage(long lastModifyTime, final ReqCallBack callBack) {
        if (!LoginManager.getInstance().isLogin()) {
            if (callBack != null) {
                callBack.onReqFailed(null);
            }
            return;
        }
        isLoadingSession = true;
        RequestParams params = new RequestParams();
        params.addRequestParameter("lastModifyTime", lastModifyTime);
        ReqManager.getInstance(context).sendRequest(ReqEnum.QUERYUNRECEIVESESSION, new ReqCallBack<List<SessionInfo>>() {
            @Override
            public void onReqSuccess(List<SessionInfo> sessionInfos, String msg) {
                TaskManager.getInstance(context).insertSessionListAndConfirmReceive(
                        sessionInfos != null ? sessionInfos : new ArrayList<SessionInfo>(), new ReqCallBack() {
                            @Override
                            public void onReqSuccess(Object result, String msg) {
                                isLoadingSession = false;
                                if (callBack != null) {
                                    callBack.onReqSuccess(result, msg);
                                }
                            }

                            @Override
                            public void onReqFailed(String errorMsg) {
                                isLoadingSession = false;
                                if (callBack != null) {
                                    callBack.onReqFailed(errorMsg);
                                }
                            }
                        });
            }

            @Override
            public void onReqFailed(String errorMsg) {
                isLoadingSession = false;
                if (callBack != null) {
                    callBack.onReqFailed(errorMsg);
                }
            }
        }, params);
    }

    /**
     * Fetches what changed since the latest session kept.
     */
    public void loadSessionFormNet(ReqCallBack callBack) {
        queryUnReceiveMessage(EBDBManager.getInstance(context).getLastModifyTime(), callBack);
    }

    /**
     * Gets the token uploads go with; the callback runs once it is there.
     */
    public void initUploadToken(final ReqCallBack<?> callBack) {
        ReqManager.getInstance(context).sendRequest(ReqEnum.QUERYUPLOADTOKEN, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String token, String msg) {
                uploadToken = token;
                if (callBack != null) {
                    callBack.onReqSuccess(null, msg);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (callBack != null) {
                    callBack.onReqFailed(errorMsg);
                }
            }
        });
    }

    public String getUploadToken() {
        return uploadToken;
    }

    /**
     * Asks the server whether this version must (1) or may (2) be updated and keeps the answer
     * (SettingUtil.getVersionNeedUpdate) for the update check; with showTip an up-to-date version
     * says so.
     */
    public void checkVersion(final Activity activity, final boolean showTip) {
        RequestParams params = new RequestParams();
        params.addRequestParameter("versionName", ConfigManager.getVersionName(context));
        params.addRequestParameter("versionCode", ConfigManager.getVersionCode(context));
        params.addRequestParameter("clientKey", ConfigManager.getClientKey());
        ReqManager.getInstance(context).sendRequest(ReqEnum.QUERYAPPVERSION, new ReqCallBack<Integer>() {
            @Override
            public void onReqSuccess(Integer needUpdate, String msg) {
                int flag = needUpdate != null ? needUpdate : 0;
                SettingUtil.setVersionNeedUpdate(flag);
                if (showTip && flag == 0 && !activity.isFinishing()) {
                    Toast.makeText(activity, "当前已是最新版本", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (showTip && !TextUtils.isEmpty(errorMsg) && !activity.isFinishing()) {
                    Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
                }
            }
        }, params);
    }

    /**
     * Tells the server this device's push registration (SettingUtil.getPushToken).
     */
    public void modifyPushToken() {
        String pushToken = SettingUtil.getPushToken();
        if (!LoginManager.getInstance().isLogin() || TextUtils.isEmpty(pushToken)) {
            return;
        }
        RequestParams params = new RequestParams();
        params.addRequestParameter("pushToken", pushToken);
        ReqManager.getInstance(context).sendRequest(ReqEnum.MODIFYPUSHTOKEN, null, params);
    }

    public void setStart(boolean start) {
        LoginManager.getInstance().setStart(start);
    }
}
