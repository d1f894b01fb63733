/*
 * Supplies and withdraws the fragment's KnowApi: bind installs a KnowApi_Rpc tied to the fragment,
 * and unbind cancels that fragment's outstanding requests before clearing the field.
 */
package com.obribex.children.ui.classroom;

import com.obribex.commons.api.KnowApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class MicroClassTabFragment_Thunder<T extends MicroClassTabFragment> implements RpcBind<T> {
    @Override
    public void bind(T object) {
        object.knowApi=new KnowApi_Rpc(object);
    }

    @Override
    public void unbind(T object) {
        RpcClientImpl.cancelRequests(object);
        object.knowApi=null;
    }
}
