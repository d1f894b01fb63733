/*
 * On bind, puts a SeizureApi_Rpc built for the activity into its mSeizureApi field. On unbind,
 * releases RpcClientImpl's resources for that activity and then clears the field.
 */
package com.obribex.child.ui.activity;

import com.obribex.commons.api.SeizureApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class AcuteRecordsActivity_Thunder<T extends AcuteRecordsActivity> implements RpcBind<T> {

  @Override
  public void bind(T target) {
    target.mSeizureApi = new SeizureApi_Rpc(target);
  }

  @Override
  public void unbind(T target) {
    RpcClientImpl.release(target);
    target.mSeizureApi = null;
  }
}
