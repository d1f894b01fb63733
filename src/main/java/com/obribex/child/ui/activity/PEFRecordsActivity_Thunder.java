/*
 * Creates a PefApi_Rpc bound to the activity in bind; unbind passes the activity to
 * RpcClientImpl.release, then clears mPefApi.
 */
package com.obribex.child.ui.activity;

import com.obribex.commons.api.PefApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class PEFRecordsActivity_Thunder<T extends PEFRecordsActivity> implements RpcBind<T> {

    @Override
    public void bind(final T target) {
      target.mPefApi = new PefApi_Rpc(target);
    }

    @Override
    public void unbind(final T target) {
      RpcClientImpl.release(target);
      target.mPefApi = null;
    }
}
