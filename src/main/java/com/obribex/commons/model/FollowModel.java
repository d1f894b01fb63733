/*
 * Wraps AttentionApi for following and unfollowing a doctor or a doctor team. Each method sends
 * one request through the AttentionApi_Rpc made from the Context and hands the caller's callback
 * straight to it, so results arrive only there. The four-argument confirmDoctorFollow chooses
 * between the follow and the unfollow path.
 */
package com.obribex.commons.model;

import android.content.Context;

import com.obribex.commons.api.AttentionApi;
import com.obribex.commons.api.AttentionApi_Rpc;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.CreateAttentionCommand;

/**
 * 关注、取消关注医生和医生团队
 */
public class FollowModel {
    private final AttentionApi mAttentionApi;

    public FollowModel(Context context) {
        mAttentionApi = new AttentionApi_Rpc(context);
    }

    /**
     * 关注医生。flag 是打开页面时带来的标记，关注请求本身只需要医生 id
     */
    public void confirmDoctorFollow(String doctorId, Boolean flag, RpcServiceCallbackAdapter<String> callback) {
        // Following a doctor sends the id wrapped in a CreateAttentionCommand, while unfollowing
        // and both team calls pass the bare id.
        mAttentionApi.attachAttention(new CreateAttentionCommand(doctorId), callback);
    }

    /**
     * attention 为 true 时关注，为 false 时取消关注
     */
    public void confirmDoctorFollow(String doctorId, boolean flag, boolean attention, RpcServiceCallbackAdapter<String> callback) {
        // flag reaches only the follow path; cancelling does not use it.
        if (attention) {
            confirmDoctorFollow(doctorId, flag, callback);
        } else {
            cancelDoctorFollow(doctorId, callback);
        }
    }

    public void cancelDoctorFollow(String doctorId, RpcServiceCallbackAdapter<String> callback) {
        mAttentionApi.detachAttention(doctorId, callback);
    }

    public void confirmDoctorTeamFollow(String doctorTeamId, RpcServiceCallbackAdapter<String> callback) {
        mAttentionApi.attachAttentionTeam(doctorTeamId, callback);
    }

    public void cancelDoctorTeamFollow(String doctorTeamId, RpcServiceCallbackAdapter<String> callback) {
        mAttentionApi.detachAttentionTeam(doctorTeamId, callback);
    }
}
