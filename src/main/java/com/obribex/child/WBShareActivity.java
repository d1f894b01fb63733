/*
 * Weibo share-callback activity that adds nothing to its Umeng base class.
 */
package com.obribex.child;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity{
  //微博
}
