/*
 * Wires the activity's two RPC API fields: bind creates a proxy for each with the activity as
 * owner, and unbind releases the client for that activity and clears them.
 */
package com.obribex.child.ui.activity;

import com.obribex.commons.api.FriendsCircleApi_Rpc;
import com.obribex.commons.api.MessageApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class GroupChatSettingActivity_Thunder<T extends GroupChatSettingActivity> implements RpcBind<T> {

    public GroupChatSettingActivity_Thunder() {

    }

    @Override
    public void bind(T target) {
        target.mFriendsCircleApi = new FriendsCircleApi_Rpc(target);
        target.mMessageApi = new MessageApi_Rpc(target);
    }

    @Override
    public void unbind(T target) {
        RpcClientImpl.release(target);
        target.mFriendsCircleApi = null;
        target.mMessageApi = null;
    }
}
