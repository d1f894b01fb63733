/*
 * Activity that adds nothing to the imported WXCallbackActivity it extends.
 */
package com.obribex.child.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
