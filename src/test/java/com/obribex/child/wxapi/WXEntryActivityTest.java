/*
 * Asks the application's package manager, loaded from the app's manifest, whether the outside
 * share apps can reach the callback screens. The first check resolves an explicit component under
 * the package's wxapi path and expects an exported alias whose target is WXEntryActivity. The
 * second resolves the share SDK's request action with the default category within the package and
 * expects WBShareActivity, exported.
 */
package com.obribex.child.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.obribex.child.EBApplication;
import com.obribex.child.WBShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The share callbacks: the WeChat app calls <app id>.wxapi.WXEntryActivity, the Weibo app its
 * request action; both reach the app's callback screens from outside.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class WXEntryActivityTest {

    @Test
    public void theOtherAppsReachTheCallbacks() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // An explicit class name is resolved, so an entry must exist under exactly that name.
        // targetActivity is set only when that entry is an activity alias.
        ActivityInfo weChat = pm.resolveActivity(new Intent().setClassName("com.obribex.mass", "com.obribex.mass.wxapi.WXEntryActivity"), 0).activityInfo;
        assertEquals(WXEntryActivity.class.getName(), weChat.targetActivity);
        assertTrue(weChat.exported);

        ActivityInfo weibo = pm.resolveActivity(new Intent("com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY")
                .addCategory(Intent.CATEGORY_DEFAULT).setPackage("com.obribex.mass"), 0).activityInfo;
        assertEquals(WBShareActivity.class.getName(), weibo.name);
        assertTrue(weibo.exported);
    }
}
