/*
 * Sets the activity's api field to an asthma RPC client on bind; on unbind it releases the client
 * resources held for that activity and clears the field.
 */
package com.obribex.child.ui.activity;

import com.obribex.child.api.RpcAsthmaApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class AsthmaTypeActivity_Thunder<T extends AsthmaTypeActivity> implements RpcBind<T>
{
    @Override
    public void bind(T target)
    {
        target.api = new RpcAsthmaApi_Rpc(target);
    }

    @Override
    public void unbind(T target)
    {
        RpcClientImpl.release(target);
        target.api = null;
    }
}
