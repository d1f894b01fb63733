package com.obribex.child;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.obribex.child.api.Interceptor.interceptor.DeviceInfo2Interceptor;
import com.obribex.child.ui.manager.ProxyManger;
import com.obribex.commons.api.Interceptor.HeaderInterceptor;
import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.datacache.SettingProperties;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBPushMsgMananger;
import com.obribex.commons.util.UUIDUtil;
import com.obribex.mass.R;

import thunder.network.impl.RpcClientManager;

/**
 * The app's Application: at start it opens the settings and the file cache, points both request
 * clients at the server (the one the server-switch screen chose last, else the one res/values
 * names), adds the headers every request carries, starts Fresco, the push service and the local
 * database, and registers the implementations of the common module's proxies.
 */
public class EBApplication extends Application {
    private static EBApplication instance;

    /**
     * Festive skin of the main screens.
     */
    public static boolean huanfu = false;

    /**
     * The rehabilitation plan the home screen works on (set from the global variables).
     */
    public String recoveryPlanStreamFormId;

    public static EBApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static String getCurProcessName(Context context) {
        return UUIDUtil.getCurProcessName(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SettingUtil.init(this);
        SettingProperties.init(this);
        CacheFileUtils.init(this);
        initServer();
        Fresco.initialize(this, ImagePipelineConfigFactory.getImagePipelineConfig(this));
        EBPushMsgMananger.getInstance(this);
        ProxyManger.proxyInitialization();
        EBDBManager.getInstance(this);
    }

    /**
     * The server: an entry the server-switch screen kept ("label|host|:port", or
     * "label|host|:secPort|:port"), else api_domain and the ports of res/values; and the headers
     * of every API call.
     */
    private void initServer() {
        String domain = getString(R.string.api_domain);
        String port = getString(R.string.api_port);
        String secPort = getString(R.string.api_sec_port);
        String testUrl = SettingUtil.getTestUrl();
        if (!TextUtils.isEmpty(testUrl)) {
            String[] parts = testUrl.split("\\|");
            if (parts.length >= 3) {
                ReqManager.currentUrl = testUrl;
                domain = parts[1];
                secPort = parts[2].replace(":", "");
                port = parts.length >= 4 ? parts[3].replace(":", "") : secPort;
            }
        }
        ConfigManager.setServer(domain, port, secPort, getResources().getBoolean(R.bool.api_https));

        String currentApp = getCurProcessName(this);
        String clientId = "1";
        if (!TextUtils.isEmpty(currentApp) && (currentApp.contains("1") || currentApp.contains("children"))) {
            clientId = "2";
        }
        RpcClientManager.getGlobalInterceptor().clear();
        RpcClientManager.addGlobalInterceptor(new HeaderInterceptor(this, clientId, SettingUtil.getTestLocation()));
        RpcClientManager.addGlobalInterceptor(new DeviceInfo2Interceptor());
    }
}
