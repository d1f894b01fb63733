/*
 * Returns the login state from SettingUtil and opens the login screen when logged out. A false
 * result therefore means login is still pending, not refused.
 */
package com.obribex.child.proxy;

import android.content.Context;

import com.obribex.children.ui.auth.EBLoginActivity;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.module.proxy.VerifyProxy;

public class VerifyProxyImpl implements VerifyProxy {
    @Override
    public boolean verify(Context context) {
        boolean isLogin = SettingUtil.isLogin();
        if (!isLogin) {
            EBLoginActivity.startActivity(context);
        }
        return isLogin;
    }
}
