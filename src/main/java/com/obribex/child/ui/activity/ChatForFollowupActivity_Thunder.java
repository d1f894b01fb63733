/*
 * Gives ChatForFollowupActivity its three RPC clients: bind creates one client per API field, each
 * built with the activity, and unbind releases what is held for the instance before nulling those
 * fields.
 */
package com.obribex.child.ui.activity;

import com.obribex.child.api.UserApi_Rpc;
import com.obribex.commons.api.ClinicApi_Rpc;
import com.obribex.commons.api.MessageApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class ChatForFollowupActivity_Thunder<T extends ChatForFollowupActivity> implements RpcBind<T> {
  @Override public void bind(T instance) {
    instance.api = new ClinicApi_Rpc(instance);
    instance.mUserApi = new UserApi_Rpc(instance);
    instance.mMessageApi = new MessageApi_Rpc(instance);
  }

  @Override public void unbind(T instance) {
    RpcClientImpl.release(instance);
    instance.api = null;
    instance.mUserApi = null;
    instance.mMessageApi = null;
  }
}
