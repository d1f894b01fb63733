/*
 * Sets the fragment's mRpcSearchApi to a new RpcSearchApi_Rpc on bind; unbind passes the fragment
 * to RpcClientImpl.release and clears the field.
 */
package com.obribex.child.ui.fragment;

import com.obribex.commons.api.RpcSearchApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class QuestionFragment_Thunder<T extends QuestionFragment> implements RpcBind<T> {
    @Override
    public void bind(T t) {
        t.mRpcSearchApi = new RpcSearchApi_Rpc(t);
    }

    @Override
    public void unbind(T t) {
        RpcClientImpl.release(t);
        t.mRpcSearchApi = null;
    }
}
