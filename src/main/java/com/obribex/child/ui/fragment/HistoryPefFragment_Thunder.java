/*
 * Points the fragment's mPefApi at a PefApi_Rpc built for that fragment; unbind releases the
 * fragment's RPC client and clears the field.
 */
package com.obribex.child.ui.fragment;

import com.obribex.commons.api.PefApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class HistoryPefFragment_Thunder<T extends HistoryPefFragment>
    implements RpcBind<T>
{
    public void bind(T _t){
        _t.mPefApi = new PefApi_Rpc(_t);
    }

    public void unbind(T _t){
        RpcClientImpl.release(_t);
        _t.mPefApi = null;
    }
}
