package com.obribex.commons.protocol;

import android.content.Context;
import android.text.TextUtils;

import com.obribex.child.EBAppHelper;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;

/**
 * Uploads one file (a picture or a recording) as the multipart part "file" of UPLOADIMAGE, with
 * the upload token EBAppHelper.initUploadToken got; the server answers the id the file is kept
 * under, which the callback gets.
 */
public class UploadFileAction<T> {
    private final Context context;
    private final String filePath;
    private final ReqCallBack<T> callBack;

    public UploadFileAction(Context context, String filePath, ReqCallBack<T> callBack) {
        this.context = context;
        this.filePath = filePath;
        this.callBack = callBack;
    }

    public void uploadFile() {
        File file = new File(filePath);
        if (!file.exists()) {
            callBack.onReqFailed("文件不存在");
            return;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("file", file);
        String uploadToken = EBAppHelper.getInstance(context).getUploadToken();
        if (!TextUtils.isEmpty(uploadToken)) {
            params.addHeader("uploadToken", uploadToken);
        }
        ReqManager.getInstance(context).sendRequest(ReqEnum.UPLOADIMAGE, callBack, params);
    }
}
