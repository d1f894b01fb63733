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

/**
 * 图片检查报告接口
 */
@Rpc
public interface MediaApi {
    /**
     * 添加图片检查
     */
    @RpcApi(a = "/yb-api/media/upload", e = true, f = 768)
    void MediaDoctorCardUpload(@RpcBody UploadMediaListCommand param, RpcServiceMassCallbackAdapter<thunder.network.impl.Void> listener);

    /**
     * 获取检查报告
     */
    @RpcApi(a = "/yb-api/media/query_medias", e = true, f = 256)
    void QueryMedias(@RpcParam(a = "businessType") int businessType, @RpcParam(a = "businessId") String businessId, @RpcParam(a = "mediaClassificationId") Integer mediaClassificationId, RpcServiceMassCallbackAdapter<ListMedia> listener);

    /**
     * 获取朋友圈列表
     */
    @RpcApi(a = "/yb-api/media/query_moment_medias", e = true)
    void getMomentList(@RpcParam(a = "pageNo") int pageNo, @RpcParam(a = "pageSize") int pageSize, RpcServiceMassCallbackAdapter<MomentMediaGroup> listener);

    /**
     * 删除朋友圈
     */
    @RpcApi(a = "/yb-api/media/delete", e = true, f = 768)
    void deleteMedia(@RpcBody DeleteMediaCommand param, RpcServiceMassCallbackAdapter<MomentMediaGroup> listener);

}
