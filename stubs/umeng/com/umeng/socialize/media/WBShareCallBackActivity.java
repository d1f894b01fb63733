/*
 * Plain stand-in (not rebuilt) for Umeng Share's
 * com.umeng.socialize.media.WBShareCallBackActivity, the screen the Weibo app returns to after a
 * share. No share reaches Weibo here (see ShareAction), so it closes at once.
 */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
