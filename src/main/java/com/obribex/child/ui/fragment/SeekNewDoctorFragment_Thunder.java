/*
 * Supplies and releases the fragment's SearchApi. bind stores a new SearchApi_Rpc built for the
 * target, and unbind releases the RPC client state tied to the target before clearing the field.
 */
package com.obribex.child.ui.fragment;

import com.obribex.commons.api.SearchApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class SeekNewDoctorFragment_Thunder<T extends SeekNewDoctorFragment> implements RpcBind<T> {
  @Override
  public void bind(T target) {
    SearchApi_Rpc mSearchApi_Rpc;
    target.mSearchApi = (mSearchApi_Rpc = new SearchApi_Rpc(target));
  }

  @Override
  public void unbind(T target) {
    RpcClientImpl.release(target);
    target.mSearchApi = null;
  }
}
