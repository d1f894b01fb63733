/*
 * Sets the activity's userApi field to a user RPC client on bind; on unbind it releases the client
 * resources held for that activity before clearing the field.
 */
package com.obribex.child.ui.activity;

import com.obribex.child.api.UserApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class AsthmaTypeResultActivity_Thunder<T extends AsthmaTypeResultActivity> implements RpcBind<T>
{
    @Override
    public void bind(T target)
    {
        target.userApi = new UserApi_Rpc(target);
    }

    @Override
    public void unbind(T target)
    {
        RpcClientImpl.release(target);
        target.userApi = null;
    }
}
