/*
 * Supplies OrderDetailActivity's mOrderApi: bind creates an OrderApi_Rpc tied to the activity, and
 * unbind releases the activity's RPC client state before dropping the field.
 */
package com.obribex.child.ui.activity;

import com.obribex.commons.api.OrderApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class OrderDetailActivity_Thunder<T extends OrderDetailActivity> implements RpcBind<T> {
    @Override
    public void bind(T activity) {
        activity.mOrderApi = new OrderApi_Rpc(activity);
    }

    @Override
    public void unbind(T activity) {
        RpcClientImpl.release(activity);
        activity.mOrderApi = null;
    }
}
