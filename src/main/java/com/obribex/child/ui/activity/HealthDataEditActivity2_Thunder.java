/*
 * Gives HealthDataEditActivity2 its UserApi by creating a UserApi_Rpc tied to the activity; unbind
 * releases the client held for the activity and clears the field.
 */
package com.obribex.child.ui.activity;

import com.obribex.child.api.UserApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class HealthDataEditActivity2_Thunder<T extends HealthDataEditActivity2> implements RpcBind<T>
{
    @Override
    public void bind(T holder)
    {
        holder.api = new UserApi_Rpc(holder);
    }

    @Override
    public void unbind(T holder)
    {
        RpcClientImpl.release(holder);
        holder.api = null;
    }
}
