/*
 * Binder for SessionManager: bind gives homeApi a HomeApi_Rpc created with the manager, and unbind
 * releases that manager's RPC client resources and then clears homeApi.
 */
package com.obribex.child.ui.manager;

import com.obribex.child.api.HomeApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class SessionManager_Thunder<T extends SessionManager> implements RpcBind<T> {
    @Override
    public void bind(final T impl) {
        impl.homeApi = new HomeApi_Rpc(impl);
    }

    @Override
    public void unbind(final T impl) {
        RpcClientImpl.release(impl);
        impl.homeApi = null;
    }

}
