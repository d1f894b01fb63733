/*
 * On bind, gives a FriendStrategy a new DoctorApi_Rpc; on unbind, releases the component from the
 * RPC client and clears the field.
 */
package com.obribex.child.mvp.model.ServiceApply;

import com.obribex.commons.api.DoctorApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class FriendStrategy_Thunder<T extends FriendStrategy> implements RpcBind<T> {
  @Override
  public void bind(T component) {
    component.mDoctorApi = new DoctorApi_Rpc(component);
  }

  @Override
  public void unbind(T component) {
    RpcClientImpl.release(component);
    component.mDoctorApi = null;
  }
}
