/*
 * Creates an AdvertorialApi_Rpc bound to the activity in bind; unbind passes the activity to
 * RpcClientImpl.release, then clears mAdvertorialApi.
 */
package com.obribex.child.ui.activity;

import com.obribex.commons.api.AdvertorialApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class PEVideoListActivity_Thunder<T extends PEVideoListActivity> implements RpcBind<T> {

    @Override
    public void bind(final T target) {
      target.mAdvertorialApi = new AdvertorialApi_Rpc(target);
    }

    @Override
    public void unbind(final T target) {
      RpcClientImpl.release(target);
      target.mAdvertorialApi = null;
    }
}
