/*
 * Declares message and chat-group notice calls through annotations. Each method gives a path and
 * the https flag; @RpcParam names a query value and @RpcBody marks the request body. MethodType is
 * given only on the PUT and POST calls, and every result arrives through the callback.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.BusinessOperationModle;
import com.obribex.commons.entity.PushMsg;
import com.obribex.doctor.ui.entity.NoticeType;
import com.obribex.doctor.ui.entity.ToggleNoticeTypeBody;

import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.annotations.RpcParam;
import thunder.network.impl.MethodType;

@Rpc
public interface MessageApi {
    /**
     * getMessage and getMessageInfo declare the same path and the same six named parameters.
     * lastModifyTime is a boxed Long and may be null, while recordType, all and pageSize are
     * primitives and always carry a value.
     */
    @RpcApi(path = "/yb-api/message", https = true)
    void getMessage(@RpcParam(name = "recordType")int recordType, @RpcParam(name = "recordTypeId")String recordTypeId,
                    @RpcParam(name = "all")boolean all, @RpcParam(name = "lastModifyTime")Long lastModifyTime,
                    @RpcParam(name = "direction")String direction, @RpcParam(name = "pageSize")int pageSize, RpcServiceCallbackAdapter<List<PushMsg>> callback);

    @RpcApi(path = "/yb-api/message", https = true)
    void getMessageInfo(@RpcParam(name = "recordType")int recordType, @RpcParam(name = "recordTypeId")String recordTypeId,
                    @RpcParam(name = "all")boolean all, @RpcParam(name = "lastModifyTime")Long lastModifyTime,
                    @RpcParam(name = "direction")String direction, @RpcParam(name = "pageSize")int pageSize, RpcServiceCallbackAdapter<List<PushMsg>> callback);

    /**
     * This call sets no method type and is keyed by chatGroupId alone.
     */
    @RpcApi(path = "/yb-api/chat_group/member/get_notice_type", https = true)
    void getNoticeType(@RpcParam(name = "chatGroupId")String chatGroupId, RpcServiceCallbackAdapter<NoticeType> callback);
    /**
     *
     * 设置群聊消息提醒
     */
    @RpcApi(path = "/yb-api/chat_group/member/toggle_notice_type",https = true,method = MethodType.PUT)
    void toggleNoticeType(@RpcBody ToggleNoticeTypeBody body, RpcServiceCallbackAdapter<NoticeType> callback);

    /**
     * The only POST here. The whole BusinessOperationModle goes as the body, with no query values.
     */
    @RpcApi(path = "/yb-api/sys_msg/business_operation",https = true,method = MethodType.POST)
    void setSystMessageBusinessOperation(@RpcBody BusinessOperationModle operationModle, RpcServiceCallbackAdapter<String> callback);
}
