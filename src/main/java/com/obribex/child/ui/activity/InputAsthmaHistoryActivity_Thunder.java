/*
 * Attaches the activity's api on bind by building RpcAsthmaApi_Rpc around the activity, and on
 * unbind releases the client for that activity before clearing the field.
 */
package com.obribex.child.ui.activity;

import com.obribex.child.api.RpcAsthmaApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class InputAsthmaHistoryActivity_Thunder<T extends InputAsthmaHistoryActivity> implements RpcBind<T>{
    public void bind(T target) {
       target.api = new RpcAsthmaApi_Rpc(target);
    }

    public void unbind(T target) {
      RpcClientImpl.release(target);
      target.api = null;
    }
}
