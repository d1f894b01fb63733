/*
 * Gives DoctorExpertFragment its DoctorTeamApi client, built with the fragment; unbind cancels
 * RpcClientImpl calls tied to the fragment, then clears the field.
 */
package com.obribex.child.ui.fragment;

import com.obribex.commons.api.DoctorTeamApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class DoctorExpertFragment_Thunder<T extends DoctorExpertFragment> implements RpcBind<T> {
    @Override
    public void bind(T t) {
        t.mDoctorTeamApi = new DoctorTeamApi_Rpc(t);
    }

    @Override
    public void unbind(T t) {
        RpcClientImpl.cancel(t);
        t.mDoctorTeamApi = null;
    }
}
