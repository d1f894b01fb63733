/*
 * Attaches and detaches the team RPC client of DoctorTeamActivity: bind stores a new
 * DoctorTeamApi_Rpc built for the activity, and unbind releases that owner through RpcClientImpl
 * and then clears the field.
 */
package com.obribex.child.ui.activity;

import com.obribex.child.api.DoctorTeamApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class DoctorTeamActivity_Thunder<T extends DoctorTeamActivity> implements RpcBind<T> {
    @Override
    public void bind(final T owner) {
        owner.doctorTeamApi = new DoctorTeamApi_Rpc(owner);
    }

    @Override
    public void unbind(final T owner) {
        RpcClientImpl.release(owner);
        owner.doctorTeamApi = null;
    }
}
