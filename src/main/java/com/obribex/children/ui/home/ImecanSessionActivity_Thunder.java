package com.obribex.children.ui.home;

import com.obribex.commons.api.DoctorApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

/**
 * Gives the activity its DoctorApi client for as long as it is bound.
 */
public final class ImecanSessionActivity_Thunder<T extends ImecanSessionActivity> implements RpcBind<T> {
  public void bind(T target) {
    target.doctorApi = new DoctorApi_Rpc(target);
  }

  public void unbind(T target) {
    // RpcClientImpl.release runs on the target before the field is cleared.
    RpcClientImpl.release(target);
    target.doctorApi = null;
  }
}
