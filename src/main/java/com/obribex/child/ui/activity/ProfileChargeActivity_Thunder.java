/*
 * Assigns and clears the activity's mRechargeApi: bind creates a RechargeApi_Rpc for the holder,
 * and unbind releases that holder's client before nulling the field.
 */
package com.obribex.child.ui.activity;

import com.obribex.commons.api.RechargeApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class ProfileChargeActivity_Thunder<T extends ProfileChargeActivity> implements RpcBind<T> {
    @Override
    public void bind(T holder) {
        holder.mRechargeApi = new RechargeApi_Rpc(holder);
    }

    @Override
    public void unbind(T holder) {
        RpcClientImpl.release(holder);
        holder.mRechargeApi = null;
    }
}
