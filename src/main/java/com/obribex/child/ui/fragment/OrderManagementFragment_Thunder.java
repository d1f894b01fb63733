/*
 * On bind, sets the fragment's mOrderApi to an RPC implementation tied to that fragment; unbind
 * first cancels that fragment's pending calls, then clears the field.
 */
package com.obribex.child.ui.fragment;

import com.obribex.commons.api.OrderApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class OrderManagementFragment_Thunder<T extends OrderManagementFragment> implements RpcBind<T> {

    @Override public void bind(final T object) {
        object.mOrderApi = new OrderApi_Rpc(object);
    }

    @Override public void unbind(final T object) {
        RpcClientImpl.cancel(object);
        object.mOrderApi = null;
    }
}
