/*
 * Attaches four RPC API objects to a DoctorDetailsTestActivity on bind, each built with the
 * activity. On unbind it releases the activity's RPC client state and nulls those four fields.
 */
package com.obribex.children.ui.hospitalize.doctor;

import com.obribex.child.api.UserApi_Rpc;
import com.obribex.commons.api.DoctorApi_Rpc;
import com.obribex.commons.api.OutPatientApi_Rpc;
import com.obribex.commons.api.RecoveryApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class DoctorDetailsTestActivity_Thunder<T extends DoctorDetailsTestActivity> implements RpcBind<T> {
    @Override
    public void bind(T object) {
        object.doctorApi = new DoctorApi_Rpc(object);
        object.userApi = new UserApi_Rpc(object);
        object.recoveryApi = new RecoveryApi_Rpc(object);
        // Only the commons OutPatientApi_Rpc is assigned here; unlike DoctorDetailsActivity, there
        // is no outpatientApi from the child package.
        object.outPatientApi = new OutPatientApi_Rpc(object);
    }

    @Override
    public void unbind(T object) {
        RpcClientImpl.release(object);
        object.doctorApi =null;
        object.userApi =null;
        object.recoveryApi =null;
        object.outPatientApi =null;
    }
}
