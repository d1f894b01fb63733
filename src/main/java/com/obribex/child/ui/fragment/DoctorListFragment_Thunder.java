/*
 * Gives DoctorListFragment a search client and a user client, each built with the fragment; unbind
 * cancels RpcClientImpl calls tied to the fragment before clearing both fields.
 */
package com.obribex.child.ui.fragment;

import com.obribex.child.api.UserApi_Rpc;
import com.obribex.commons.api.SearchApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class DoctorListFragment_Thunder<T extends DoctorListFragment> implements RpcBind<T> {
    @Override
    public void bind(T t) {
        t.mSearchApi = new SearchApi_Rpc(t);
        t.mUserApi = new UserApi_Rpc(t);
    }

    @Override
    public void unbind(T t) {
        RpcClientImpl.cancel(t);
        t.mSearchApi = null;
        t.mUserApi = null;
    }
}
