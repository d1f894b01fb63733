/*
 * Gives ChatForGroupActivity its message and doctor RPC clients at bind, each built with the
 * activity, and at unbind releases what is held for the instance before setting both fields to
 * null.
 */
package com.obribex.child.ui.activity;

import com.obribex.commons.api.DoctorApi_Rpc;
import com.obribex.commons.api.MessageApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class ChatForGroupActivity_Thunder<T extends ChatForGroupActivity> implements RpcBind<T> {
  @Override public void bind(T instance) {
    instance.mMessageApi = new MessageApi_Rpc(instance);
    instance.mDoctorApi = new DoctorApi_Rpc(instance);
  }

  @Override public void unbind(T instance) {
    RpcClientImpl.release(instance);
    instance.mMessageApi = null;
    instance.mDoctorApi = null;
  }
}
