package com.obribex.commons.util;

import android.content.Context;

import com.obribex.commons.api.RecoveryApi_Rpc;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.UserShareModel;

/**
 * Reports a finished share to the server: the platform it went to, what was shared (shareType
 * with its id) and the shared address. The report is silent.
 */
public class ShareUtils {
    private final Context context;
    private final String shareChannel;
    private final int shareType;
    private final String shareTypeId;
    private final String shareUrl;

    public ShareUtils(Context context, String shareChannel, int shareType, String shareTypeId, String shareUrl) {
        this.context = context;
        this.shareChannel = shareChannel;
        this.shareType = shareType;
        this.shareTypeId = shareTypeId;
        this.shareUrl = shareUrl;
    }

    public void sendShareRequest() {
        new RecoveryApi_Rpc(context).share(shareChannel, shareUrl, shareType, shareTypeId,
                new RpcServiceCallbackAdapter<UserShareModel>(context, false) {
                    @Override
                    public void success(UserShareModel userShareModel) {
                        LogUtil.i("ShareUtils", "share reported: " + shareChannel);
                    }
                });
    }
}
