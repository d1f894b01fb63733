/*
 * Fills in the fragment's two RPC API fields with client objects built for that fragment, and on
 * unbind releases the fragment from RpcClientImpl and clears both fields.
 */
package com.obribex.child.ui.fragment;

import com.obribex.commons.api.AttentionApi_Rpc;
import com.obribex.commons.api.MemberApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class MyDoctorTeamFragment_Thunder<T extends MyDoctorTeamFragment> implements RpcBind<T> {
    @Override
    public void bind(T object) {
        object.api = new AttentionApi_Rpc(object);
        object.memberApi = new MemberApi_Rpc(object);
    }

    @Override
    public void unbind(T object) {
        RpcClientImpl.unbind(object);
        object.api = null;
        object.memberApi = null;
    }
}
