/*
 * Gives ChatForGroupChatActivity its message, user and doctor RPC clients at bind, each built with
 * the activity, and at unbind releases what is held for the instance before setting all three
 * fields to null.
 */
package com.obribex.child.ui.activity;

import com.obribex.child.api.UserApi_Rpc;
import com.obribex.commons.api.DoctorApi_Rpc;
import com.obribex.commons.api.MessageApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class ChatForGroupChatActivity_Thunder<T extends ChatForGroupChatActivity> implements RpcBind<T> {
  @Override public void bind(T instance) {
    instance.mMessageApi = new MessageApi_Rpc(instance);
    instance.mUserApi = new UserApi_Rpc(instance);
    instance.mDoctorApi = new DoctorApi_Rpc(instance);
  }

  @Override public void unbind(T instance) {
    RpcClientImpl.release(instance);
    instance.mMessageApi = null;
    instance.mUserApi = null;
    instance.mDoctorApi = null;
  }
}
