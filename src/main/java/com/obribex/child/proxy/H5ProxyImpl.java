/*
 * Opens HTML5WebViewVideoActivity for a non-empty url, putting the url under "BUNDLE_SERIALIZABLE"
 * and the share bean, when present, under "SERIALIZABLE". A null or empty url starts nothing.
 */
package com.obribex.child.proxy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.obribex.child.ui.activity.HTML5WebViewVideoActivity;
import com.obribex.commons.entity.ShareInfoBean;
import com.obribex.commons.module.proxy.H5Proxy;

public class H5ProxyImpl implements H5Proxy {
    @Override
    public void start(Context context, String url,ShareInfoBean bean){
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_SERIALIZABLE", url);
            if(bean!=null){
                bundle.putSerializable("SERIALIZABLE",bean);
            }
            intent.putExtras(bundle);
            intent.setClass(context, HTML5WebViewVideoActivity.class);
            context.startActivity(intent);
        }
    }
}
