/*
 * Injects the advertorial RPC API into the fragment on bind; on unbind it releases the fragment's
 * RPC clients before clearing that field.
 */
package com.obribex.child.ui.fragment;

import com.obribex.commons.api.AdvertorialApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class VideoTutorialFragment_Thunder<T extends VideoTutorialFragment> implements RpcBind<T> {

    public void bind(T android_view) {
        android_view.mAdvertorialApi = new AdvertorialApi_Rpc(android_view);
    }

    public void unbind(T target) {
        RpcClientImpl.release(target);
        target.mAdvertorialApi = null;
    }
}
