/*
 * Wires the group chat fragment's four RPC API fields: bind gives each a new *_Rpc client built
 * around the fragment. unbind first passes the fragment to RpcClientImpl.release and then nulls
 * those same four fields.
 */
package com.obribex.child.ui.activity;

import com.obribex.child.api.UserApi_Rpc;
import com.obribex.commons.api.DoctorApi_Rpc;
import com.obribex.commons.api.MessageApi_Rpc;
import com.obribex.commons.api.VoucherApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class ChatForGroupChatFragment_Thunder<T extends ChatForGroupChatFragment> implements RpcBind<T> {
  @Override public void bind(T target) {
    target.mMessageApi = new MessageApi_Rpc(target);
    target.mVoucherApi = new VoucherApi_Rpc(target);
    target.mUserApi = new UserApi_Rpc(target);
    target.mDoctorApi = new DoctorApi_Rpc(target);
  }

  @Override public void unbind(T target) {
    RpcClientImpl.release(target);
    target.mMessageApi = null;
    target.mVoucherApi = null;
    target.mUserApi = null;
    target.mDoctorApi = null;
  }
}
