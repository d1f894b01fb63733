/*
 * Attaches and detaches the search RPC client of DoctorSearchForKeyWordActivity: bind stores a new
 * SearchApi_Rpc built for the activity, and unbind releases that owner through RpcClientImpl and
 * then clears the field.
 */
package com.obribex.child.ui.activity;

import com.obribex.commons.api.SearchApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class DoctorSearchForKeyWordActivity_Thunder<T extends DoctorSearchForKeyWordActivity> implements RpcBind<T> {
    @Override
    public void bind(final T owner) {
        owner.mSearchApi = new SearchApi_Rpc(owner);
    }

    @Override
    public void unbind(final T owner) {
        RpcClientImpl.release(owner);
        owner.mSearchApi = null;
    }
}
