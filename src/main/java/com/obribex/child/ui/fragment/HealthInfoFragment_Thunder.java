/*
 * Supplies the fragment's mHealthRecordApi: bind assigns a HealthRecordApi_Rpc created with the
 * fragment, and unbind calls RpcClientImpl.release with it before nulling the field.
 */
package com.obribex.child.ui.fragment;

import com.obribex.commons.api.HealthRecordApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class HealthInfoFragment_Thunder<T extends HealthInfoFragment>
    implements RpcBind<T> {
  public void bind(T _target) {
    _target.mHealthRecordApi = new HealthRecordApi_Rpc(_target);
  }

  public void unbind(T _target) {
    RpcClientImpl.release(_target);
    _target.mHealthRecordApi = null;
  }
}
