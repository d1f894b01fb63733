/*
 * Declares the friends-circle, shortcut-reply and doctor remark-name calls as annotated methods,
 * each with an HTTPS path, an HTTP method and a typed callback. Methods that take a command object
 * mark it @RpcBody and send it as the request body. The others pass scalar values through
 * @RpcParam names, which become the keys of the parameters map in FriendsCircleApi_Rpc. Every
 * declared call is a GET or a POST, and the POST calls that return no payload use
 * ReqCallBack.Void.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.FriendsCircleInfoVO;
import com.obribex.commons.entity.FriendsCircleListInfo;
import com.obribex.commons.entity.ModifyShortcutReplyCommand;
import com.obribex.commons.entity.QuitFriendsCircleCommand;
import com.obribex.commons.entity.RemarkListVO;
import com.obribex.commons.entity.SetRemarkNameCommand;
import com.obribex.commons.entity.SetRemarkNameVO;
import com.obribex.commons.entity.ShortcutReplyListVO;
import com.obribex.commons.entity.ShutupFriendsCircleCommand;
import com.obribex.commons.protocol.ReqCallBack;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.annotations.RpcParam;
import thunder.network.impl.MethodType;

/**
 * Each method here has a matching request built in FriendsCircleApi_Rpc. A change to a path, method
 * value or parameter name must be made in both places.
 */
@Rpc
public interface FriendsCircleApi
{

    /**
     * 获取朋友圈成员列表
     * @param sessionId 会话Id
     */
    @RpcApi(path="/yb-api/friendscircle/member/list",https=true,method=MethodType.GET)
    void doGetFriendsCircleList(
            @RpcParam(name="sessionId") String sessionId,
            @RpcParam(name ="timeStamp") Long timeStamp,
    RpcServiceCallbackAdapter<FriendsCircleListInfo> cb);
    
    /**
     * The type value is sent under the name type; a null Integer still appears under that key.
     */
    @RpcApi(path="/yb-api/friendscircle/shortcut_reply/list",https=true,method=MethodType.GET)
    void doGetShortcutReplyList(@RpcParam(name="type") Integer type, RpcServiceCallbackAdapter<ShortcutReplyListVO> cb);
    
    /**
     * Takes a ModifyShortcutReplyCommand as the whole request body, with no named parameters.
     */
    @RpcApi(path="/yb-api/friendscircle/shortcut_reply/modify",https=true,method=MethodType.POST)
    void doModifyShortcutReply(@RpcBody ModifyShortcutReplyCommand modifyShortcutReplyCommand, RpcServiceCallbackAdapter<ReqCallBack.Void> cb);
    
    /**
     * Deleting reuses ModifyShortcutReplyCommand as its body type, so only the path separates this
     * call from the modify call.
     */
    @RpcApi(path="/yb-api/friendscircle/shortcut_reply/delete",https=true,method=MethodType.POST)
    void doDeleteShortcutReply(@RpcBody ModifyShortcutReplyCommand modifyShortcutReplyCommand, RpcServiceCallbackAdapter<ReqCallBack.Void> cb);
    
    /**
     * Like the other body calls that return no payload, its callback is typed ReqCallBack.Void.
     */
    @RpcApi(path="/yb-api/friendscircle/shutup",https=true,method=MethodType.POST)
    void doShutUp(@RpcBody ShutupFriendsCircleCommand shutupFriendsCircleCommand, RpcServiceCallbackAdapter<ReqCallBack.Void> cb);
    /**
     * 退出群聊
     */
    @RpcApi(path="/yb-api/friendscircle/quit",https=true,method=MethodType.POST)
    void retreatGroup(@RpcBody QuitFriendsCircleCommand quitFriendsCircleCommand,RpcServiceCallbackAdapter<ReqCallBack.Void> cb);


    /**
     * 设置医生备注名
     */
    @RpcApi(path="/yb-api/doctor/set_remark_name",https=true,method=MethodType.POST)
    void setRemarkName(@RpcBody SetRemarkNameCommand setRemarkNameCommand, RpcServiceCallbackAdapter<SetRemarkNameVO> cb);

    /**
     * lastModifyTime is a primitive long, so unlike the other named parameters here it can never
     * be null.
     */
    @RpcApi(path="/yb-api/doctor/query_modified_remark_name_list",https=true,method=MethodType.GET)
    void queryModifiedRemarkNameList(@RpcParam(name = "lastModifyTime") long lastModifyTime, RpcServiceCallbackAdapter<RemarkListVO> cb);


    /**
     * 查询群聊信息
     */
    @RpcApi(path="/yb-api/friendscircle/info",https=true,method=MethodType.GET)
    void queryFriendCircleInfo(@RpcParam(name = "userId") String userId,RpcServiceCallbackAdapter<FriendsCircleInfoVO> cb);
}
