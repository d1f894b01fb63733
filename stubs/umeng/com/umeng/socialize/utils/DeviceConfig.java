/*
 * Plain stand-in (not rebuilt) for Umeng Share's com.umeng.socialize.utils.DeviceConfig: the
 * context UMShareAPI was last asked for.
 */
package com.umeng.socialize.utils;

import android.content.Context;

public class DeviceConfig {

    public static Context context;
}
