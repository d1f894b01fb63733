/*
 * Gives DailyPefFragment its PefApi client, built with the fragment; unbind cancels RpcClientImpl
 * calls tied to that fragment before clearing the field.
 */
package com.obribex.child.ui.fragment;

import com.obribex.commons.api.PefApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class DailyPefFragment_Thunder<T extends DailyPefFragment> implements RpcBind<T> {
    @Override
    public void bind(T fragment) {
        fragment.mPefApi = new PefApi_Rpc(fragment);
    }

    @Override
    public void unbind(T fragment) {
        RpcClientImpl.cancel(fragment);
        fragment.mPefApi = null;
    }
}
