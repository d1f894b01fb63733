package com.obribex.commons.listener;

import com.obribex.commons.entity.ShareInfoBean;
import com.obribex.commons.entity.response.HealthSelfTestResultBean;
import com.obribex.commons.entity.response.JsCallbackImageUrlBean;

/**
 * What a web page hands to the hosting screen through the app bridge.
 */
public interface JsBridgeCallback {
    /** The page's share information; url is the page it came from. */
    void callback(ShareInfoBean shareInfoBean, String url);

    void callback(JsCallbackImageUrlBean bean);

    void callback(HealthSelfTestResultBean healthResultBaseBean);
}
