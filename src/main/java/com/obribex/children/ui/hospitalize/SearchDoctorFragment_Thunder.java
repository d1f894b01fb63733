/*
 * Wires a SearchDoctorFragment to its RPC API objects. bind gives it a new SearchApi_Rpc and
 * CodeenTryApi_Rpc, each built with the fragment itself. unbind releases the fragment's RPC client
 * state and then clears both fields.
 */
package com.obribex.children.ui.hospitalize;

import com.obribex.child.api.CodeenTryApi_Rpc;
import com.obribex.commons.api.SearchApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class SearchDoctorFragment_Thunder<T extends SearchDoctorFragment> implements RpcBind<T> {
    @Override
    public void bind(T object) {
        object.searchApi = new SearchApi_Rpc(object);
        object.codeEntryApi = new CodeenTryApi_Rpc(object);
    }

    @Override
    public void unbind(T object) {
        RpcClientImpl.release(object);
        object.searchApi =null;
        object.codeEntryApi =null;
    }
}
