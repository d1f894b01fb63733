package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.request.JoinGroupReq;
import com.obribex.commons.entity.response.GroupChatJoinStatus;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.network.impl.MethodType;

/**
 * The path and method = MethodType.POST must match buildRequestInfoJoinChatGroup in
 * GroupChatApi_Rpc, which sets them separately.
 */
@Rpc
public interface GroupChatApi
{

    /**
     * 加入群聊
     */
    @RpcApi(path="/yb-api/chat_group/join",https=true,method=MethodType.POST)
    void joinChatGroup(@RpcBody JoinGroupReq joinGroupReq, RpcServiceCallbackAdapter<GroupChatJoinStatus> cb);
}
