package com.obribex.commons.module.proxy;

import android.content.Context;

import com.obribex.commons.entity.ShareInfoBean;

/**
 * Opens a web page, shared with the share info when there is one.
 */
public interface H5Proxy {
    void start(Context context, String url, ShareInfoBean bean);
}
