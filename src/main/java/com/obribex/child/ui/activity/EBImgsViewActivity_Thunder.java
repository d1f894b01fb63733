package com.obribex.child.ui.activity;

import com.obribex.child.api.MediaApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

/**
 * bind creates mediaApi for the activity. unbind calls RpcClientImpl.release(source) and then
 * clears mediaApi.
 */
public final class EBImgsViewActivity_Thunder<T extends EBImgsViewActivity> implements RpcBind<T> {
    @Override
    public void bind(T source) {
        source.mediaApi = new MediaApi_Rpc(source);
    }

    @Override
    public void unbind(T source) {
        RpcClientImpl.release(source);
        source.mediaApi = null;
    }
}
