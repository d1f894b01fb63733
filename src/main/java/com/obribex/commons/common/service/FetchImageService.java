package com.obribex.commons.common.service;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obribex.commons.api.SplashApi;
import com.obribex.commons.api.SplashApi_Rpc;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.response.ActivityOperationBeans;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.util.MD5Utils;

/**
 * Fetches the splash screen's operations (ads) while the splash waits: keeps them for the next
 * start (SettingUtil.getActivityOperation) and loads their images into the cache, after which the
 * splash opens the ad screen (SettingUtil.getAdIsDownloaded).
 */
public class FetchImageService {

    public void doGetSplashOperationDetailRequest(Context context) {
        String cached = SettingUtil.getActivityOperation();
        String md5Key = TextUtils.isEmpty(cached) ? "" : MD5Utils.md5(cached);
        SplashApi splashApi = new SplashApi_Rpc(this);
        splashApi.getSplashDetails(md5Key, new RpcServiceCallbackAdapter<String>(context, false) {
            @Override
            public void success(String operationJson) {
                if (TextUtils.isEmpty(operationJson)) {
                    return;
                }
                ActivityOperationBeans operations = JSON.parseObject(operationJson, ActivityOperationBeans.class);
                boolean hasImage = false;
                if (operations != null && operations.splashScreenVOList != null) {
                    for (ActivityOperationBeans.ActivityOperationVOBean operation : operations.splashScreenVOList) {
                        if (!TextUtils.isEmpty(operation.imgUrl)) {
                            ImagePipelineConfigFactory.fetchImage(operation.imgUrl, 0, 0, null);
                            hasImage = true;
                        }
                    }
                }
                SettingUtil.setActivityOperation(operationJson);
                SettingUtil.setAdIsDownloaded(hasImage);
            }
        });
    }
}
