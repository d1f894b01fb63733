package com.obribex.child.api;

import com.obribex.base.entity.growing.MomentMediaGroup;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.ListMedia;
import com.obribex.children.entity.DeleteMediaCommand;
import com.obribex.commons.entity.UploadMediaListCommand;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.annotations.RpcParam;
import thunder.network.impl.MethodType;

/**
 * 图片检查报告接口
 */
@Rpc
public interface MediaApi {
    /**
     * 添加图片检查
     */
    @RpcApi(path = "/yb-api/media/upload", https = true, method = MethodType.POST)
    void MediaDoctorCardUpload(@RpcBody UploadMediaListCommand param, RpcServiceMassCallbackAdapter<thunder.network.impl.Void> listener);

    /**
     * 获取检查报告
     */
    @RpcApi(path = "/yb-api/media/query_medias", https = true, method = MethodType.GET)
    void QueryMedias(@RpcParam(name = "businessType") int businessType, @RpcParam(name = "businessId") String businessId, @RpcParam(name = "mediaClassificationId") Integer mediaClassificationId, RpcServiceMassCallbackAdapter<ListMedia> listener);

    /**
     * 获取朋友圈列表
     */
    @RpcApi(path = "/yb-api/media/query_moment_medias", https = true)
    void getMomentList(@RpcParam(name = "pageNo") int pageNo, @RpcParam(name = "pageSize") int pageSize, RpcServiceMassCallbackAdapter<MomentMediaGroup> listener);

    /**
     * 删除朋友圈
     */
    @RpcApi(path = "/yb-api/media/delete", https = true, method = MethodType.POST)
    void deleteMedia(@RpcBody DeleteMediaCommand param, RpcServiceMassCallbackAdapter<MomentMediaGroup> listener);

}
