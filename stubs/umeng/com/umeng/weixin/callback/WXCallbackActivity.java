/*
 * Plain stand-in (not rebuilt) for Umeng Share's com.umeng.weixin.callback.WXCallbackActivity,
 * the screen the WeChat app returns to after a share or sign-in. Nothing reaches WeChat here (see
 * com.umeng.socialize.UMShareAPI), so it closes at once.
 */
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
