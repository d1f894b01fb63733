/*
 * Activity that adds nothing, inheriting all behavior from Umeng's share callback activity.
 */
package com.obribex.mass.wxapi;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {

}
