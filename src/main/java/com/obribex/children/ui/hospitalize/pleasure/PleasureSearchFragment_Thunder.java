/*
 * Wires the fragment's two RPC service fields to generated client implementations on bind, and
 * releases and clears them on unbind.
 */
package com.obribex.children.ui.hospitalize.pleasure;

import com.obribex.commons.api.DbDataApi_Rpc;
import com.obribex.commons.api.SearchApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class PleasureSearchFragment_Thunder<T extends PleasureSearchFragment> implements RpcBind<T> {
    @Override
    public void bind(T target) {
        target.searchApi = new SearchApi_Rpc(target);
        target.dbDataApi = new DbDataApi_Rpc(target);
    }

    @Override
    public void unbind(T target) {
        // Releases client resources held for this fragment before the fields are cleared.
        RpcClientImpl.release(target);
        target.searchApi = null;
        target.dbDataApi = null;
    }
}
