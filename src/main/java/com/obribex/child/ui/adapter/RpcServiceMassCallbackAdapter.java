/*
 * Extends the shared RPC callback with common follow-up handling for screens. After success or
 * failure, the progress dialog of an EBBaseActivity context is dismissed. Error code -5001 opens a
 * one-time dialog leading to the profile completion page. reLogin logs out and, if the login
 * manager allows it, opens the login screen.
 */
package com.obribex.child.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.obribex.children.ui.auth.EBLoginActivity;
import com.obribex.children.ui.auth.PerfectInformationNewActivity;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.ConfirmDialog;

/**
 * 统一处理 token过期后的重新登录及信息不全提示
 *
 */
public abstract class RpcServiceMassCallbackAdapter<T> extends RpcServiceCallbackAdapter<T> {


    public RpcServiceMassCallbackAdapter(Context context,boolean needErrorMessage) {
        super(context,needErrorMessage);
    }

    public RpcServiceMassCallbackAdapter(Context context) {
        // Shows error messages by default.
        super(context,true);
    }

    /**
     * 调用成功.
     * @param result
     */
    @Override
    public void onSuccess(T result) {
        super.onSuccess(result);
        // Runs after the base handling; contexts that are not EBBaseActivity have no dialog to
        // close.
        if(mContext instanceof EBBaseActivity){
            EBBaseActivity activity=(EBBaseActivity)mContext;
            activity.dismissProgressDialog();
        }
    }

    /**
     * 调用失败，返回结果
     */
    @Override
    public void failed(String errCode, String errMsg) {
        super.failed(errCode, errMsg);
        if(mContext instanceof EBBaseActivity){
            EBBaseActivity activity=(EBBaseActivity)mContext;
            activity.dismissProgressDialog();
        }
        // The static mHadShown flag lets only one such prompt appear. This class sets it and never
        // resets it, so later -5001 failures add no dialog.
        if(!TextUtils.isEmpty(errCode) &&
                errCode.equals("-5001") &&
                !ConfirmDialog.mHadShown){
            ConfirmDialog confirmDialog = new ConfirmDialog(mContext);
            confirmDialog.setTitleContent("你的信息不全，请完善您的个人信息");
            confirmDialog.setHiddenCancelBtn(false);
            confirmDialog.setCancelable(false);
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag tells the profile page whether a phone number is already stored.
                    PerfectInformationNewActivity.launchPage(mContext, !TextUtils.isEmpty(SettingUtil.getUserTel()));
                }
            };
            confirmDialog.setOnClickListener(onClickListener);
            confirmDialog.show();
            ConfirmDialog.mHadShown = true;
        }
    }
    /**
     * 重新登录
     */
    @Override
    protected void reLogin(){
        // Logs out before checking isStart, so the session ends even when no login screen is
        // opened.
        LoginManager.getInstance().logout();
        if(LoginManager.getInstance().isStart()) {
            Intent intent = new Intent(mContext, EBLoginActivity.class);
            if (!(mContext instanceof Activity)) {
                // Starting an activity from a context that is not an Activity requires a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Activity contexts start the login page for a result with RELOGIN_REQUESTCODE and
            // return, so startActivity below is never reached for them.
            if (mContext instanceof Activity) {
                ((Activity) mContext).startActivityForResult(intent, RELOGIN_REQUESTCODE);
                return;
            }
            mContext.startActivity(intent);
        }
    }

}
